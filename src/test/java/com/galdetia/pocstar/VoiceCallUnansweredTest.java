/*
 * Runs three incoming invites from 1002 to the logged-in 1001 that end without a call. One is
 * refused with the cancel button, one is cancelled by the caller on the server, and one is left
 * ringing past the timeout. Each must finish the invite screen, which is closed before the next
 * invite. A fourth invite, from 1003, must then ring normally, showing no call state was left
 * behind.
 */
package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.ui.activity.VoiceCallReceivedInviteActivity;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** An incoming invite that alice refuses, that the caller cancels, or that nobody answers closes the screen and leaves her free. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallUnansweredTest {

    @Test
    public void refusedCancelledAndUnansweredInvitesCloseTheScreenAndLeaveAliceFree() {
        AppHost.loginLarge("alice", "alice123");
        PocServer server = PocServer.instance();
        server.inviteCall(1002, 1001, true);
        AppHost.idle();
        VoiceCallReceivedInviteActivity refused = AppHost.startNext();
        refused.findViewById(R.id.cancel_button).performClick();
        AppHost.idle();
        assertTrue(refused.isFinishing());
        // The refusal is recorded as the response on the first invite listed for 1002.
        assertEquals("refuse", server.invites(1002).get(0).response);
        AppHost.closeFinished();

        server.inviteCall(1002, 1001, true);
        AppHost.idle();
        VoiceCallReceivedInviteActivity cancelled = AppHost.startNext();
        server.cancelCall(1002);
        AppHost.idle();
        assertTrue(cancelled.isFinishing());
        AppHost.closeFinished();

        server.inviteCall(1002, 1001, true);
        AppHost.idle();
        VoiceCallReceivedInviteActivity unanswered = AppHost.startNext();
        // Moving the main looper 61 seconds forward in virtual time runs the no-answer timeout
        // without waiting in real time. The test only passes if that timeout is shorter than 61
        // seconds.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(unanswered.isFinishing());
        AppHost.closeFinished();

        // Alice is free again: the next caller rings her instead of getting a call-back reminder.
        server.inviteCall(1003, 1001, true);
        AppHost.idle();
        VoiceCallReceivedInviteActivity carol = AppHost.startNext();
        assertTrue(AppHost.shownTexts(carol.getWindow().getDecorView()).contains("Carol"));
    }
}
