/*
 * Both tests start the app's services and launch the large LoginActivity, then send account and
 * password pairs through assertRefused on that one screen. Each attempt must show the login_fail
 * string in the status view and in the latest toast, leave the screen open, and start no other
 * activity.
 */
package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.galdetia.pocstar.large.R;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Refused logins end on the login screen with the failure status and a toast. */
@RunWith(RobolectricTestRunner.class)
public class LoginFailureTest {

    @Test
    public void wrongPasswordShowsTheFailureAndStays() {
        AppHost.runStartedServices();
        assertRefused(AppHost.launch(".large.ui.activity.LoginActivity"), "alice", "wrong");
        assertFalse(PocServer.instance().isOnline(1001));
    }

    /**
     * The same login screen takes all four attempts in turn; erin's account must stay offline as
     * uid 1005.
     */
    @Test
    public void emptyFieldsUnknownAndExpiredAccountsAreRefused() {
        AppHost.runStartedServices();
        Activity login = AppHost.launch(".large.ui.activity.LoginActivity");
        assertRefused(login, "", "alice123");
        assertRefused(login, "alice", "");
        assertRefused(login, "nobody", "x");
        assertRefused(login, "erin", "erin123");
        assertFalse(PocServer.instance().isOnline(1005));
    }

    /**
     * The status is cleared first so text left by an earlier attempt cannot pass the check; the
     * account is the assertion message, naming the failing case.
     */
    private static void assertRefused(Activity login, String account, String password) {
        ((TextView) login.findViewById(R.id.tvLoginStatus)).setText("");
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        AppHost.idle();
        String fail = login.getString(R.string.login_fail);
        assertEquals(account, fail, ((TextView) login.findViewById(R.id.tvLoginStatus)).getText().toString());
        assertEquals(account, fail, ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        assertFalse(login.isFinishing());
        // Null means the app started no activity, so no main screen opened.
        assertNull(AppHost.startNext());
    }
}
