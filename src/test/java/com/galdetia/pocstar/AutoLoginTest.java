package com.galdetia.pocstar;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.large.ui.activity.MainActivity;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With the session of an earlier login saved, the SDK logs in by itself and the large login screen goes on. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {

    @Test
    public void savedSessionLogsInWhileTheLoginScreenShows() {
        SPStaticUtils.put("sdk_login_mode", "account");
        SPStaticUtils.put("sdk_login_code", "alice");
        SPStaticUtils.put("sdk_login_password", "alice123");
        AppHost.runStartedServices();
        AppHost.launch(".large.ui.activity.LoginActivity");

        Activity main = AppHost.startNext();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        assertTrue(PocServer.instance().isOnline(1001));
    }
}
