/*
 * Starts a call to Bob, then plays Bob's side directly on the in-process server. One invitation
 * from the caller must be queued, and the app must show a dialog while it waits. When the server
 * accepts for Bob, the dialog must close and the two become call peers. Tapping the hang-up
 * control must clear Bob's peer and finish the member screen.
 */
package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;


import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.ui.activity.MemberActivity;
import com.ixlanex.slclient.Types;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** On the large member page alice picks Bob and calls him; he answers, she hangs up. */
@RunWith(RobolectricTestRunner.class)
public class MemberCallTest {

    @Test
    public void pickBobAndCallHimThenHangUp() {
        Activity main = AppHost.loginLarge("alice", "alice123");
        MemberActivity members = AppHost.callMembers(main, "Bob");

        PocServer server = PocServer.instance();
        List<Types.Invite> invites = server.invites(1002);
        assertEquals(1, invites.size());
        assertEquals(1001, invites.get(0).inviter);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The server accepts on Bob's behalf; the idle lets the app handle the resulting events on
        // the main looper before the dialog is checked.
        assertTrue(server.acceptCall(1002, 1001));
        AppHost.idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1002, server.callPeer(1001));
        assertEquals(View.VISIBLE, members.findViewById(R.id.llCallCancel).getVisibility());

        members.findViewById(R.id.llCallCancel).performClick();
        AppHost.idle();
        assertEquals(0, server.callPeer(1002));
        assertTrue(members.isFinishing());
    }
}
