/*
 * Drives the large login screen through the IMEI path. Two device IMEIs and the multi-slot flag
 * are set before the login activity launches, so the mode dialog offers IMEI login and then a slot
 * picker. Picking the second slot must log in and start the home screen; the server must record
 * the serial login mode, and the app must save the chosen IMEI as the device slot.
 */
package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.ui.activity.MainActivity;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** IMEI ("serial") login chosen in the large login screen's login mode dialog, on a two-slot device. */
@RunWith(RobolectricTestRunner.class)
public class LoginImeiTest {

    @Test
    public void imeiLoginFromTheLoginModeDialogOpensTheHomeScreen() {
        AppHost.deviceImeis("864000000000029", "864000000000011");
        SPStaticUtils.put("support_multi_slot", true);
        AppHost.runStartedServices();
        Activity login = AppHost.launch(".large.ui.activity.LoginActivity");

        login.findViewById(R.id.tvChangeLoginWay).performClick();
        Dialog modes = ShadowDialog.getLatestDialog();
        // Each dialog's content frame holds one root layout whose children are the rows, so child
        // 1 below is the second option, IMEI login.
        ViewGroup options = (ViewGroup) ((ViewGroup) modes.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("[Account login, IMEI login, ICCID login]", AppHost.shownTexts(options).toString());
        options.getChildAt(1).performClick();
        AppHost.idle();
        ViewGroup slots = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView rows = (RecyclerView) slots.getChildAt(0);
        assertEquals("[IMEI 1:864000000000029, IMEI 2:864000000000011]", AppHost.shownTexts(rows).toString());
        // Row 1 is the second slot, so the saved slot checked at the end must be the second IMEI,
        // 864000000000011.
        rows.getChildAt(1).performClick();
        AppHost.idle();

        Activity main = AppHost.startNext();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        assertEquals("serial", PocServer.instance().loginMode(1001));
        assertEquals("864000000000011", SPStaticUtils.getString("deviceSlot"));
    }
}
