/*
 * Runs alice's call to Bob (uid 1002) via callMembers, then has Carol (uid 1003) invite alice (uid
 * 1001) on the in-process PocServer, which opens the reminder screen. After Bob accepts and alice
 * queues the reminder, the call is cancelled. The queue is then reached through the right-hand
 * icon on a fresh member page. The test ends by checking that alice and Carol share one
 * single-call group.
 */
package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.ui.activity.InviteQueueActivity;
import com.galdetia.pocstar.large.ui.activity.MemberActivity;
import com.galdetia.pocstar.large.ui.activity.VoiceCallInviteRemindActivity;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Call-back reminders: Carol calls while alice is calling Bob; the reminder stays up when Bob answers,
 * alice queues it, and later calls Carol back from the queue on the member page.
 */
@RunWith(RobolectricTestRunner.class)
public class CallReminderTest {

    @Test
    public void aCallWhileBusyIsQueuedAndCalledBack() {
        Activity main = AppHost.loginLarge("alice", "alice123");
        PocServer server = PocServer.instance();
        MemberActivity members = AppHost.callMembers(main, "Bob");

        // The server returns true when it accepts the invite.
        assertTrue(server.inviteCall(1003, 1001, false));
        AppHost.idle();
        VoiceCallInviteRemindActivity reminder = AppHost.startNext();
        assertTrue(AppHost.shownTexts(reminder.getWindow().getDecorView()).toString().contains("Carol"));
        assertTrue(server.acceptCall(1002, 1001));
        AppHost.idle();
        // Bob accepting the first call must not close the reminder.
        assertFalse(reminder.isFinishing());
        reminder.findViewById(R.id.tvQueue).performClick();
        AppHost.idle();
        assertTrue(reminder.isFinishing());

        members.findViewById(R.id.llCallCancel).performClick();
        AppHost.idle();
        // Destroys any screen that finished itself after the cancel, as the system would, before
        // the member page is opened again.
        AppHost.closeFinished();
        AppHost.tapTile(main, 2);
        MemberActivity again = AppHost.startNext();
        again.findViewById(R.id.imgRight).performClick();
        InviteQueueActivity queue = AppHost.startNext();
        RecyclerView queued = queue.findViewById(R.id.recycler);
        // rowWithText only sees attached child views, so the queue list must lay out its rows
        // first.
        AppHost.idle();
        AppHost.rowWithText(queued, "Carol").performClick();
        AppHost.idle();
        // The group alice is in now is the call-back, and Carol must be in the same group.
        long callBack = server.currentGroup(1001);
        assertTrue(server.getGroup(callBack).single);
        assertEquals(callBack, server.currentGroup(1003));
        assertTrue(queue.isFinishing());
    }
}
