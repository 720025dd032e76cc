/*
 * Starts the app through its manifest entry points instead of building activities by hand. The
 * tests check the Application class, run the services started at launch, and open each UI size's
 * login activity, named relative to the package, to assert a text it shows.
 */
package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.ServiceUtils;
import com.galdetia.pocstar.common.base.FontPocBaseApplication;
import com.ixlanex.slclient.SLPocService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The app starts the way its users start it: through the manifest's Application and launchers. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void largeLauncherShowsTheLoginForm() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FontPocBaseApplication);
        // Services started while the application was created are run here, so the isServiceRunning
        // check can see SLPocService.
        AppHost.runStartedServices();
        assertTrue(ServiceUtils.isServiceRunning(SLPocService.class));

        Activity login = AppHost.launch(".large.ui.activity.LoginActivity");
        List<String> shown = AppHost.shownTexts(login.getWindow().getDecorView());
        // The visible texts are printed to help debugging, and they also serve as the assertion
        // message.
        System.out.println(shown);
        assertTrue(shown.toString(), shown.contains("Login"));
    }

    @Test
    public void smallLauncherOpens() {
        AppHost.runStartedServices();
        Activity login = AppHost.launch(".small.ui.activity.LoginActivity");
        List<String> shown = AppHost.shownTexts(login.getWindow().getDecorView());
        System.out.println(shown);
        assertTrue(shown.toString(), shown.contains("Welcome to PocStar"));
    }
}
