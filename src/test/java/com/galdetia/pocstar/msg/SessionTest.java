/*
 * Runs a session through its whole life from the large UI's session list. It creates a session
 * with two chosen members, renames it through the long-press menu and deletes it after a confirm
 * dialog, checking the server's session list after each step. Activity results are passed by hand
 * with `returnResult`, because Robolectric does not deliver them. `row` finds a visible list row
 * by its text, and `clickText` clicks matching texts in a dialog.
 */
package com.galdetia.pocstar.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.pocstar.AppHost;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.CommonEditTextViewGroup;
import com.galdetia.pocstar.large.ui.activity.MsgListActivity;
import com.ixlanex.slclient.Types;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Sessions: created with chosen members, renamed, deleted from the session list. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void sessionIsCreatedRenamedAndDeleted() {
        AppHost.loginLarge("alice", "alice123");
        // Opens the list on its session tab. The started activity is then taken from the queue
        // with `startNext()`.
        MsgListActivity.start(MsgListActivity.TAB_SESSION);
        AppHost.idle();
        Activity list = AppHost.startNext();

        list.findViewById(R.id.llSessionAdd).performClick();
        Activity chooser = AppHost.startNext();
        // The chooser loads its members on background work, so the test waits until Bob is shown
        // before ticking boxes.
        ChatTest.waitFor(() -> AppHost.shownTexts(chooser.getWindow().getDecorView()).contains("Bob"));
        for (String name : new String[]{"Bob", "Carol"}) {
            row(chooser.getWindow().getDecorView(), name).findViewById(R.id.cbMember).performClick();
        }
        chooser.findViewById(R.id.tvSessionDefine).performClick();
        // The list receives the chooser's result and then starts the new session's chat.
        returnResult(list, chooser);
        Activity chat = AppHost.startNext();
        List<Types.Session> sessions = PocServer.instance().sessions(1001);
        assertEquals(1, sessions.size());
        // Three members: the creator plus the two chosen.
        assertEquals(3, sessions.get(0).members.length);
        // The title is the members' names joined by commas.
        assertEquals("Alice,Bob,Carol", ((TextView) chat.findViewById(R.id.tvTitle)).getText().toString());
        ChatTest.close(chat);

        // A long press opens a popup menu, and the menu entry is then found in the popup's content
        // view.
        row(list.getWindow().getDecorView(), "Alice,Bob,Carol").performLongClick();
        row(latestPopup(), "Rename").performClick();
        Activity rename = AppHost.startNext();
        ((CommonEditTextViewGroup) rename.findViewById(R.id.vgSessionName)).etContent.setText("Night crew");
        rename.findViewById(R.id.llSessionNameSave).performClick();
        returnResult(list, rename);
        ChatTest.waitFor(() -> AppHost.shownTexts(list.getWindow().getDecorView()).contains("Night crew"));
        assertEquals("Night crew", PocServer.instance().sessions(1001).get(0).name);

        row(list.getWindow().getDecorView(), "Night crew").performLongClick();
        row(latestPopup(), "Delete").performClick();
        // Confirms the deletion in the latest dialog.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        // Waits until the renamed row is gone; the server's session list must then be empty.
        ChatTest.waitFor(() -> !AppHost.shownTexts(list.getWindow().getDecorView()).contains("Night crew"));
        assertTrue(PocServer.instance().sessions(1001).isEmpty());
    }

    private static View latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Does not stop at the first match. Every TextView in the tree whose text equals `text` is
     * clicked, and the looper is drained after each click.
     */
    private static void clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            v.performClick();
            AppHost.idle();
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickText(((ViewGroup) v).getChildAt(i), text);
        }
    }

    /** The row of a list that shows the given text. */
    static View row(View root, String text) {
        // Searches only RecyclerViews that are shown, and only their direct children. It returns
        // the first child whose shown texts contain `text`. If none matches, it fails with all the
        // texts shown under `root`.
        for (RecyclerView list : lists(root, new java.util.ArrayList<>())) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppHost.shownTexts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row " + text + " in " + AppHost.shownTexts(root));
    }

    /**
     * Collects shown RecyclerViews in pre-order into `out` and returns the same list.
     */
    private static List<RecyclerView> lists(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView && v.isShown()) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** Hands the result of a finished screen to the screen that started it. */
    static void returnResult(Activity caller, Activity callee) {
        // Uses the callee's own starting intent as the request intent, then tears the callee down
        // with `ChatTest.close`.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        ChatTest.close(callee);
    }
}
