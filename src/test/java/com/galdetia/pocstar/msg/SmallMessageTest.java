/*
 * Covers the small UI's message list with user texts sent to the device's user. One text arrives
 * before the list opens and one while it is open, and both must be listed with their sender name.
 * Choosing "Clear all records" and confirming it must empty the list and the server's history for
 * that conversation.
 */
package com.galdetia.pocstar.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.AppHost;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.ui.activity.MessageActivity;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Small UI message list: received texts show; clearing all records empties the list and the server's copy. */
@RunWith(RobolectricTestRunner.class)
public class SmallMessageTest {

    @Test
    public void messageListShowsTextsAndClearsAll() {
        AppHost.loginLarge("alice", "alice123");
        PocServer.instance().sendUserText(1009, 1001, "report to gate 2");
        AppHost.idle();
        // Starts the screen through the utility class; the started activity is then taken from the
        // queue with `startNext()`.
        ActivityUtils.startActivity(MessageActivity.class);
        Activity list = AppHost.startNext();
        // This text arrives while the list is open, so the list has to update live.
        PocServer.instance().sendUserText(1009, 1001, "gate 2 is clear");
        AppHost.idle();
        RecyclerView rows = list.findViewById(R.id.messageList);
        // There are three items for two texts, and one item remains after clearing, so one item is
        // not a message.
        assertEquals(3, rows.getAdapter().getItemCount());
        // Each received text's row shows the sender name once.
        assertEquals(2, Collections.frequency(AppHost.shownTexts(rows), "Dispatcher"));

        SessionTest.row(list.getWindow().getDecorView(), "Clear all records").performClick();
        Activity confirm = AppHost.startNext();
        // Confirming on the separate confirm screen is what triggers the clear.
        confirm.findViewById(R.id.tvConfirm).performClick();
        AppHost.idle();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(PocServer.instance().messages(1001, "user", 1009).isEmpty());
    }
}
