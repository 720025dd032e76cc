/*
 * Logs in through AppHost with account and password. It then checks that the started screen is the
 * large home activity, that its visible texts include the user's name and group, and that the
 * server counts the session online.
 */
package com.galdetia.pocstar;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galdetia.pocstar.large.ui.activity.MainActivity;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The large login screen logs in with account and password and opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginLargeTest {

    @Test
    public void accountLoginOpensTheHomeScreen() {
        Activity main = AppHost.loginLarge("alice", "alice123");

        assertTrue(String.valueOf(main), main instanceof MainActivity);
        List<String> shown = AppHost.shownTexts(main.getWindow().getDecorView());
        // Prints the shown texts to the test output so a failed assertion is easier to read.
        System.out.println(shown);
        assertTrue(shown.toString(), shown.contains("Alice") && shown.contains("Patrol Team"));
        assertTrue(PocServer.instance().isOnline(1001));
    }
}
