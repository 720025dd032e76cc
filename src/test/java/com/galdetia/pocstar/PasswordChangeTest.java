/*
 * Opens the password screen from the large settings and submits it through the save helper, first
 * with inputs that must be refused, then with a valid change. Each refusal is read from the latest
 * toast, and no confirmation dialog may be left by the refusals. After choosing to log in again,
 * the login helper types the account and password and returns whatever screen was started. So the
 * old password yields null, and the new one opens the home screen.
 */
package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.galdetia.pocstar.common.biz.dialog.CommonConfirmBaseDialog;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.ui.activity.LoginActivity;
import com.galdetia.pocstar.large.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The password change of the large settings (gear of the home screen), checked by the server at the next login. */
@RunWith(RobolectricTestRunner.class)
public class PasswordChangeTest {

    private static Activity settings() {
        Activity main = AppHost.loginLarge("alice", "alice123");
        main.findViewById(R.id.ivSetting).performClick();
        AppHost.idle();
        return AppHost.startNext();
    }

    /**
     * Logs in anew on each call, then fills and saves the password form once with the given
     * values; the returned form is reused for later attempts.
     */
    private static Activity passwordScreen(String old, String pwd, String confirm) {
        settings().findViewById(R.id.rvPwd).performClick();
        Activity modify = AppHost.startNext();
        save(modify, old, pwd, confirm);
        return modify;
    }

    private static void save(Activity modify, String old, String pwd, String confirm) {
        ((EditText) modify.findViewById(R.id.etPwdOld)).setText(old);
        ((EditText) modify.findViewById(R.id.etPwdNew)).setText(pwd);
        ((EditText) modify.findViewById(R.id.etPwdConfirm)).setText(confirm);
        modify.findViewById(R.id.llSave).performClick();
        AppHost.idle();
    }

    /** Logs in on the login screen; the screen it opens, or null when the login was refused. */
    private static Activity login(Activity login, String password) {
        ((EditText) login.findViewById(R.id.et_account)).setText("alice");
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        AppHost.idle();
        return next();
    }

    /** The screen the app started last, past the system's permission prompt. */
    private static Activity next() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent i;
        // Intents without an explicit component are discarded one by one until an app screen, or
        // nothing, is next in the queue.
        while ((i = app.peekNextStartedActivity()) != null && i.getComponent() == null) {
            app.getNextStartedActivity();
        }
        return AppHost.startNext();
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Null when no toast was shown; otherwise the shown texts of the toast's view as a list
        // string, e.g. [Login failed].
        return t == null ? null : AppHost.shownTexts(t.getView()).toString();
    }

    @Test
    public void passwordChangeTakesEffectOnTheServer() {
        // refused: the server checks the old password; the new one must be typed twice alike; nothing may be empty
        Activity modify = passwordScreen("wrong", "newpass1", "newpass1");
        assertEquals("[Failed to change password]", toast());
        for (String[] typed : new String[][]{{"alice123", "newpass1", "newpass2"}, {"alice123", "", ""}}) {
            // Clearing the toasts first keeps the previous refusal's toast from satisfying this
            // case's assertion.
            ShadowToast.reset();
            save(modify, typed[0], typed[1], typed[2]);
            assertEquals("[Failed to change password]", toast());
        }
        // None of the refusals may have left a CommonConfirmBaseDialog as the latest dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CommonConfirmBaseDialog);

        save(modify, "alice123", "newpass1", "newpass1");
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.shownTexts(done.getWindow().getDecorView()).contains("Password changed. Please log in again."));
        AppHost.clickText(done.getWindow().getDecorView(), "Log in again");
        AppHost.idle();
        Activity login = next();
        assertTrue(login instanceof LoginActivity);
        // The old password must now be refused: no screen starts, and a login failure toast
        // appears.
        assertNull(login(login, "alice123"));
        assertEquals("[Login failed]", toast());
        assertTrue(login(login, "newpass1") instanceof MainActivity);
    }
}
