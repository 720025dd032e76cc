/*
 * Logs in as a small device by IMEI, then has the server kick uid 1001 out with a reason. The app
 * must bring back the small LoginActivity with the reason in its status view and stay offline.
 */
package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.biz.widget.SmallPocStatusView;
import com.galdetia.pocstar.small.ui.activity.LoginActivity;
import com.galdetia.pocstar.small.ui.activity.MainActivity;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server forces the small UI offline; its splash comes back with the reason and does not log in again. */
@RunWith(RobolectricTestRunner.class)
public class KickOutTest {

    @Test
    public void kickOutBringsTheSmallSplashBackWithTheReason() {
        assertTrue(AppHost.loginSmall() instanceof MainActivity);

        PocServer.instance().kickOut(1001, "removed by dispatcher");
        AppHost.idle();
        Activity splash = AppHost.startNext();
        assertTrue(String.valueOf(splash), splash instanceof LoginActivity);
        assertEquals("removed by dispatcher", ((SmallPocStatusView) splash.findViewById(R.id.loginTip)).getStatesText());
        // Runs any work the splash posted, so the offline check shows it did not log in again.
        AppHost.idle();
        assertFalse(PocServer.instance().isOnline(1001));
    }
}
