/*
 * Records a voice message in a session chat on the large UI and checks what was uploaded. A second
 * click on the voice button ends the recording, and exactly one audio message with a stored file
 * must reach the server. Bob's reply reuses that stored file. Tapping the reply must play it, with
 * the downloaded copy the same length as the source.
 */
package com.galdetia.pocstar.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.galdetia.pocstar.AppHost;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.db.enumerate.MsgVoiceStateEnum;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.ui.activity.ChatActivity;
import com.ixlanex.slclient.Types;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.List;

/** Voice messages: held record button in a session chat records the mic and sends the file. */
@RunWith(RobolectricTestRunner.class)
public class VoiceMsgTest {

    @Test
    public void voiceMessageIsRecordedAndSent() {
        // Without the recording permission the voice button cannot record.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppHost.loginLarge("alice", "alice123");
        // The server creates the session as user 1002 with 1001 as a member and returns its id.
        // The chat is then opened from the app's database entity for that id.
        long sessionId = PocServer.instance().createSession(1002, "Bob,Alice", new long[]{1001}).session_id;
        AppHost.idle();
        ChatActivity.start(MediaWrapper.instance().sessionDbEntity(String.valueOf(sessionId)));
        Activity chat = AppHost.startNext();

        chat.findViewById(R.id.ivMore).performClick();
        // Lets the "more" panel's work run before its "Voice" entry is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        SessionTest.row(chat.getWindow().getDecorView(), "Voice").performClick();
        // The first click starts recording and the second click stops it. In between, real time
        // and looper time each advance 1.2 s, so the recording has real length.
        chat.findViewById(R.id.ll_voice).performClick();
        AppHost.pause(1200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        chat.findViewById(R.id.ll_voice).performClick();
        AppHost.idle();

        List<Types.Message> sent = PocServer.instance().messages(1001, "session", sessionId);
        assertEquals(1, sent.size());
        assertEquals("audio", sent.get(0).type);
        assertNotNull(sent.get(0).file_id);
        // The file must be larger than 44 bytes, so the upload is not empty.
        assertTrue(sent.get(0).file_size > 44);

        // Bob answers with a voice message; a tap fetches it from the media server and plays it.
        String wav = PocServer.instance().file(sent.get(0).file_id).getPath();
        PocServer.instance().sendMessage(1002, "session", sessionId, "audio", "1500", wav);
        AppHost.idle();
        // Taps the message bubble inside Bob's row, which starts the fetch and playback.
        SessionTest.row(chat.getWindow().getDecorView(), "Bob").findViewById(R.id.rlMsg).performClick();
        // Playback starts after a background download, so the test waits until the playing entity
        // reports `PLAYING`.
        ChatTest.waitFor(() -> MediaWrapper.instance().getPlayingEntity() != null
                && MediaWrapper.instance().getPlayingEntity().msgVoiceState == MsgVoiceStateEnum.PLAYING);
        assertTrue(new File(MediaWrapper.instance().getPlayingEntity().filename).length() == new File(wav).length());
    }
}
