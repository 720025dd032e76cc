/*
 * Sets F1 as the custom PTT key on the PTT settings screen. talkAndReceive then presses and
 * releases that key on the home screen and has member 1002 send a text to group 100, collecting
 * the tones played. With default settings, a beep and an ack tone play and the device vibrates for
 * 300 ms. After the tone, message tone and vibration boxes are unticked, no tone and no vibration
 * may occur.
 */
package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.ToneGenerator;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.widget.TextView;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.ui.activity.SettingCustomPttKeyActivity;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** What the PTT settings screen sets takes effect where the app talks and receives messages. */
@RunWith(RobolectricTestRunner.class)
public class PttSettingTest {

    private static void key(Activity screen, int action) {
        // Each event goes through the activity's key dispatch and is followed by an idle, so the
        // app's handling, including its server calls, has run before the caller checks anything.
        screen.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_F1));
        AppHost.idle();
    }

    /** Talks with the F1 key on the home screen, then bob writes; returns the tones heard. */
    private static List<Integer> talkAndReceive(Activity main) {
        ShadowToneGenerator.reset();
        key(main, KeyEvent.ACTION_DOWN);
        assertEquals(1001, PocServer.instance().speaker(100));
        key(main, KeyEvent.ACTION_UP);
        assertEquals(0, PocServer.instance().speaker(100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PocServer.instance().sendText(1002, 100, "hi");
        AppHost.idle();
        List<Integer> tones = new ArrayList<>();
        // Tones are gathered as tone types in the order the shadow recorded them, so the expected
        // list also fixes their order.
        for (ShadowToneGenerator.Tone tone : ShadowToneGenerator.getPlayedTones()) {
            tones.add(tone.type());
        }
        return tones;
    }

    @Test
    public void customPttKeyAndTonesTakeEffect() {
        Activity main = AppHost.loginLarge("alice", "alice123");
        main.findViewById(R.id.ivSetting).performClick();
        Activity settings = AppHost.startNext();
        settings.findViewById(R.id.rvSetting).performClick();
        Activity ptt = AppHost.startNext();
        ptt.findViewById(R.id.rlSettingPpt).performClick();
        // The key screen is built by hand from the intent the PTT screen started; pressing F1
        // there must store the key and finish the screen, which is then torn down.
        ActivityController<SettingCustomPttKeyActivity> keyScreen = Robolectric.buildActivity(SettingCustomPttKeyActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        key(keyScreen.get(), KeyEvent.ACTION_DOWN);
        assertTrue(keyScreen.get().isFinishing());
        keyScreen.pause().stop().destroy();

        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(Arrays.asList(ToneGenerator.TONE_PROP_BEEP, ToneGenerator.TONE_PROP_ACK), talkAndReceive(main));
        assertEquals(300, shadowOf(vibrator).getMilliseconds());

        // the screen reads back what was set; tones and vibration switched off
        settings.findViewById(R.id.rvSetting).performClick();
        ptt = AppHost.startNext();
        // KEYCODE_F1 is 131 on Android, so a label ending in (131) shows the key saved earlier.
        assertTrue(((TextView) ptt.findViewById(R.id.tvSettingCustomPttKeyCode)).getText().toString().endsWith("(131)"));
        ptt.findViewById(R.id.cbToneSound).performClick();
        ptt.findViewById(R.id.cbMsgAlarmTone).performClick();
        ptt.findViewById(R.id.cbVibrationAlarm).performClick();
        // The vibrator's recorded duration is reset so the second check sees only vibration from
        // the next round.
        ShadowVibrator.reset();
        assertEquals(Collections.emptyList(), talkAndReceive(main));
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
    }
}
