/*
 * Checks the large home screens after logging in as 1001. The first test follows server events
 * onto MainActivity: the member count drops when a member goes offline, a group text raises an
 * unread badge, a speaker in a watched group is shown with that group, and the lock button blocks
 * the volume popup. The second sets the ptt360_old_version preference to get MainOldActivity,
 * presses and releases the talk button, checks the missed-message badge on tile 7 and opens the
 * patrol tile. Its finally block turns the preference back off.
 */
package com.galdetia.pocstar.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.AppHost;
import com.galdetia.pocstar.common.bean.entity.MenuMainEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.dialog.VolumePopup;
import com.galdetia.pocstar.large.ui.activity.MainActivity;
import com.galdetia.pocstar.large.ui.activity.MainOldActivity;
import com.galdetia.pocstar.large.ui.activity.PatrolActivity;
import com.galdetia.pocstar.large.ui.adapter.MainPageAdapter;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** After login the large home screen shows the current group, member counts, badges and speakers from the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsGroupCountsBadgesAndSpeakers() {
        Activity main = AppHost.loginLarge("alice", "alice123");
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        TextView count = main.findViewById(R.id.tvGroupNum);
        assertEquals("Patrol Team", ((TextView) main.findViewById(R.id.tvGroupName)).getText().toString());
        // (4/5) is online members over all members of group 100. Taking 1002 offline below drops
        // it to (3/5).
        assertEquals("(4/5)", count.getText().toString());

        // a member goes offline and another sends a group message: count and unread badge follow
        PocServer.instance().setOnline(1002, false);
        PocServer.instance().sendText(1003, 100, "hi");
        AppHost.idle();
        assertEquals("(3/5)", count.getText().toString());
        List<String> shown = AppHost.shownTexts(main.getWindow().getDecorView());
        // The unread badge is matched as the text 1 among all visible texts, not by a view id.
        assertTrue(shown.toString(), shown.contains("1"));

        // someone speaks in a watched group: the speaker and that group are shown
        PocServer.instance().memberStartSpeak(1009, 103);
        AppHost.idle();
        assertEquals("Dispatcher", ((TextView) main.findViewById(R.id.tvSpeaking)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llListener).getVisibility());
        assertEquals("Area North", ((TextView) main.findViewById(R.id.tvListenerGroup)).getText().toString());

        // locked, the volume button does nothing; unlocked, it opens the volume popup
        main.findViewById(R.id.ivLock).performClick();
        main.findViewById(R.id.ivVolume).performClick();
        // A null latest popup shows that no popup window was created at all while the screen was
        // locked.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        main.findViewById(R.id.ivLock).performClick();
        main.findViewById(R.id.ivVolume).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof VolumePopup);
    }

    @Test
    public void oldHomeScreenShowsTheGroupAndTalks() {
        SPStaticUtils.put("ptt360_old_version", true);
        try {
            Activity main = AppHost.loginLarge("alice", "alice123");
            assertTrue(String.valueOf(main), main instanceof MainOldActivity);
            assertEquals("Patrol Team", ((TextView) main.findViewById(R.id.tvGroupName)).getText().toString());
            View ptt = main.findViewById(R.id.ivIntercom2);
            // Touch events are dispatched directly because the talk button acts on press and
            // release, not on a click. Pressing makes 1001 the speaker of group 100, and releasing
            // brings that back to 0.
            ptt.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            AppHost.idle();
            assertEquals(1001, PocServer.instance().speaker(100));
            ptt.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
            AppHost.idle();
            assertEquals(0, PocServer.instance().speaker(100));

            // a missed voice message from Carol shows on the missed-call tile
            PocServer.instance().sendMessage(1003, "user", 1001, "audio", "1500", null);
            AppHost.idle();
            RecyclerView tiles = main.findViewById(R.id.recycler);
            // The tile is found by its entity, built with 7, rather than by its position, and it
            // must be present.
            int index = ((MainPageAdapter) tiles.getAdapter()).getAllData().indexOf(new MenuMainEntity(7));
            assertTrue(index >= 0);
            assertEquals(1, ((MainPageAdapter) tiles.getAdapter()).getItem(index).unread);

            // the patrol tile opens the patrol tasks
            AppHost.tapTile(main, 9);
            assertTrue(AppHost.startNext() instanceof PatrolActivity);
        } finally {
            SPStaticUtils.put("ptt360_old_version", false);
        }
    }
}
