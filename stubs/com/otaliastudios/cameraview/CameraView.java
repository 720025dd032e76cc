// Stand-in for the app's cameraview fork (not served): a plain view standing in for the camera device; it keeps the settings, sends preview frames while open, and writes small JPEG pictures and frame-sequence recordings with its child views (the watermark) drawn on them.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.controls.AudioCodec;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.controls.VideoCodec;
import com.otaliastudios.cameraview.filter.Filter;
import com.otaliastudios.cameraview.filter.NoFilter;
import com.otaliastudios.cameraview.filters.BlackAndWhiteFilter;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraView extends FrameLayout {
    /** The sizes the stand-in camera offers for preview and pictures. */
    private static final List<Size> DEVICE_SIZES = Arrays.asList(new Size(640, 480), new Size(1280, 720), new Size(1920, 1080));
    private static final int REASON_USER = 0;
    private static final int REASON_MAX_DURATION_REACHED = 1;
    private static final int PICTURE_MAX_EDGE = 320;
    private static final int VIDEO_FRAME_MAX_EDGE = 160;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<CameraListener> listeners = new CopyOnWriteArrayList<>();
    private final List<FrameProcessor> frameProcessors = new CopyOnWriteArrayList<>();

    private Facing facing = Facing.BACK;
    private Mode mode = Mode.PICTURE;
    private final Preview preview = Preview.GL_SURFACE;
    private AudioCodec audioCodec = AudioCodec.DEVICE_DEFAULT;
    private VideoCodec videoCodec = VideoCodec.DEVICE_DEFAULT;
    private PictureFormat pictureFormat = PictureFormat.JPEG;
    private Filter filter = new NoFilter();
    private SizeSelector pictureSizeSelector;
    private SizeSelector previewStreamSizeSelector;
    private Size pictureSize = DEVICE_SIZES.get(DEVICE_SIZES.size() - 1);
    private volatile Size previewSize = DEVICE_SIZES.get(DEVICE_SIZES.size() - 1);
    private boolean useDeviceOrientation = true;
    private int videoBitRate;
    private int videoMaxDuration;
    private volatile float previewFrameRate = 30f;
    private float zoom;
    private int outputRotation;
    private boolean outputSwapWidthHeight;

    private volatile boolean opened;
    private HandlerThread frameThread;
    private boolean takingPicture;
    private boolean takingVideo;
    private File videoFile;
    private long videoStartTime;
    private final Runnable maxDurationStop = () -> finishVideo(REASON_MAX_DURATION_REACHED);

    public CameraView(@NonNull Context context) {
        this(context, null);
    }

    public CameraView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void open() {
        if (opened) {
            return;
        }
        opened = true;
        reloadDisplayOrientation();
        selectSizes();
        frameThread = new HandlerThread("CameraView-frames");
        frameThread.start();
        final Handler frames = new Handler(frameThread.getLooper());
        // Preview frames here come from a timer on a background thread, paced by previewFrameRate,
        // and carry only a size and a time. The library instead delivers each frame from the live
        // camera with its image data.
        frames.post(new Runnable() {
            @Override
            public void run() {
                if (!opened) {
                    return;
                }
                Frame frame = new Frame(previewSize, System.currentTimeMillis());
                for (FrameProcessor processor : frameProcessors) {
                    processor.process(frame);
                }
                frames.postDelayed(this, (long) (1000 / Math.max(1f, previewFrameRate)));
            }
        });
        CameraLogger.log(1, "open: facing=" + facing + " mode=" + mode + " preview=" + previewSize);
    }

    public void close() {
        if (!opened) {
            return;
        }
        finishVideo(REASON_USER);
        opened = false;
        if (frameThread != null) {
            frameThread.quitSafely();
            frameThread = null;
        }
        CameraLogger.log(1, "close");
    }

    public void destroy() {
        close();
        listeners.clear();
        frameProcessors.clear();
    }

    public void addCameraListener(@NonNull CameraListener listener) {
        listeners.add(listener);
    }

    public void addFrameProcessor(@NonNull FrameProcessor processor) {
        frameProcessors.add(processor);
    }

    public Facing getFacing() {
        return facing;
    }

    public void setFacing(@NonNull Facing facing) {
        this.facing = facing;
        if (opened) {
            reloadDisplayOrientation();
            selectSizes();
        }
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(@NonNull Mode mode) {
        this.mode = mode;
        if (opened) {
            selectSizes();
        }
    }

    /**
     * The preview kind is fixed at GL_SURFACE here and has no setter, while the library lets the
     * kind be chosen.
     */
    @NonNull
    public Preview getPreview() {
        return preview;
    }

    public void setAudioCodec(@NonNull AudioCodec codec) {
        this.audioCodec = codec;
    }

    public void setVideoCodec(@NonNull VideoCodec codec) {
        this.videoCodec = codec;
    }

    public void setPictureFormat(@NonNull PictureFormat format) {
        this.pictureFormat = format;
    }

    /**
     * Only a BlackAndWhiteFilter changes anything here, and only in pictures and recordings, where
     * it turns them grey; the library applies the filter to the live preview as well.
     */
    public void setFilter(@NonNull Filter filter) {
        this.filter = filter;
    }

    public void setPictureSize(@NonNull SizeSelector selector) {
        this.pictureSizeSelector = selector;
        if (opened) {
            selectSizes();
        }
    }

    public void setPreviewStreamSize(@NonNull SizeSelector selector) {
        this.previewStreamSizeSelector = selector;
        if (opened) {
            selectSizes();
        }
    }

    public void setPreviewFrameRate(float frameRate) {
        this.previewFrameRate = frameRate;
    }

    public void setUseDeviceOrientation(boolean use) {
        this.useDeviceOrientation = use;
    }

    public void setVideoBitRate(int bitRate) {
        this.videoBitRate = bitRate;
    }

    /** Maximum recording length in milliseconds; 0 or less means no limit. */
    public void setVideoMaxDuration(int durationMillis) {
        this.videoMaxDuration = durationMillis;
    }

    /** Zoom between 0 (none) and 1 (maximum). */
    public void setZoom(float zoom) {
        this.zoom = Math.max(0f, Math.min(1f, zoom));
    }

    /** Re-reads the rotation and width/height swap of the current camera from CustomConstants. */
    public void reloadDisplayOrientation() {
        if (facing == Facing.FRONT) {
            outputRotation = CustomConstants.front_media_camera_rotate;
            outputSwapWidthHeight = CustomConstants.front_media_camera_reverse_width_height;
        } else {
            outputRotation = CustomConstants.back_media_camera_rotate;
            outputSwapWidthHeight = CustomConstants.back_media_camera_reverse_width_height;
        }
        CameraLogger.log(0, "reloadDisplayOrientation: rotation=" + outputRotation + " swap=" + outputSwapWidthHeight);
    }

    public boolean isTakingPicture() {
        return takingPicture;
    }

    public boolean isTakingVideo() {
        return takingVideo;
    }

    /**
     * Here the picture is a drawn gradient, at most 320 pixels on its long edge, with the
     * watermark drawn over it. The library instead snapshots the live preview at the preview
     * stream size.
     */
    public void takePictureSnapshot() {
        if (!opened || takingPicture) {
            CameraLogger.log(2, "takePictureSnapshot ignored: opened=" + opened + " takingPicture=" + takingPicture);
            return;
        }
        takingPicture = true;
        final Size size = previewSize;
        final boolean gray = filter instanceof BlackAndWhiteFilter;
        final int rotation = outputRotation;
        final boolean swap = outputSwapWidthHeight;
        final Bitmap overlay = overlay();
        new Thread(() -> {
            final byte[] jpeg = renderJpeg(size, PICTURE_MAX_EDGE, gray, rotation, swap, overlay);
            main.post(() -> {
                takingPicture = false;
                PictureResult result = new PictureResult(jpeg);
                for (CameraListener listener : listeners) {
                    listener.onPictureTaken(result);
                }
            });
        }, "CameraView-picture").start();
    }

    public void takeVideo(@NonNull File file) {
        startVideo(file);
    }

    public void takeVideoSnapshot(@NonNull File file) {
        startVideo(file);
    }

    public void stopVideo() {
        finishVideo(REASON_USER);
    }

    /**
     * Nothing is recorded while this runs and no sound is captured. The file is only written in
     * finishVideo, as one small JPEG repeated for each second, whereas the library records a real
     * video file.
     */
    private void startVideo(File file) {
        if (!opened || takingVideo) {
            CameraLogger.log(2, "takeVideo ignored: opened=" + opened + " takingVideo=" + takingVideo);
            return;
        }
        takingVideo = true;
        videoFile = file;
        videoStartTime = SystemClock.elapsedRealtime();
        main.post(() -> {
            for (CameraListener listener : listeners) {
                listener.onVideoRecordingStart();
            }
        });
        if (videoMaxDuration > 0) {
            main.postDelayed(maxDurationStop, videoMaxDuration);
        }
        CameraLogger.log(1, "takeVideo: " + file + " bitRate=" + videoBitRate + " maxDuration=" + videoMaxDuration);
    }

    /** Ends the recording: one small JPEG frame per recorded second is written to the file, then the listeners hear of it. */
    private void finishVideo(final int reason) {
        if (!takingVideo) {
            return;
        }
        takingVideo = false;
        main.removeCallbacks(maxDurationStop);
        final File file = videoFile;
        final long seconds = Math.max(1, (SystemClock.elapsedRealtime() - videoStartTime) / 1000);
        final Size size = previewSize;
        final boolean gray = filter instanceof BlackAndWhiteFilter;
        final int rotation = outputRotation;
        final boolean swap = outputSwapWidthHeight;
        final Bitmap overlay = overlay();
        main.post(() -> {
            for (CameraListener listener : listeners) {
                listener.onVideoRecordingEnd();
            }
        });
        new Thread(() -> {
            IOException error = null;
            byte[] frame = renderJpeg(size, VIDEO_FRAME_MAX_EDGE, gray, rotation, swap, overlay);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                for (long i = 0; i < seconds; i++) {
                    out.write(frame);
                }
            } catch (IOException e) {
                error = e;
            }
            final IOException failure = error;
            main.post(() -> {
                if (failure != null) {
                    CameraException exception = new CameraException(failure, CameraException.REASON_VIDEO_FAILED);
                    for (CameraListener listener : listeners) {
                        listener.onCameraError(exception);
                    }
                    return;
                }
                VideoResult result = new VideoResult(file, reason);
                for (CameraListener listener : listeners) {
                    listener.onVideoTaken(result);
                }
            });
        }, "CameraView-video").start();
    }

    private void selectSizes() {
        previewSize = pick(previewStreamSizeSelector, previewSize);
        pictureSize = pick(pictureSizeSelector, pictureSize);
        CameraLogger.log(0, "sizes: preview=" + previewSize + " picture=" + pictureSize + " zoom=" + zoom
                + " codecs=" + videoCodec + "/" + audioCodec + " format=" + pictureFormat + " deviceOrientation=" + useDeviceOrientation);
    }

    private static Size pick(SizeSelector selector, Size current) {
        if (selector == null) {
            return current;
        }
        for (Size size : selector.select(new ArrayList<>(DEVICE_SIZES))) {
            if (size != null) {
                return size;
            }
        }
        return current;
    }

    /** The child views (the watermark) as they show now, or null when there are none or nothing is laid out. */
    private Bitmap overlay() {
        if (getChildCount() == 0 || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                canvas.save();
                canvas.translate(child.getLeft(), child.getTop());
                child.draw(canvas);
                canvas.restore();
            }
        }
        return bitmap;
    }

    /** Draws a gradient frame scaled down to maxEdge, rotated and filtered as set, with the overlay on top, and encodes it as JPEG. */
    private static byte[] renderJpeg(Size size, int maxEdge, boolean gray, int rotation, boolean swap, Bitmap overlay) {
        float scale = Math.min(1f, maxEdge / (float) Math.max(size.getWidth(), size.getHeight()));
        int width = Math.max(1, Math.round(size.getWidth() * scale));
        int height = Math.max(1, Math.round(size.getHeight() * scale));
        if (swap) {
            int t = width;
            width = height;
            height = t;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, 0, height, Color.rgb(70, 110, 170), Color.rgb(60, 140, 80), Shader.TileMode.CLAMP));
        if (gray) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0f);
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        canvas.drawRect(0, 0, width, height, paint);
        if (rotation % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        if (overlay != null) {
            if (!bitmap.isMutable()) {
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            new Canvas(bitmap).drawBitmap(overlay, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
