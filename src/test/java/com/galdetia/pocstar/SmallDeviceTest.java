/*
 * Checks two behaviours of the small, key-driven UI after login. A DPAD_DOWN key sent as a
 * media-button broadcast must move the launcher ViewPager on by exactly one page. While the
 * keyguard is locked, member 1002 starting to speak in group 100 must open a LockTipsDialog naming
 * the speaker, and stopping must close it.
 */
package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.biz.dialog.LockTipsDialog;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Small (key-driven) device logged in by its IMEI: the std key relay and the speaker tip over the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class SmallDeviceTest {

    @Test
    public void relayedKeyMovesLauncherAndSpeakerTipShowsWhenLocked() {
        Activity main = AppHost.loginSmall();
        assertTrue(String.valueOf(main), main instanceof com.galdetia.pocstar.small.ui.activity.MainActivity);

        ViewPager pager = main.findViewById(R.id.mainViewList);
        // The starting page is read rather than assumed, so the check only needs the pager to
        // advance one step from wherever it began.
        int page = pager.getCurrentItem();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
        AppHost.idle();
        assertEquals(page + 1, pager.getCurrentItem());

        KeyguardManager km = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        // The keyguard shadow is forced to locked before the speak event, since the tip is
        // expected only in that state.
        shadowOf(km).setKeyguardLocked(true);
        PocServer.instance().memberStartSpeak(1002, 100);
        AppHost.idle();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(tip), tip instanceof LockTipsDialog && tip.isShowing());
        // The list of shown texts doubles as the failure message, so a mismatch prints what the
        // dialog actually showed.
        assertTrue(AppHost.shownTexts(tip.getWindow().getDecorView()).toString(),
                AppHost.shownTexts(tip.getWindow().getDecorView()).contains("Bob is speaking"));
        PocServer.instance().memberStopSpeak(1002, 100);
        AppHost.idle();
        assertTrue(!tip.isShowing());
    }
}
