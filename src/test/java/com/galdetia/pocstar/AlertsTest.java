/*
 * Drives the large UI as the logged-in member "alice" against the in-process PocServer and checks
 * how alerts reach her. A text message opens a popup only while the keyguard is locked, and that
 * popup comes with a single notification. A fire alert opens a tip screen showing its squad and
 * address, and the tip finishes once more than 30 seconds of main-looper time pass unconfirmed.
 * With the service desk setting at 1, a broadcast is handed to text-to-speech.
 */
package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.common.SpConstants;
import com.galdetia.pocstar.large.ui.activity.LockScreenNotificationActivity;
import com.galdetia.pocstar.large.ui.activity.ReceiveFireTipActivity;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** Alerts that reach a logged-in member (large UI). */
@RunWith(RobolectricTestRunner.class)
public class AlertsTest {

    @Test
    public void messagePopupOnLockedScreenFireTipAndBroadcastSpeech() {
        AppHost.loginLarge("alice", "alice123");
        PocServer server = PocServer.instance();
        // Drains every activity start queued during login, so later getNextStartedActivity and
        // startNext calls only see what the alerts start.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the home screen asked for at start (permissions)
        }

        // unlocked: a message opens no popup
        server.sendText(1002, 100, "first");
        AppHost.idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        KeyguardManager km = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        // Locking the keyguard is the only change between the two sendText calls, so it alone
        // explains why the second message opens the popup.
        shadowOf(km).setKeyguardLocked(true);
        server.sendText(1002, 100, "gate 3 open");
        AppHost.idle();
        Activity popup = AppHost.startNext();
        assertTrue(String.valueOf(popup), popup instanceof LockScreenNotificationActivity);
        List<String> shown = AppHost.shownTexts(popup.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("gate 3 open"));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected alongside the locked-screen popup.
        assertEquals(1, shadowOf(nm).size());

        server.fireAlert(1009, 1001, "Squad 2", "Building fire", "II", "12 Harbour Road", "Smoke on floor 3");
        AppHost.idle();
        Activity fire = AppHost.startNext();
        assertTrue(String.valueOf(fire), fire instanceof ReceiveFireTipActivity);
        shown = AppHost.shownTexts(fire.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("12 Harbour Road") && shown.contains("Squad 2"));
        // unconfirmed, it closes itself after 30 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(fire.isFinishing());
        assertEquals(false, server.fireAlert(1009, 1004, "Squad 2", "x", "I", "y", "z"));

        // broadcast-only service desk: a broadcast is spoken
        SPStaticUtils.put(SpConstants.SERVICE_DESK, 1);
        server.sendBroadcast(1009, "Storm warning");
        AppHost.idle();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The test calls onInit with SUCCESS on the shadow engine itself before reading the spoken
        // text list.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Collections.singletonList("Storm warning"), shadowOf(tts).getSpokenTextList());
    }
}
