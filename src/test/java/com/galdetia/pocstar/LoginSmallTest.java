package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.ui.activity.MainActivity;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Small UI: on a two-slot device the splash (opened before the SDK logged in) shows the saved slot's IMEI as a
 * QR code, logs in by itself with it and opens the small home screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginSmallTest {

    @Test
    public void splashLogsInByItselfWithTheSavedSlot() {
        AppHost.runStartedServices();
        SPStaticUtils.put("screen_type", "small");
        SPStaticUtils.put("login_mode", "serial");
        SPStaticUtils.put("support_multi_slot", true);
        AppHost.deviceImeis("864000000000029", "864000000000011");
        SPStaticUtils.put("deviceSlot", "864000000000011");
        Activity splash = AppHost.launch(".small.ui.activity.LoginActivity");

        assertEquals("IMEI 2:864000000000011", ((TextView) splash.findViewById(R.id.welcomeImei)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) splash.findViewById(R.id.welcomeQR)).getDrawable()).getBitmap());
        Activity main = AppHost.startNext();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        System.out.println(main.getLocalClassName() + " " + AppHost.shownTexts(main.getWindow().getDecorView()));
        assertTrue(PocServer.instance().isOnline(1001));
    }
}
