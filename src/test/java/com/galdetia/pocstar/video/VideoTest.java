/*
 * Follows video from the dispatcher's side after a large-screen login. The dispatcher is member
 * 1009, shown as "Dispatcher". First the dispatcher invites, the user accepts, and the call page
 * opens; it keeps its connected time when reopened and closes on hang-up. Then the dispatcher
 * requests a pass-back, which starts a background service. Stopping it stops that service.
 * VideoWrapper's singleton state is checked beside the server's after each step.
 */
package com.galdetia.pocstar.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Chronometer;

import androidx.test.platform.app.InstrumentationRegistry;

import com.galdetia.pocstar.AppHost;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.ui.activity.VideoActivity;
import com.galdetia.pocstar.large.ui.activity.VideoReceivedInviteActivity;
import com.galdetia.pocstar.common.ui.service.WhisperPassBackVideoService;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Video call, pass-back and monitoring streams, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Test
    public void dispatcherInviteAcceptedOpensTheCallThenPassBackRequestStartsThePush() {
        AppHost.loginLarge("alice", "alice123");
        PocServer.instance().videoInvite(1009, 1001);
        AppHost.idle();
        Activity invite = AppHost.startNext();
        assertTrue(String.valueOf(invite), invite instanceof VideoReceivedInviteActivity);
        // The invite screen must name the inviter as text somewhere in its window.
        assertTrue(AppHost.shownTexts(invite.getWindow().getDecorView()).contains("Dispatcher"));

        invite.findViewById(R.id.sure_button).performClick();
        AppHost.idle();
        Activity video = AppHost.startNext();
        assertTrue(String.valueOf(video), video instanceof VideoActivity);
        // Accepting finishes the invite screen as the call page starts.
        assertTrue(invite.isFinishing());
        assertTrue(VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING));
        assertEquals(View.VISIBLE, video.findViewById(R.id.vgVideoFootChatting).getVisibility());

        // the page opened again during the call keeps the call's connected time
        Chronometer connected = video.findViewById(R.id.tvVideoConnectedTime);
        // The chronometer's base is captured, then 5 seconds pass before a new intent reaches the
        // open page. An equal base shows the call timer was not restarted.
        long base = connected.getBase();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(video, new Intent(video, VideoActivity.class));
        assertEquals(base, connected.getBase());

        // the dispatcher hangs up: the call page closes
        assertTrue(PocServer.instance().videoHangUp(1009));
        AppHost.idle();
        assertTrue(video.isFinishing());
        assertFalse(VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING));

        // the dispatcher asks for my video: it is pushed in the background until the dispatcher stops
        PocServer.instance().requestPassBack(1009, 1001);
        AppHost.idle();
        // A requested pass-back runs in the whisper state, not the call state, and the server must
        // see 1001 passing back.
        assertTrue(VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK));
        assertTrue(PocServer.instance().isPassingBack(1001));
        assertEquals(WhisperPassBackVideoService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        PocServer.instance().stopRequestPassBack(1009, 1001);
        AppHost.idle();
        assertFalse(VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK));
        assertFalse(PocServer.instance().isPassingBack(1001));
        assertEquals(WhisperPassBackVideoService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }
}
