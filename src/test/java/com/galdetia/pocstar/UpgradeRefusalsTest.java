package com.galdetia.pocstar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.ui.activity.UpgradeActivity;
import com.ixlanex.slclient.server.PocAppCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;

/** Upgrade refusals, asked from the version row of the settings: no package for this model; a package whose MD5 is wrong. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeRefusalsTest {

    /** Taps the version row and returns the upgrade screen it opens, or null when the center has nothing newer. */
    private static Activity askFromSettings(Activity settings) throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            // forget what was started before (permission prompts)
        }
        settings.findViewById(R.id.rvVersion).performClick();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            AppHost.idle();
            Intent started = app.getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                return Robolectric.buildActivity(UpgradeActivity.class, started).setup().get();
            }
        }
        return null;
    }

    @Test
    public void noPackageForThisModelAndDamagedPackage() throws InterruptedException {
        Activity main = AppHost.loginLarge("alice", "alice123");
        main.findViewById(R.id.ivSetting).performClick();
        Activity settings = AppHost.startNext();
        // "robolectric" has no package on the app center
        assertNull(askFromSettings(settings));

        ShadowBuild.setModel("PT-560");
        PocAppCenter.Version damaged = new PocAppCenter.Version();
        damaged.pack_name = "com.galdetia.pocstar";
        damaged.model = "PT-560";
        damaged.version = "1.2.0";
        damaged.file_id = "20120";
        damaged.content = "pocstar 1.2.0, cut short";
        damaged.md5 = "0123456789abcdef0123456789abcdef";
        PocAppCenter.instance().publish(damaged);
        Activity upgrade = askFromSettings(settings);
        assertTrue(upgrade instanceof UpgradeActivity);
        upgrade.findViewById(R.id.tvConfirm).performClick();
        AppHost.waitFor(upgrade::isFinishing);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent broadcast : app.getBroadcastIntents()) {
            assertFalse("com.ixlanex.upgrade.apk.download".equals(broadcast.getAction()));
        }
    }
}
