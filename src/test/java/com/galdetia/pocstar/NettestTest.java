/*
 * Reaches the network test screen through the home gear and the settings list, then runs the test
 * under three conditions. These are the configured loopback servers, every server address pointed
 * at a port that gives no answer, and no active network. runTest is the shared step: it waits
 * until the test button is enabled again, which the test takes as the end of a run.
 */
package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.network.ServerOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The network test of the settings probes the servers of the app's server setting (the loopback stand-in) and grades them. */
@RunWith(RobolectricTestRunner.class)
public class NettestTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the test button (past the tap debounce) and waits for the result. */
    private static void runTest(Activity nettest) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        nettest.findViewById(R.id.btnTest).performClick();
        AppHost.idle();
        AppHost.waitFor(() -> nettest.findViewById(R.id.btnTest).isEnabled());
    }

    @Test
    public void netTestGradesTheServers() {
        Activity main = AppHost.loginLarge("alice", "alice123");
        main.findViewById(R.id.ivSetting).performClick();
        Activity settings = AppHost.startNext();
        settings.findViewById(R.id.rvNettest).performClick();
        Activity nettest = AppHost.startNext();
        assertEquals("No data", text(nettest, R.id.tvNoData));

        runTest(nettest);
        assertTrue(Integer.parseInt(text(nettest, R.id.tvGrade)) >= 90);
        assertEquals("Excellent", text(nettest, R.id.tvGradeDesc));
        nettest.findViewById(R.id.btnTestResult).performClick();
        Activity json = AppHost.startNext();
        // The result screen shows the raw JSON; the upgrade server's entry must carry the (5/5)
        // pack rule and a score of 100.
        assertTrue(text(json, R.id.tvResult).contains("{\"type\":\"UPGRADE\",\"packRule\":\" (5/5)\",\"score\":\"100\"}"));

        // servers that do not answer
        ServerOption unreachable = ServerOption.load();
        // All five server fields get the same address, port 9 on loopback, and are saved before
        // the next run so that run reads the new setting.
        unreachable.upgrade = unreachable.media = unreachable.video = unreachable.session = unreachable.gps = "http://127.0.0.1:9";
        ServerOption.save(unreachable);
        runTest(nettest);
        assertEquals("0", text(nettest, R.id.tvGrade));
        assertEquals("Disconnected", text(nettest, R.id.tvGradeDesc));

        // no network at all
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity service report no connection; this run is
        // checked right after one idle, without runTest's wait for the button.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        nettest.findViewById(R.id.btnTest).performClick();
        AppHost.idle();
        assertEquals("Network test failed", text(nettest, R.id.tvNoData));
        assertEquals(View.INVISIBLE, nettest.findViewById(R.id.tvGrade).getVisibility());
    }
}
