package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.common.SpConstants;

import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Vendor keys and the channel knob, sent as the device sends them, to the receivers the manifest declares. */
@RunWith(RobolectricTestRunner.class)
public class HardwareKeysTest {

    private static void send(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        AppHost.idle();
    }

    @Test
    public void pttKeyTalksAndKnobSwitchesGroup() {
        Activity main = AppHost.loginLarge("alice", "alice123");
        PocServer server = PocServer.instance();

        send(new Intent("com.sonim.intent.action.PTT_KEY_DOWN"));
        assertEquals(1001, server.speaker(100));
        send(new Intent("com.sonim.intent.action.PTT_KEY_UP"));
        assertEquals(0, server.speaker(100));

        // knob turned up one step: the next group; back again: the previous one
        send(new Intent("com.dfl.knob").putExtra("frequencyNum", 1));
        assertEquals(101, server.currentGroup(1001));
        assertTrue(AppHost.shownTexts(main.getWindow().getDecorView()).toString(),
                AppHost.shownTexts(main.getWindow().getDecorView()).contains("Night Shift"));
        send(new Intent("com.dfl.knob").putExtra("frequencyNum", 0));
        assertEquals(100, server.currentGroup(1001));

        // the system volume of the app's stream sets the TTS volume
        send(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC)
                .putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 5));
        assertEquals(5, SPStaticUtils.getInt(SpConstants.TTS_VOLUME));
    }
}
