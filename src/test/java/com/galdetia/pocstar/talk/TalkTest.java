/*
 * Tests push-to-talk on the large home screen against the server's floor for group 100. Taking the
 * floor is read back through speaker(100), which is 1001 while the logged-in account holds it and
 * 0 when it is free. The touch helper dispatches one event and drains the looper, so each
 * assertion sees the app's reaction. The tests cover taking and releasing the floor by release or
 * cancel, refusal while another member holds it or while the dispatcher has muted the account, and
 * the floating button shown over other apps.
 */
package com.galdetia.pocstar.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ImageView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.AppHost;
import com.galdetia.pocstar.large.R;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The large home screen's PTT button asks the server for the floor and gives it back. */
@RunWith(RobolectricTestRunner.class)
public class TalkTest {

    /**
     * All events carry time 0 and position (1,1). The idle afterwards lets the server call and the
     * view updates finish before the caller asserts.
     */
    private static void touch(View v, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        AppHost.idle();
    }

    @Test
    public void pttDownTakesTheFloorAndUpReleasesIt() throws InterruptedException {
        // RECORD_AUDIO is granted before login so the microphone can record and feed the group
        // stream checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity main = AppHost.loginLarge("alice", "alice123");
        View ptt = main.findViewById(R.id.ivIntercom2);
        touch(ptt, MotionEvent.ACTION_DOWN);
        assertEquals(1001, PocServer.instance().speaker(100));
        // the mic (AudioDevice's recorder thread) feeds the group stream on the server
        for (int i = 0; i < 100 && PocServer.instance().groupStream(100).isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertFalse(PocServer.instance().groupStream(100).isEmpty());
        assertTrue(main.findViewById(R.id.ivIntercom).isSelected());
        assertEquals("Me", ((TextView) main.findViewById(R.id.tvSpeaking)).getText().toString());
        touch(ptt, MotionEvent.ACTION_UP);
        assertEquals(0, PocServer.instance().speaker(100));
        assertFalse(main.findViewById(R.id.ivIntercom).isSelected());

        // a press that the system cancels ends the talk as a release does
        touch(ptt, MotionEvent.ACTION_DOWN);
        assertEquals(1001, PocServer.instance().speaker(100));
        touch(ptt, MotionEvent.ACTION_CANCEL);
        assertEquals(0, PocServer.instance().speaker(100));
        assertFalse(main.findViewById(R.id.ivIntercom).isSelected());
    }

    @Test
    public void floorHeldByAnotherMemberIsRefused() throws InterruptedException {
        Activity main = AppHost.loginLarge("alice", "alice123");
        TextView speaking = main.findViewById(R.id.tvSpeaking);
        // memberStartSpeak returns true once member 1002 holds group 100's floor; the label must
        // then show Bob.
        assertTrue(PocServer.instance().memberStartSpeak(1002, 100));
        AppHost.idle();
        assertEquals("Bob", speaking.getText().toString());
        // A 320-byte frame filled with 7 gives speakerPlays a value it can recognise in what the
        // speaker plays.
        byte[] voice = new byte[320];
        Arrays.fill(voice, (byte) 7);
        assertTrue(AppHost.speakerPlays((byte) 7, () -> PocServer.instance().memberSendPcm(1002, voice)));

        View ptt = main.findViewById(R.id.ivIntercom2);
        // Pressing while Bob holds the floor leaves the floor with 1002, the local button
        // unselected and the label unchanged.
        touch(ptt, MotionEvent.ACTION_DOWN);
        assertEquals(1002, PocServer.instance().speaker(100));
        assertFalse(main.findViewById(R.id.ivIntercom).isSelected());
        assertEquals("Bob", speaking.getText().toString());
        touch(ptt, MotionEvent.ACTION_UP);

        PocServer.instance().memberStopSpeak(1002, 100);
        AppHost.idle();
        // Once Bob stops, the speaking label is emptied rather than left on his name.
        assertEquals("", speaking.getText().toString());

        // the dispatcher turns my voice off: the shield shows and PTT takes no floor
        PocServer.instance().setAudioEnabled(1001, false);
        AppHost.idle();
        // The finally block turns 1001's audio back on even if an assertion inside fails, then
        // confirms the shield is hidden again.
        try {
            assertEquals(View.VISIBLE, main.findViewById(R.id.ivIntercomShielding).getVisibility());
            touch(ptt, MotionEvent.ACTION_DOWN);
            assertEquals(0, PocServer.instance().speaker(100));
            touch(ptt, MotionEvent.ACTION_UP);
        } finally {
            PocServer.instance().setAudioEnabled(1001, true);
            AppHost.idle();
        }
        assertEquals(View.GONE, main.findViewById(R.id.ivIntercomShielding).getVisibility());
    }

    @Test
    public void floatingButtonTalksWhenHeld() {
        // The floating-button preference and the overlay permission are both set before login, so
        // the button can be added when the started services run.
        SPStaticUtils.put("SUSPENDED_PTT_VIEW_TOGGLE", true);
        ShadowSettings.setCanDrawOverlays(true);
        AppHost.loginLarge("alice", "alice123");
        // The button is added to the window manager by a service, so the services started at login
        // are run first.
        AppHost.runStartedServices();
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        // The newest window view is taken to be the floating button, and the test checks that it
        // is an ImageView.
        View button = windows.get(windows.size() - 1);
        assertTrue(String.valueOf(button), button instanceof ImageView);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // 600 ms of looper time passes before the floor is checked, so any delay between the
        // button's press and its talk has elapsed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1001, PocServer.instance().speaker(100));
        touch(button, MotionEvent.ACTION_UP);
        assertEquals(0, PocServer.instance().speaker(100));

        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1001, PocServer.instance().speaker(100));
        // A cancelled press on the floating button also gives the floor back.
        touch(button, MotionEvent.ACTION_CANCEL);
        assertEquals(0, PocServer.instance().speaker(100));
    }
}
