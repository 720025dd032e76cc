/*
 * Exercises the video page opened by tapTile(main, 3) through a chain of steps. The user starts a
 * pass-back, and an invite arriving meanwhile is refused. The dispatcher then stops the pass-back,
 * and a row in the call records invites Bob again until he refuses. The member picker returning
 * empty invites nobody, and finally a monitoring stream prompt opens the viewer. The VideoWrapper
 * singleton and the server keep their state from step to step, so each step expects what the
 * previous ones left. That makes the order fixed.
 */
package com.galdetia.pocstar.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galdetia.pocstar.AppHost;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.ui.activity.VideoActivity;
import com.galdetia.pocstar.large.ui.activity.VideoCallRecordActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.galdetia.pocstar.large.ui.activity.VideoStreamingReceivedActivity;
import org.robolectric.shadows.ShadowToast;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/** Branches of the video page. */
@RunWith(RobolectricTestRunner.class)
public class VideoPageTest {

    /** The video tile's page: own pass-back, its stop by the dispatcher, a busy refusal, re-invite from the records, a monitoring stream. */
    @Test
    public void videoPagePassBackBusyAndMonitoringStream() {
        // One camera with id "0" is registered before login, so camera lookups made by the video
        // page find one.
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        Activity main = AppHost.loginLarge("alice", "alice123");
        AppHost.tapTile(main, 3);
        Activity video = AppHost.startNext();
        assertTrue(String.valueOf(video), video instanceof VideoActivity);
        assertEquals(View.VISIBLE, video.findViewById(R.id.vgVideoFootNormal).getVisibility());

        video.findViewById(R.id.ivVideoPassBack).performClick();
        AppHost.idle();
        assertTrue(PocServer.instance().isPassingBack(1001));
        // While passing back, the footer swaps to the stop button.
        assertEquals(View.VISIBLE, video.findViewById(R.id.ivVideoFootStopPassBack).getVisibility());

        // busy: bob's invite is refused at once (the invite is gone on the server)
        assertTrue(PocServer.instance().videoInvite(1002, 1001) != null);
        AppHost.idle();
        // The app refused Bob's invite because the account was busy, so his hang-up finds no
        // invite and returns false.
        assertFalse(PocServer.instance().videoHangUp(1002));

        // the dispatcher stops the pass-back: the page goes back to its normal footer
        PocServer.instance().stopRequestPassBack(1009, 1001);
        AppHost.idle();
        assertEquals("Video pass-back stopped",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        // The dispatcher's stop must clear both the client's pass-back state and the server's.
        assertFalse(VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK));
        assertFalse(PocServer.instance().isPassingBack(1001));
        assertEquals(View.VISIBLE, video.findViewById(R.id.vgVideoFootNormal).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.ivVideoFootStopPassBack).getVisibility());

        // the call records (video service over HTTP) list bob's refused invite; tapping it invites him again
        video.findViewById(R.id.ivVideoRecord).performClick();
        Activity records = AppHost.startNext();
        RecyclerView rows = records.findViewById(R.id.rv_record);
        // The records arrive over HTTP on another thread, so the loop alternates real 50 ms pauses
        // with looper idles, up to 100 times, until a row exists.
        for (int i = 0; i < 100 && rows.getAdapter().getItemCount() == 0; i++) {
            AppHost.pause(50);
            AppHost.idle();
        }
        assertTrue(AppHost.shownTexts(rows).contains("Bob"));
        // Tapping Bob's row finishes the records screen with a result. Robolectric does not pass
        // results back on its own, so receiveResult hands the records' code and intent to the
        // video page.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(records.isFinishing());
        shadowOf(video).receiveResult(new Intent(video, VideoCallRecordActivity.class),
                shadowOf(records).getResultCode(), shadowOf(records).getResultIntent());
        AppHost.idle();
        assertTrue(VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING));
        assertEquals(View.VISIBLE, video.findViewById(R.id.tvVideoWaitResponse).getVisibility());
        // Bob refusing ends the inviting state, and the page returns to its normal footer.
        assertTrue(PocServer.instance().videoRefuse(1002, 1001, "refuse"));
        AppHost.idle();
        assertFalse(VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING));
        assertEquals(View.VISIBLE, video.findViewById(R.id.vgVideoFootNormal).getVisibility());

        // the member picker coming back without a member invites nobody, not Bob again
        video.findViewById(R.id.ivVideoInvite).performClick();
        // The picker's result is RESULT_OK with an empty intent, meaning no member was chosen.
        shadowOf(video).receiveResult(shadowOf(video).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        AppHost.idle();
        assertFalse(VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING));

        // a monitoring stream comes in through the route; confirming opens the viewer
        PocServer.instance().pushStream(1009, 1001);
        AppHost.idle();
        Activity prompt = AppHost.startNext();
        assertTrue(String.valueOf(prompt), prompt instanceof VideoStreamingReceivedActivity);
        assertTrue(AppHost.shownTexts(prompt.getWindow().getDecorView()).contains("Dispatcher is sharing video"));
        prompt.findViewById(R.id.tvConfirm).performClick();
        AppHost.idle();
        // Only the class name is checked. Activity's default toString starts with it, so the
        // viewer's class need not be imported.
        assertTrue(String.valueOf(AppHost.<Activity>startNext()).contains("VideoStreamingActivity"));
    }

}
