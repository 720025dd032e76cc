/*
 * Places an outgoing full-duplex voice call on the large UI and ends it from outside the call
 * screen. The server is first set to full duplex, the member page for 1002 is opened, and the
 * call-type dialog's Voice call row is chosen; the invite the server records must then carry
 * full_duplex. The server accepts for 1002, the call screen is sent to the background, and
 * cancelling on the member page must leave both the server and CallManager idle. recyclerIn
 * searches the dialog's view tree for its list.
 */
package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.ui.activity.MemberActivity;
import com.galdetia.pocstar.large.ui.activity.VoiceCallActivity;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/** alice dials Bob full duplex from the member page; his answer connects the call; she ends it from the member page. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallDialTest {

    @Test
    public void dialBobHeAnswersSheHangsUpFromTheMemberPage() {
        PocServer server = PocServer.instance();
        // Full duplex is configured before login, so the setting is in place by the time the call
        // is placed.
        server.setConfig("poc", "full_duplex", "true", false);
        Activity main = AppHost.loginLarge("alice", "alice123");
        MemberActivity members = AppHost.callMembers(main, "Bob");
        RecyclerView callTypes = recyclerIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        AppHost.rowWithText(callTypes, "Voice call").performClick();
        AppHost.idle();
        assertTrue(server.invites(1002).get(0).full_duplex);

        // The assertion requires the server to report the acceptance. Idling afterwards lets the
        // caller's side react and start the call screen.
        assertTrue(server.acceptCall(1002, 1001));
        AppHost.idle();
        VoiceCallActivity call = AppHost.startNext();
        assertEquals(CallManager.CallState.CONNECTED, CallManager.getInstance().getCallState());
        assertTrue(AppHost.shownTexts(call.getWindow().getDecorView()).contains("Bob"));

        // The call screen goes to the background as a bubble; alice hangs up from the member page.
        ShadowSettings.setCanDrawOverlays(true);
        call.findViewById(R.id.btn_exit_full_screen).performClick();
        assertTrue(call.isFinishing());
        AppHost.closeFinished();
        members.findViewById(R.id.llCallCancel).performClick();
        AppHost.idle();
        assertEquals(0, server.callPeer(1002));
        assertEquals(CallManager.CallState.IDLE, CallManager.getInstance().getCallState());
    }

    /**
     * Depth-first search returning the first RecyclerView found. It checks the view itself before
     * its children, visits children in index order, and returns null when the tree holds none.
     */
    private static RecyclerView recyclerIn(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recyclerIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
