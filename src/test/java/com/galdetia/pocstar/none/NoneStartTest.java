/*
 * Starts the app configured for the none UI and checks that its screenless main service runs and
 * that the device's user is online. The service must then react to server events: a broadcast and
 * a fence overstep are spoken through text-to-speech, a raised SOS plays the emergency tone, and
 * the closed SOS is announced. The preferences are written before `onCreate`, so the application
 * starts up in this mode.
 */
package com.galdetia.pocstar.none;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.ToneGenerator;
import android.speech.tts.TextToSpeech;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.galdetia.pocstar.AppHost;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToneGenerator;

/** The none UI: the app starts its screenless main service, which speaks broadcasts, fence alerts and sounds SOS alarms. */
@RunWith(RobolectricTestRunner.class)
public class NoneStartTest {

    @Test
    public void noneStartSpeaksBroadcastFenceAndSoundsSos() {
        // a device set up for the none UI, logging in with its IMEI, in broadcast-only mode; then the app starts
        SPStaticUtils.put("screen_type", "none");
        SPStaticUtils.put("login_mode", "serial");
        AppHost.deviceImeis("864000000000011");
        SPStaticUtils.put("service_desk", 1);
        // The application is created by hand after the preferences are set, and the services it
        // started are then run.
        RuntimeEnvironment.getApplication().onCreate();
        AppHost.runStartedServices();
        assertTrue(ServiceUtils.isServiceRunning(NoneMainService.class));
        assertTrue(PocServer.instance().isOnline(1001));

        PocServer.instance().sendBroadcast(1009, "Storm warning");
        AppHost.idle();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Robolectric's engine stays uninitialised until its init listener is called. Only after
        // `SUCCESS` is the broadcast expected as the last spoken text.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Storm warning", shadowOf(tts).getLastSpokenText());

        PocServer.instance().setOverStep(1001, true);
        AppHost.idle();
        // Setting the overstep flag on the server must lead to this spoken fence alert.
        assertEquals("You are outside the permitted area", shadowOf(tts).getLastSpokenText());

        long sos = PocServer.instance().raiseSos(1002, 0, 31.2, 121.4);
        AppHost.idle();
        // The most recently played tone must be the emergency ringback.
        assertEquals(ToneGenerator.TONE_CDMA_EMERGENCY_RINGBACK, ShadowToneGenerator.getPlayedTones().get(ShadowToneGenerator.getPlayedTones().size() - 1).type());
        PocServer.instance().closeSos(1009, sos);
        AppHost.idle();
        assertEquals("SOS from Bob has been handled", shadowOf(tts).getLastSpokenText());
        // Prints every spoken text, in order, to standard output.
        System.out.println("spoken: " + shadowOf(tts).getSpokenTextList());
    }
}
