/*
 * Plays both outcomes of an incoming call on the small UI against the in-process PocServer. An
 * invite from user 1002 to the logged-in 1001 is answered and then ended, and a later invite from
 * 1003 is refused. Each click is followed by idle so server callbacks and screen starts settle
 * before startNext or an assertion.
 */
package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.ui.activity.SingleCallActivity;
import com.galdetia.pocstar.small.ui.activity.VoiceCallActivity;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** On the small UI: an incoming call rings on the single-call screen; answered it connects, refused it ends. */
@RunWith(RobolectricTestRunner.class)
public class SmallCallTest {

    @Test
    public void incomingCallsRingOnTheSingleCallScreen() {
        AppHost.loginSmall();
        PocServer server = PocServer.instance();

        server.inviteCall(1002, 1001, true);
        AppHost.idle();
        SingleCallActivity ringing = AppHost.startNext();
        assertTrue(AppHost.shownTexts(ringing.getWindow().getDecorView()).contains("Bob"));
        ringing.findViewById(R.id.singleCallConfirm).performClick();
        AppHost.idle();
        VoiceCallActivity call = AppHost.startNext();
        // callPeer(1001) giving 1002 shows the server pairs both ends of the call. After hanging
        // up, callPeer(1002) is expected to be 0.
        assertEquals(1002, server.callPeer(1001));
        assertTrue(AppHost.shownTexts(call.getWindow().getDecorView()).contains("Bob"));
        call.findViewById(R.id.statesReturn).performClick();
        AppHost.idle();
        assertEquals(0, server.callPeer(1002));
        assertTrue(call.isFinishing());
        // The finished call screen is closed before the second invite, so the next startNext takes
        // the new ringing screen.
        AppHost.closeFinished();

        server.inviteCall(1003, 1001, false);
        AppHost.idle();
        SingleCallActivity refused = AppHost.startNext();
        refused.findViewById(R.id.singleCallCancel).performClick();
        AppHost.idle();
        // The refusal from the cancel button is recorded as the response on the first invite
        // listed for 1003.
        assertEquals("refuse", server.invites(1003).get(0).response);
        assertTrue(refused.isFinishing());
    }
}
