/*
 * Runs a CameraView in photo or video mode, chosen from the launch extras, and turns one capture
 * into a file under the app's DCIM folder. capture is the single path for taking a photo or
 * starting and stopping a video. It is called from preview taps, from onResume for an automatic
 * capture, and from the image key event. The CameraListener callbacks pass the written file to
 * onCaptured. onCaptured either sets the activity result for a calling activity or shows the saved
 * path, then finishes. captureDone and autoCaptureDone make the result and the automatic capture
 * happen at most once.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.contract.EmptyContract;
import com.galdetia.pocstar.common.presenter.EmptyPresenter;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityRecorderCameraBinding;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Mode;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes a photo or a video for a message. A tap on the preview takes the photo, or starts and then
 * stops the video.
 * <ul>
 * <li>Started for a result (chat screen): extra "type" 0 photo / 1 video, or "auto_capture" to
 * take a photo at once. The result holds "type" (1 photo, 2 video) and "data" (the file path).</li>
 * <li>Started by the local capture keys: extra "type" "local_capture_image" / "local_capture_video";
 * the capture starts at once and the file is kept on the device. Pressing the video key again
 * stops the video.</li>
 * </ul>
 * Uses the camera layout of the recorder screen.
 */
public class MsgSendCameraActivity extends PocBaseActivity<EmptyPresenter, LargeActivityRecorderCameraBinding> implements EmptyContract.View {

    private static final String LOG_TAG = "LOG_TAG_MEDIA_MSG";

    /**
     * "type" values of the result.
     */
    public static final int RESULT_TYPE_PHOTO = 1;
    public static final int RESULT_TYPE_VIDEO = 2;

    private static final String KEY_CAPTURE_IMAGE = "local_capture_image";
    private static final String KEY_CAPTURE_VIDEO = "local_capture_video";

    /**
     * Set in initData; it selects the camera mode and decides whether capture takes a photo or
     * toggles a video.
     */
    private boolean videoMode = false;
    private boolean autoCapture = false;
    /**
     * Keeps the automatic capture from running again when onResume is called a second time, for
     * example after the screen returns from the background.
     */
    private boolean autoCaptureDone = false;
    /**
     * Set by the first onCaptured call; after that, capture does nothing and further results are
     * dropped.
     */
    private boolean captureDone = false;

    @Override
    public LargeActivityRecorderCameraBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityRecorderCameraBinding.inflate(inflater);
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter(this);
    }

    @Override
    public void initView() {
        // Only the preview, the camera switch and the recording time are used here.
        View[] unused = {viewBinding.llTimeAndStorage, viewBinding.tvLocation, viewBinding.tvLocationWatermark,
                viewBinding.tvPhotoSize, viewBinding.tvStorage, viewBinding.tvTime, viewBinding.tvTimeWatermark,
                viewBinding.tvUser, viewBinding.tvUserWatermark, viewBinding.tvVideoSize, viewBinding.vsbZoom};
        for (View view : unused) {
            view.setVisibility(View.GONE);
        }
        // The recording timer stays hidden until a video starts.
        viewBinding.tvTimeRecordVideo.setVisibility(View.GONE);
        viewBinding.tvSwitchCamera.setOnClickListener(v -> {
            if (!viewBinding.camera.isTakingVideo()) {
                // Switching between front and back cameras is refused while a video is recording.
                viewBinding.camera.setFacing(viewBinding.camera.getFacing() == Facing.BACK ? Facing.FRONT : Facing.BACK);
            }
        });
        viewBinding.camera.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                // The picture snapshot arrives in memory. toFile writes it and calls back with the
                // file, or with null when writing fails; onCaptured treats null as an error.
                result.toFile(newMediaFile("IMG_", ".jpg"), file -> onCaptured(file, RESULT_TYPE_PHOTO));
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                // Stops and hides the timer before handing the file on, whether the video was
                // stopped by a tap, by the key or by onPause.
                viewBinding.tvTimeRecordVideo.stop();
                viewBinding.tvTimeRecordVideo.setVisibility(View.GONE);
                onCaptured(result.getFile(), RESULT_TYPE_VIDEO);
            }

            @Override
            public void onCameraError(@NonNull CameraException exception) {
                LogManger.print(Log.ERROR, LOG_TAG, exception);
                ToastUtils.showShort(R.string.recorder_camera_makefile_error);
                finish();
            }
        });
        viewBinding.camera.setOnClickListener(v -> capture());
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // Read untyped because the capture keys send a String and the chat screen sends an
        // Integer.
        Object type = extras == null ? null : extras.get("type");
        if (type instanceof String) {
            // Local capture key: start at once.
            videoMode = KEY_CAPTURE_VIDEO.equalsIgnoreCase((String) type);
            autoCapture = true;
        } else {
            // Example: Integer 1 gives video; 0, a missing type or any other type gives photo.
            videoMode = type instanceof Integer && (Integer) type == 1;
            autoCapture = getIntent().getBooleanExtra("auto_capture", false);
        }
        viewBinding.camera.setMode(videoMode ? Mode.VIDEO : Mode.PICTURE);
        // getCallingActivity is non-null only when the screen was started for a result, which
        // onCaptured uses to choose between returning the path and keeping the file.
        LogManger.print(Log.INFO, LOG_TAG, "message camera: video=" + videoMode + " auto=" + autoCapture
                + " forResult=" + (getCallingActivity() != null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opened on every resume because onPause closes the camera.
        viewBinding.camera.open();
        if (autoCapture && !autoCaptureDone) {
            autoCaptureDone = true;
            // Posted, so the automatic capture runs after onResume returns rather than inside it.
            viewBinding.camera.post(this::capture);
        }
    }

    @Override
    protected void onPause() {
        // A video still running is finished and handed on like a stopped one.
        if (viewBinding.camera.isTakingVideo()) {
            viewBinding.camera.stopVideo();
        }
        viewBinding.camera.close();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        viewBinding.camera.destroy();
        super.onDestroy();
    }

    /**
     * Takes the photo, or starts / stops the video.
     */
    private void capture() {
        // isFinishing also blocks captures that arrive while the screen is closing, for example a
        // late key event.
        if (captureDone || isFinishing()) {
            return;
        }
        if (videoMode) {
            if (viewBinding.camera.isTakingVideo()) {
                viewBinding.camera.stopVideo();
            } else {
                // The video is recorded into a newly named file; onVideoTaken fires once stopVideo
                // ends it.
                viewBinding.camera.takeVideoSnapshot(newMediaFile("VID_", ".mp4"));
                viewBinding.tvTimeRecordVideo.setVisibility(View.VISIBLE);
                // The timer counts from this base, so it shows the time since recording started.
                viewBinding.tvTimeRecordVideo.setBase(SystemClock.elapsedRealtime());
                viewBinding.tvTimeRecordVideo.start();
            }
        } else if (!viewBinding.camera.isTakingPicture()) {
            viewBinding.camera.takePictureSnapshot();
        }
    }

    private void onCaptured(File file, int resultType) {
        if (captureDone) {
            return;
        }
        captureDone = true;
        // Covers both a failed picture write, where the file is null, and a video file that was
        // never created.
        if (file == null || !file.exists()) {
            LogManger.print(Log.ERROR, LOG_TAG, "message camera: nothing written");
            ToastUtils.showShort(com.galdetia.pocstar.common.R.string.msg_save_err);
            finish();
            return;
        }
        LogManger.print(Log.INFO, LOG_TAG, "message camera: " + (resultType == RESULT_TYPE_PHOTO ? "photo " : "video ") + file);
        if (getCallingActivity() != null) {
            Intent data = new Intent();
            data.putExtra("type", resultType);
            data.putExtra("data", file.getAbsolutePath());
            setResult(RESULT_OK, data);
        } else {
            // A local capture is kept on the device.
            ToastUtils.showShort(getString(com.galdetia.pocstar.common.R.string.msg_save_success) + file.getAbsolutePath());
        }
        finish();
    }

    /**
     * The local capture video key pressed again stops the recording.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInputJsonEvent(InputJsonEvent event) {
        // Only events with id 10 are handled; all others are ignored.
        if (event.event == null || event.event.id() != 10) {
            return;
        }
        // The video key only stops a running recording in video mode. The image key in photo mode
        // takes a photo through capture, so it is ignored once captureDone is set.
        if (KEY_CAPTURE_VIDEO.equalsIgnoreCase(event.event.name()) && videoMode && viewBinding.camera.isTakingVideo()) {
            viewBinding.camera.stopVideo();
        } else if (KEY_CAPTURE_IMAGE.equalsIgnoreCase(event.event.name()) && !videoMode) {
            capture();
        }
    }

    private File newMediaFile(String prefix, String suffix) {
        // Null when shared storage is unavailable; the app's internal files folder is used
        // instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DCIM);
        if (dir == null) {
            dir = new File(getFilesDir(), "camera");
        }
        // A failed mkdirs is only logged; the file object is still returned.
        if (!dir.exists() && !dir.mkdirs()) {
            LogManger.print(Log.WARN, LOG_TAG, "cannot create " + dir);
        }
        // Millisecond precision keeps captures made within the same second from sharing a name,
        // and Locale.US keeps the digits ASCII.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(dir, prefix + time + suffix);
    }
}
