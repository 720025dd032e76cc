/*
 * Runs the body camera build of the large UI, turned on by the recorder_version flag, with fake
 * free storage registered. The first test opens the camera from the launcher's second entry and
 * sends the capture key through the SDK client. It delivers the resulting intent to the camera,
 * then finds the saved photo under today's date in the file browser. The second test feeds the
 * audio recorder a slow fake microphone and lets a file fill while the shared single pool is
 * blocked. It then taps stop and checks that microphone reads end. The tap helper opens a list
 * entry and returns the screen it starts.
 */
package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.SpConstants;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.galdetia.pocstar.common.utils.RecorderStorageUtils;
import com.galdetia.pocstar.large.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/** Body camera: the recorder launcher's menu, a photo by the capture key, the photo in the file browser, the audio recorder. */
@RunWith(RobolectricTestRunner.class)
public class RecorderTest {

    @Test
    public void capturedPhotoIsListedInTheFileBrowser() throws Exception {
        AppHost.runStartedServices();
        SPStaticUtils.put("recorder_version", true);
        // the device's storage: 2 GB free
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        Activity home = AppHost.launch(".large.ui.activity.RecorderHomeActivity");
        assertEquals(List.of("Talk", "Video", "Messages", "Files", "Audio", "Tasks", "Settings"),
                AppHost.shownTexts(home.getWindow().getDecorView()));

        Activity camera = tap(home, 1);
        // the capture key, as the SDK reports it, brings the photo order to the camera screen on top
        SLPocWrapper.instance().client().postInput("recorder_capture_image");
        AppHost.idle();
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(camera.getComponentName(), order.getComponent());
        // Robolectric only records started activities, so the order intent is handed to the camera
        // screen as onNewIntent.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(camera, order);
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        AppHost.waitFor(() -> !toasts.isEmpty());
        assertEquals("Photo saved", ((TextView) toasts.get(0).getView().findViewById(android.R.id.message)).getText().toString());

        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        // a recording lying directly in the video folder stays when the file browser opens
        File clip = new File(RecorderStorageUtils.instance().getStorageFile(3, true), "clip.mp4");
        Files.write(clip.toPath(), new byte[]{1});
        // Launcher entry 3 is Files; entry 2 of that screen opens the list the photo is expected
        // in.
        Activity images = tap(tap(home, 3), 2);
        assertTrue(clip.exists());
        AppHost.waitFor(() -> AppHost.shownTexts(images.getWindow().getDecorView()).size() > 1);
        assertTrue(AppHost.shownTexts(images.getWindow().getDecorView()).contains(today));
        Activity day = tap(images, 0);
        AppHost.waitFor(() -> AppHost.shownTexts(day.getWindow().getDecorView()).size() > 1);
        List<String> shown = AppHost.shownTexts(day.getWindow().getDecorView());
        // The day screen gets its folder as the path extra, and its second shown text is taken as
        // the photo's file name. That name must start with today's yyyyMMdd date and end in .jpg,
        // and the file must be non-empty.
        File photo = new File(day.getIntent().getStringExtra("path"), shown.get(1));
        assertTrue(shown + " " + photo, photo.getName().startsWith(today) && photo.getName().endsWith(".jpg") && photo.length() > 0);
    }

    @Test
    public void audioRecorderLeavesTheMicrophoneWhenClosedDuringARollover() throws Exception {
        AppHost.runStartedServices();
        SPStaticUtils.put("recorder_version", true);
        SPStaticUtils.put(SpConstants.RECORDER_FILE_LENGTH, 1000L);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        // the microphone gives 10 ms of sound per read
        AtomicInteger reads = new AtomicInteger();
        // Every read bumps the counter, sleeps 10 ms and reports 320 bytes, so the counter shows
        // whether any thread is still reading the microphone.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                reads.incrementAndGet();
                AppHost.pause(10);
                return 320;
            }
        });
        try {
            Activity audio = tap(AppHost.launch(".large.ui.activity.RecorderHomeActivity"), 4);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // the first file is full while the recorder's worker is still busy; then the user taps stop
            CountDownLatch busy = new CountDownLatch(1);
            // This task waits on the latch and so occupies the single pool's thread; work the
            // recorder submits there queues behind it until the latch opens.
            ThreadUtils.getSinglePool().execute(() -> {
                try {
                    busy.await();
                } catch (InterruptedException ignored) {
                }
            });
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
            audio.findViewById(R.id.iv_btn).performClick();
            busy.countDown();
            // An empty task submitted after the latch opens finishes only after everything queued
            // before it, so get() returns once the recorder's pending work has run.
            ThreadUtils.getSinglePool().submit(() -> {}).get();
            AppHost.idle();
            // The count is read once the stop has been handled; 200 ms later it must be unchanged,
            // or a reader is still running.
            int read = reads.get();
            AppHost.pause(200);
            assertEquals(read, reads.get());
        } finally {
            // Clearing the source in finally keeps the fake microphone out of other tests even
            // when an assertion fails.
            ShadowAudioRecord.clearSource();
        }
    }

    private static Activity tap(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recycler);
        // Waits until the adapter holds the entry, then lays the list out so a view holder for
        // that position is bound before it is clicked.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() > position);
        list.layout(0, 0, list.getWidth(), list.getHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return AppHost.startNext();
    }
}
