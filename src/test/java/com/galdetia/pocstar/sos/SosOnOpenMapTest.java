/*
 * Checks that a second member's SOS is shown in the map Activity already opened for the first one.
 * Member 1002's SOS opens the map, then member 1003's SOS arrives, and its text must end with
 * "From: Carol".
 */
package com.galdetia.pocstar.sos;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.galdetia.pocstar.AppHost;
import com.galdetia.pocstar.large.R;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** While the map shows one member's SOS, another member's SOS is shown on the same map. */
@RunWith(RobolectricTestRunner.class)
public class SosOnOpenMapTest {

    @Test
    public void aSecondSosIsShownOnTheOpenMap() {
        AppHost.loginLarge("alice", "alice123");
        PocServer.instance().raiseSos(1002, 0, 31.2304, 121.4737);
        AppHost.idle();
        Activity map = AppHost.startNext();
        PocServer.instance().raiseSos(1003, 0, 31.2310, 121.4740);
        AppHost.idle();
        // startNext must hand back the same Activity, so no second map was launched for the new
        // SOS.
        assertSame(map, AppHost.startNext());
        String banner = ((TextView) map.findViewById(R.id.tvReceivedSosContent)).getText().toString();
        assertTrue(banner, banner.endsWith("From: Carol"));
    }
}
