/*
 * Receives and then returns a voice call on the large UI. The server invites 1001 from 1002, the
 * incoming screen is answered and the call screen hung up. The group screen's call-record page is
 * then used to dial 1002 back, and the last invite to 1002 must come from 1001 with no response
 * yet.
 */
package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.ui.activity.GroupActivity;
import com.galdetia.pocstar.large.ui.activity.MemberActivity;
import com.galdetia.pocstar.large.ui.activity.VoiceCallActivity;
import com.galdetia.pocstar.large.ui.activity.VoiceCallReceivedInviteActivity;
import com.ixlanex.slclient.Types;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Bob calls alice full duplex; she answers, hangs up, and calls him back from her call records. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallTest {

    @Test
    public void bobCallsAliceAnswersHangsUpAndCallsBackFromTheRecords() {
        Activity main = AppHost.loginLarge("alice", "alice123");
        assertTrue(PocServer.instance().inviteCall(1002, 1001, true));
        AppHost.idle();
        VoiceCallReceivedInviteActivity incoming = AppHost.startNext();
        assertTrue(AppHost.shownTexts(incoming.getWindow().getDecorView()).contains("Bob"));

        incoming.findViewById(R.id.sure_button).performClick();
        AppHost.idle();
        assertTrue(incoming.isFinishing());
        VoiceCallActivity call = AppHost.startNext();
        assertEquals(1002, PocServer.instance().callPeer(1001));
        assertTrue(AppHost.shownTexts(call.getWindow().getDecorView()).contains("Bob"));

        call.findViewById(R.id.btnVoiceHungUp).performClick();
        AppHost.idle();
        assertEquals(0, PocServer.instance().callPeer(1002));
        assertTrue(call.isFinishing());

        // Tile 1 opens the group screen, and the second page of its ViewPager holds the
        // call-record list gv_call.
        AppHost.tapTile(main, 1);
        GroupActivity groups = AppHost.startNext();
        ((ViewPager) groups.findViewById(R.id.vpGroup)).setCurrentItem(1);
        AppHost.idle();
        RecyclerView records = groups.findViewById(R.id.gv_call);
        // The record row may not be there at once after the page switch, so it is polled for
        // rather than read straight away.
        AppHost.waitFor(() -> AppHost.rowWithText(records, "Bob") != null);

        // Tapping the record calls Bob back.
        AppHost.rowWithText(records, "Bob").performClick();
        MemberActivity callBack = AppHost.startNext();
        callBack.findViewById(R.id.llCall).performClick();
        AppHost.idle();
        // Only the last entry is checked, so any earlier invites in the list do not affect the
        // result.
        List<Types.Invite> invites = PocServer.instance().invites(1002);
        assertEquals(1001, invites.get(invites.size() - 1).inviter);
        // The response stays unprocess because nothing answers on 1002's side in this test.
        assertEquals("unprocess", invites.get(invites.size() - 1).response);
    }
}
