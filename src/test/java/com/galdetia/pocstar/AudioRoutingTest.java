/*
 * Drives the large UI from login through the settings screen to the PTT settings screen and reads
 * the AudioManager after each channel choice. The shadow AudioManager offers a single built-in
 * speaker, so any speaker route can only resolve to that device. Speakerphone is switched on
 * before login, so the earpiece choice has to turn it off itself. The test ends by checking the
 * channel value the app saved in its preferences.
 */
package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.widget.RadioButton;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.ui.activity.PttSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;

import java.util.Collections;

/** The audio route follows the channel chosen in the PTT settings. */
@RunWith(RobolectricTestRunner.class)
public class AudioRoutingTest {

    @Test
    public void settingsChannelRoutesToEarpieceOrSpeaker() {
        // the device: a built-in speaker; another app left the speakerphone on
        AudioManager am = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        AudioDeviceInfo speaker = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build();
        shadowOf(am).setOutputDevices(Collections.singletonList(speaker));
        // Only this device can be picked with setCommunicationDevice, so getCommunicationDevice
        // returns either the speaker or null.
        shadowOf(am).setAvailableCommunicationDevices(Collections.singletonList(speaker));
        am.setSpeakerphoneOn(true);

        Activity main = AppHost.loginLarge("alice", "alice123");
        // opened after login: the default channel, the speaker
        assertEquals(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, am.getCommunicationDevice().getType());

        main.findViewById(R.id.ivSetting).performClick();
        AppHost.idle();
        Activity settings = AppHost.startNext();
        // startNext hands back activities in the order they were started, so this skips any screen
        // started before SettingActivity.
        while (!(settings instanceof com.galdetia.pocstar.large.ui.activity.SettingActivity)) {
            settings = AppHost.startNext();
        }
        settings.findViewById(R.id.rvSetting).performClick();
        AppHost.idle();
        Activity ptt = AppHost.startNext();
        assertTrue(String.valueOf(ptt), ptt instanceof PttSettingActivity);
        // The loud button starts out checked, matching the speaker route the app set at login.
        assertTrue(((RadioButton) ptt.findViewById(R.id.rbLoud)).isChecked());

        ptt.findViewById(R.id.rb_ear).performClick();
        AppHost.idle();
        // Speakerphone was on before login, so this proves the earpiece choice turned it off.
        assertFalse(am.isSpeakerphoneOn());
        // the platform drops the app's speaker route with the speakerphone (Robolectric does not)
        am.clearCommunicationDevice();
        // The route was cleared just above, so a speaker device at the next check must come from
        // choosing loud again.
        ptt.findViewById(R.id.rbLoud).performClick();
        AppHost.idle();
        assertEquals(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, am.getCommunicationDevice().getType());
        // The app saves 2 for the loud channel.
        assertEquals(2, com.blankj.utilcode.util.SPStaticUtils.getInt("AUDIO_CHANNEL"));
    }
}
