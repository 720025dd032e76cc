/*
 * Follows an upgrade offered at login on the large UI. With the device model set to PT-560, the
 * home screen opens UpgradeActivity showing old version 1.0.0 and new version 1.1.0, and
 * confirming downloads the package. The test then waits for the unknown-sources settings request,
 * reads the downloaded file and checks the download broadcast. nextScreen polls because the
 * upgrade screen is started asynchronously.
 */
package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.ui.activity.UpgradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The app center offers a newer version for this device model; the package is downloaded and its MD5 checked. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    /**
     * Waits until an activity start is pending before handing over to startNext. Without the wait,
     * startNext could run before the app center answer arrives.
     */
    private static Activity nextScreen() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        AppHost.waitFor(() -> app.peekNextStartedActivity() != null);
        return AppHost.startNext();
    }

    @Test
    public void newerVersionIsDownloadedWithMatchingMd5() throws Exception {
        // The model must be set before login, because the upgrade check happens as the home screen
        // starts.
        ShadowBuild.setModel("PT-560");
        AppHost.loginLarge("alice", "alice123");
        // the home screen asks the app center at start
        Activity upgrade = nextScreen();
        assertTrue(upgrade instanceof UpgradeActivity);
        assertEquals("1.0.0", ((TextView) upgrade.findViewById(R.id.tv_old)).getText().toString());
        assertEquals("1.1.0", ((TextView) upgrade.findViewById(R.id.tv_new)).getText().toString());

        upgrade.findViewById(R.id.tvConfirm).performClick();
        // downloaded, MD5 matched: the app is told and the install asks for the unknown-sources permission
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // getNextStartedActivity removes each pending start as it reads it, so any starts queued
        // before the settings intent are skipped while polling.
        AppHost.waitFor(() -> {
            Intent started = app.getNextStartedActivity();
            return started != null && Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(started.getAction());
        });
        // The package is looked for in the first app-specific external files directory, named
        // after the new version: 1.1.0.apk.
        File apk = new File(ContextCompat.getExternalFilesDirs(RuntimeEnvironment.getApplication(), null)[0], "1.1.0.apk");
        assertEquals("pocstar 1.1.0 package for PT-560 (stand-in content)", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // Only the last broadcast is checked, so the download notice must be the most recent
        // broadcast sent.
        assertEquals("com.ixlanex.upgrade.apk.download", app.getBroadcastIntents().get(app.getBroadcastIntents().size() - 1).getAction());
    }
}
