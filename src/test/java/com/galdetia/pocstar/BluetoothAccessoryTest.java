package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.UUID;

/** A "B01" headset connected before login: its SPP buttons, pressed many times, and its HFP vendor events. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.galdetia.pocstar.common.ble") // its read loop times reads on Robolectric's clock
public class BluetoothAccessoryTest {

    private static void send(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        AppHost.idle();
    }

    /** Runs the main looper until group 100's speaker is the given uid (the SPP link reads on its own thread). */
    private static long speakerAfter(long expected) throws InterruptedException {
        for (int i = 0; i < 50 && PocServer.instance().speaker(100) != expected; i++) {
            Thread.sleep(20);
            AppHost.idle();
        }
        return PocServer.instance().speaker(100);
    }

    private static Intent hfp(String name, int value) {
        return new Intent(BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT)
                .putExtra(BluetoothHeadset.EXTRA_VENDOR_SPECIFIC_HEADSET_EVENT_ARGS, new Object[]{name, value});
    }

    @Test
    public void headsetButtonsTalk() throws Exception {
        // the device: Bluetooth on, the headset B01 connected over HFP, SCO usable
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
        BluetoothDevice b01 = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(b01).setName("B01");
        BluetoothHeadset headset = Shadow.newInstanceOf(BluetoothHeadset.class);
        shadowOf(headset).addConnectedDevice(b01);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headset);
        AudioManager am = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        shadowOf(am).setIsBluetoothScoAvailableOffCall(true);

        AppHost.loginLarge("alice", "alice123");
        // the routing chose the headset; SCO comes up and the SPP link to B01 opens
        send(new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
                .putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_CONNECTED));
        OutputStream spp = shadowOf(b01.createRfcommSocketToServiceRecord(UUID.randomUUID())).getInputStreamFeeder();

        spp.write("+PTT=P\r\n".getBytes(StandardCharsets.US_ASCII));
        spp.flush();
        assertEquals(1001, speakerAfter(1001));
        spp.write("+PTT=R\r\n".getBytes(StandardCharsets.US_ASCII));
        spp.flush();
        assertEquals(0, speakerAfter(0));
        // short presses over a second apart, more than the link's limit of 60 consecutive short reads
        for (int i = 0; i < 65; i++) {
            AppHost.pause(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            spp.write("+PTT=P\r\n".getBytes(StandardCharsets.US_ASCII));
            spp.flush();
            assertEquals("press " + i, 1001, speakerAfter(1001));
            spp.write("+PTT=R\r\n".getBytes(StandardCharsets.US_ASCII));
            spp.flush();
            assertEquals(0, speakerAfter(0));
        }

        send(hfp("TALK", 1));
        assertEquals(1001, PocServer.instance().speaker(100));
        send(hfp("TALK", 0));
        assertEquals(0, PocServer.instance().speaker(100));

        // once the headset speaks HFP, its SPP PTT is ignored
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        spp.write("+PTT=P\r\n".getBytes(StandardCharsets.US_ASCII));
        spp.flush();
        assertEquals(0, speakerAfter(1001));
    }
}
