/*
 * Covers the group chat reached from the large UI's media tile. A typed text must reach the
 * server's group history. A text arriving while the chat is closed must show an unread count on
 * the tile, and reopening the chat must show both texts and clear the count. `waitFor` and `close`
 * are shared with the other message tests in this package: `waitFor` polls a condition while
 * pumping the main looper, and `close` replays the system's teardown of a screen.
 */
package com.galdetia.pocstar.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.galdetia.pocstar.AppHost;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.bean.entity.MenuMainEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.ui.activity.ChatActivity;
import com.ixlanex.slclient.Types;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BooleanSupplier;

/** Messages from the home screen: the media tile opens the group chat, texts go out and come in. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void groupChatSendsAndReceivesText() {
        Activity main = AppHost.loginLarge("alice", "alice123");
        RecyclerView tiles = main.findViewById(R.id.recycler);
        @SuppressWarnings("unchecked")
        CommAdapter<MenuMainEntity, ?> adapter = (CommAdapter<MenuMainEntity, ?>) tiles.getAdapter();
        // Finds the tile's adapter position by `MenuMainEntity` equality with id 4. That position
        // is needed later to read the badge from the tile's view holder.
        int media = adapter.getAllData().indexOf(new MenuMainEntity(4));
        AppHost.tapTile(main, 4);
        ChatActivity chat = AppHost.startNext();

        EditText input = chat.findViewById(R.id.etInput);
        input.setText("on my way");
        chat.findViewById(R.id.tvSend).performClick();
        AppHost.idle();
        List<Types.Message> sent = PocServer.instance().messages(1001, "group", 100);
        // Exactly one message must be in group 100's history, so the send must not duplicate it.
        assertEquals(1, sent.size());
        assertEquals("on my way", sent.get(0).content);

        // The chat is closed first so the incoming text counts as unread.
        close(chat);
        PocServer.instance().sendText(1002, 100, "copy that");
        AppHost.idle();
        // The tile's only shown text must be the unread count 1.
        assertEquals("[1]", AppHost.shownTexts(tiles.findViewHolderForAdapterPosition(media).itemView).toString());

        AppHost.tapTile(main, 4);
        chat = AppHost.startNext();
        List<String> shown = AppHost.shownTexts(chat.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("on my way") && shown.contains("copy that"));
        AppHost.idle();
        // Once the chat is open and the looper idles, the tile must show no text, meaning the
        // count is cleared.
        assertEquals("[]", AppHost.shownTexts(tiles.findViewHolderForAdapterPosition(media).itemView).toString());
    }

    /** Runs the main looper until the condition holds (background work posts back to it); fails after 5 s. */
    static void waitFor(BooleanSupplier condition) {
        // The condition is checked before any wait, so it returns at once if the condition already
        // holds. Otherwise each round sleeps 10 ms in real time and then drains the looper.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met in 5 s", System.currentTimeMillis() < end);
            AppHost.pause(10);
            AppHost.idle();
        }
    }

    /** Leaves a screen the way the system does after back: finish, pause, stop, destroy. */
    static void close(Activity activity) {
        // Calls finish first, then pause, stop and destroy in the order the system uses, and
        // drains the looper so the destroy callbacks' work completes.
        activity.finish();
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(activity);
        host.callActivityOnStop(activity);
        host.callActivityOnDestroy(activity);
        AppHost.idle();
    }
}
