/*
 * Logs in, opens settings from the home screen gear, taps logout and confirms through the click
 * helper. It then checks that the server and the account wrapper both see the session ended, that
 * both earlier screens are finishing, and that the login screen comes back with the account filled
 * in. Last, it logs in again and runs the new home activity through its whole lifecycle, showing
 * that destroying that screen keeps the session online.
 */
package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.ui.activity.LoginActivity;
import com.galdetia.pocstar.large.ui.activity.MainActivity;
import com.galdetia.pocstar.large.ui.activity.SettingActivity;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Logging out in the large settings screen ends the session and opens the login screen again. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutFromSettingsReturnsToTheLoginScreen() {
        Activity main = AppHost.loginLarge("alice", "alice123");
        main.findViewById(R.id.ivSetting).performClick();
        Activity setting = AppHost.startNext();
        assertTrue(String.valueOf(setting), setting instanceof SettingActivity);

        setting.findViewById(R.id.btnLogout).performClick();
        AppHost.idle();
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The button is found by its label, taken from the app's confirm string, and the assertion
        // fails if no view in the dialog shows that text.
        assertTrue(click(confirm, setting.getString(R.string.confirm)));
        AppHost.idle();

        assertFalse(PocServer.instance().isOnline(1001));
        assertFalse(AccountWrapper.instance().isLogined(false));
        assertTrue(main.isFinishing() && setting.isFinishing());
        Activity login = AppHost.startNext();
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        assertEquals("alice", ((EditText) login.findViewById(R.id.et_account)).getText().toString());
        assertTrue(login.findViewById(R.id.btn_login).isShown());

        // logging in again starts a session that closing its home screen does not end
        ((EditText) login.findViewById(R.id.et_password)).setText("alice123");
        login.findViewById(R.id.btn_login).performClick();
        AppHost.idle();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The started intent is built into an activity by hand and taken through setup, pause,
        // stop and destroy, so the check after it sees what tearing down the home screen does to
        // the session.
        Robolectric.buildActivity(MainActivity.class, home).setup().pause().stop().destroy();
        AppHost.idle();
        assertTrue(PocServer.instance().isOnline(1001));
    }

    /**
     * Searches the view tree depth first and clicks the first TextView whose text equals the given
     * string; contentEquals compares the CharSequence itself, so styled text matches too. Returns
     * the click's result, or false when no view matches.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
