/*
 * Runs a camera screen that takes a photo or records video on an integer "type" extra, and
 * overlays the user name, clock, location and free storage. It can also apply night modes.
 * startCaptureImg and startRecordVideo check storage, switch the camera mode and store a pending
 * action with setFetchFrameDoThing. The frame processor runs that action on the next first frame
 * through onCameraFirstFrameAfter, which posts the real capture after CAMERA_COLLING_TIME. Video
 * is recorded in segments. A clip that ends with a non-zero termination reason makes onVideoTaken
 * start the next one, deleting the oldest files first when looping is on and under 1 GiB is free.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.util.Log;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.CustomConstants;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.AudioCodec;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.controls.VideoCodec;
import com.otaliastudios.cameraview.filter.NoFilter;
import com.otaliastudios.cameraview.filters.BlackAndWhiteFilter;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelectors;
import com.galdetia.pocstar.base.ApiManager;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.VideoEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CloudControlWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CommandSetWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.contract.RecorderCameraContract;
import com.galdetia.pocstar.common.helper.DeviceAdapterHelper;
import com.galdetia.pocstar.common.presenter.RecorderCameraPresenter;
import com.galdetia.pocstar.common.utils.AppUtils;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.LedUtils;
import com.galdetia.pocstar.common.utils.RecorderStorageUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityRecorderCameraBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to two sensors, and onSensorChanged branches on the sensor type. The accelerometer is
 * registered in initView when the flip setting is on, and the light sensor in onStart for night
 * mode 3. Both are unregistered together in onDestroy.
 */
public class RecorderCameraActivity extends PocBaseActivity<RecorderCameraPresenter, LargeActivityRecorderCameraBinding>
        implements RecorderCameraContract.View, SensorEventListener {
    /**
     * 拍照/录像前的延迟时间(毫秒)
     */
    private final long CAMERA_COLLING_TIME = 200;
    /**
     * 无需提前操作
     */
    private final int PRE_TYPE_NONE = 0;
    /**
     * 提取帧成功返回后拍照
     */
    private final int PRE_TYPE_TAKE_PICTURE = 1;
    /**
     * 提取帧成功后开始录制视频
     */
    private final int PRE_TYPE_TAKE_VIDEO = 2;

    /**
     * Free-space thresholds in bytes. 1024*1024*1024 = 1,073,741,824 is computed in int
     * arithmetic, which fits below Integer.MAX_VALUE, and 100 MiB is 104,857,600.
     */
    private final long size1G = 1024 * 1024 * 1024;

    private final long size100M = 1024 * 1024 * 100;

    /**
     * Target preview area in pixels, set to the photo setting divided by 10; a setting of
     * 8,000,000 gives 800,000.
     */
    private int pictureSize = 0;

    /**
     * Target short edge in pixels for the video preview: 480, 720 or 1080.
     */
    private int videoSize = 0;

    /**
     * Byte length of the last finished clip; it is the amount delFile tries to free before the
     * next looping segment.
     */
    private long newFilesize = 0;

    /**
     * Set by initFileConfig from initData; refreshStorage dereferences parentDir, so it relies on
     * that having run.
     */
    private File videoDir, imgDir, parentDir;

    private LocationClient mLocationClient;

    private boolean isTakingPhoto = false;

    /**
     * Single instances that brightnessNightTask swaps onto the camera each time it turns the light
     * on or off.
     */
    private final BlackAndWhiteFilter blackAndWhiteFilter = new BlackAndWhiteFilter();

    private final NoFilter noFilter = new NoFilter();

    /**
     * Last orientation derived from the accelerometer, either 0 or 180; the rotation constants are
     * updated only when this changes.
     */
    private int startDegree = 0;

    /**
     * Light-sensor list, queried once and cached for later onStart calls.
     */
    private List<Sensor> lightSensors;

    private SensorManager sensorManager;

    /**
     * Time of the last light-on in brightnessNightTask, used for its 3.5 s hold.
     */
    private long OpenTime = 0;

    /**
     * Delay in milliseconds before the first proximityNightTask run after onStart.
     */
    private final long delayedTime = 2000;

    /**
     * Shared by the frame-processor callback and setFetchFrameDoThing, both under this object's
     * lock. False means the next preview frame will fire the pending action.
     */
    boolean hasFirstFrame = false;

    /**
     * 提前操作
     */
    private int preExeWithFetchFrame = PRE_TYPE_NONE;

    /**
     * Returns false for only one Build.MODEL value; on that device realRecordVideo uses takeVideo
     * instead of takeVideoSnapshot.
     */
    private boolean isVideoSnapType() {
        if (Build.MODEL.equals("DSJ-HYTS5A1")) {
            return false;
        }
        return true;
    }

    @Override
    public LargeActivityRecorderCameraBinding initViewBinding(LayoutInflater layoutInflater) {
        return LargeActivityRecorderCameraBinding.inflate(layoutInflater);
    }

    @Override
    public RecorderCameraPresenter createPresenter() {
        return new RecorderCameraPresenter(this);
    }

    /**
     * Stores the action code under "type". initView and initData handle 2 (photo) and 3 or 4
     * (video); onNewIntent also handles 5 (stop recording).
     */
    public static void startWithType(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ActivityUtils.startActivity(bundle, RecorderCameraActivity.class);
    }

    @Override
    public void initView() {
        CameraLogger.setLogLevel(0);
        DeviceAdapterHelper.initCameraView(viewBinding.camera);
        // The accelerometer is registered only when the flip setting is on; the first listed
        // sensor is used.
        if (RWWrapper.getVideoSensorFlip()) {
            // 加速度传感器
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
            if (sensorList != null && !sensorList.isEmpty()) {
                Sensor sensor = sensorList.get(0);
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }


        // Any other type, including the -1 default, leaves the camera mode as DeviceAdapterHelper
        // configured it.
        switch (getIntent().getIntExtra("type", -1)) {
            case 2:// 拍照
                viewBinding.camera.setMode(Mode.PICTURE);
                break;
            case 3:
            case 4:// 录像
                viewBinding.camera.setMode(Mode.VIDEO);
                break;
        }

        viewBinding.camera.setFacing(Facing.BACK);
        viewBinding.camera.setVideoCodec(VideoCodec.DEVICE_DEFAULT);
        viewBinding.camera.setAudioCodec(AudioCodec.DEVICE_DEFAULT);
        viewBinding.camera.setPictureFormat(PictureFormat.JPEG);
        // 不使用设备方向
        viewBinding.camera.setUseDeviceOrientation(false);
        // 最大时长 ，  超过最大事长后 会 stopVideo
        viewBinding.camera.setVideoMaxDuration((int) RWWrapper.getRecorderFileLength());
        viewBinding.camera.setPreviewFrameRate(30f);

        pictureSize = (int) RWWrapper.getRecorderPhotoSize() / 10;
        String videoSizeStr = RWWrapper.getRecorderVideoSize();
        // Any value other than "low" or "middle" falls through to 1080.
        if (videoSizeStr.equals("low")) {
            videoSize = 480;
        } else if (videoSizeStr.equals("middle")) {
            videoSize = 720;
        } else {
            videoSize = 1080;
        }

        // Bit rates in bits per second: 450,000, 1,300,000, or 3,000,000 for any other value,
        // including "high".
        String videoBit = RWWrapper.getRecorderVideoBps();
        if (videoBit.equals("low")) {
            viewBinding.camera.setVideoBitRate(450 * 1000);
        } else if (videoBit.equals("middle")) {
            viewBinding.camera.setVideoBitRate(1300 * 1000);
        } else {
            viewBinding.camera.setVideoBitRate(3000 * 1000);
        }

        viewBinding.camera.setPictureSize(SizeSelectors.smallest());

        // Fires the pending action once per reset of hasFirstFrame. Later frames find the flag
        // already true and do nothing. onCameraFirstFrameAfter runs with the lock held, but its
        // work is posted to the UI thread.
        viewBinding.camera.addFrameProcessor(frame -> {
            synchronized (this) {
                if (!hasFirstFrame) {
                    hasFirstFrame = true;
                    onCameraFirstFrameAfter();
                }
            }
        });
        // Returns a one-element list, so the camera gets exactly the size chosen here from the
        // sizes DeviceAdapterHelper allows.
        viewBinding.camera.setPreviewStreamSize(sourceList -> {

            List<Size> sizes = DeviceAdapterHelper.getSupportPreviewSize(sourceList);

            List<Size> backList = new ArrayList<>();
            Size size = null;
            // Keeps the size whose area is closest to pictureSize, and ties go to the later
            // candidate. With a target of 800,000, 1280x720 (921,600, off by 121,600) beats
            // 800x600 (480,000, off by 320,000).
            if (viewBinding.camera.getMode() == Mode.PICTURE) {
                for (Size temp : sizes) {
                    LogManger.print(TAG, "预览尺寸(PICTURE)：" + temp);
                    if (size == null) {
                        size = temp;
                    } else {
                        int defaultSize = pictureSize;
                        int sizeTemp = size.getWidth() * size.getHeight();
                        int temSize = temp.getWidth() * temp.getHeight();
                        if (Math.abs(sizeTemp - defaultSize) < Math.abs(temSize - defaultSize)) {
                            continue;
                        }
                        size = temp;
                    }
                }
                LogManger.print(TAG, "预览尺寸选择结果(PICTURE): " + size);
            } else {
                // The first candidate is taken even if it is too small; later ones must reach
                // videoSize on the short edge and be closer to it. For a target of 720 and
                // candidates 640x480, 1920x1080 and 1280x720, the order is: start at 480; 1080 is
                // off by 360, which is worse than 240, so it is skipped; 720 is off by 0, so it
                // wins.
                for (Size temp : sizes) {
                    LogManger.print(TAG, "预览尺寸(VIDEO)：" + temp);
                    if (size == null) {
                        size = temp;
                    } else {
                        // 跳过短边小于目标分辨率的尺寸
                        if (Math.min(temp.getHeight(), temp.getWidth()) < videoSize) {
                            continue;
                        }
                        int defaultSize = videoSize;
                        int sizeTemp = Math.min(size.getHeight(), size.getWidth());
                        int temSize = Math.min(temp.getHeight(), temp.getWidth());
                        if (Math.abs(sizeTemp - defaultSize) < Math.abs(temSize - defaultSize)) {
                            continue;
                        }
                        size = temp;
                    }
                }
                LogManger.print(TAG, "预览尺寸选择结果(VIDEO): " + size);
            }

            backList.add(size);
            return backList;
        });

        viewBinding.camera.addCameraListener(new CameraListener() {
            @Override
            public void onCameraError(@NonNull CameraException exception) {
                super.onCameraError(exception);
                exception.printStackTrace();
                LogManger.print(TAG, "onCameraError : " + exception.toString());
                // Only a picture failure clears isTakingPhoto; other camera errors leave the flag
                // and recording state unchanged.
                if (exception.getReason() == CameraException.REASON_PICTURE_FAILED) {
                    isTakingPhoto = false;
                }
            }

            @Override
            public void onVideoRecordingStart() {
                super.onVideoRecordingStart();
                // The timer keeps its base across segments, because realRecordVideo resets the
                // base only for the first segment, so the shown time spans the whole recording.
                viewBinding.tvTimeRecordVideo.start();
                CommandSetWrapper.ledControl("VIDEO_RECORD", 1L);
            }

            @Override
            public void onVideoRecordingEnd() {
                super.onVideoRecordingEnd();
                viewBinding.tvTimeRecordVideo.stop();
            }

            @Override
            public void onPictureTaken(@NonNull PictureResult result) {

                LogManger.print(TAG, "onPictureTaken");
                if (!viewBinding.camera.isTakingVideo()) {
                    // 在还有视频录制时 不能关闭灯光
                    CommandSetWrapper.ledControl("SNAPSHOT", 0L);
                }

                if (RWWrapper.getRecorderRingTips()) {
                    // 播放拍照提示音
                    PlayToneWrapper.playCameraViewTone(viewBinding.camera);
                }

                refreshStorage();

                String fileName = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMddHHmmss")) + ".jpg";
                File file = new File(imgDir, fileName);
                // Saving is asynchronous; a null file means the write failed. On success, the
                // toast and the clearing of isTakingPhoto are delayed by 1000 ms on the UI thread.
                result.toFile(file, file1 -> {
                    if (file1 == null) {
                        LogManger.print(TAG, "onPictureTaken > save > failed > " + file.getAbsolutePath());
                        isTakingPhoto = false;
                        return;
                    }
                    LogManger.print(TAG, "onPictureTaken > save > success > " + file.getAbsolutePath());
                    ThreadUtils.runOnUiThreadDelayed(() -> {
                        // 拍照完成提示
                        showToastById(R.string.recorder_camera_capture_finish);
                        isTakingPhoto = false;
                    }, 1000);
                });
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {

                refreshStorage();

                LogManger.print(TAG, "onVideoTaken : " + result.getFile().getAbsolutePath());
                // Remembered so that delFile can free about one clip's worth of space if the next
                // segment is short of storage.
                newFilesize = result.getFile().length();
                LogManger.print(TAG, "getTerminationReason = " + result.getTerminationReason());

                // On a non-zero reason, startRecordVideo(true) continues with no start prompt, and
                // the recording state stays true. Reason 0 is the ordinary stop that ends the
                // whole session.
                if (result.getTerminationReason() != 0) {
                    // 因录像达到上限后结束录像
                    // 继续录制下一段
                    startRecordVideo(true);
                } else {
                    // 关闭录像
                    VideoWrapper.instance().setVideoState(VideoWrapper.STATE_RECORDING, false);
                    viewBinding.tvTimeRecordVideo.setVisibility(View.GONE);
                    if (RWWrapper.getRecorderRingTips()) {
                        TtsManager.playNormalTts(R.string.recorder_stop_video,true);
                    }
                    if (RWWrapper.getRecorderVibratorTips()) {
                        VibrateUtils.vibrate(300);
                    }
                }
            }

        });

        viewBinding.vsbZoom.setIndicatorTextDecimalFormat("0x");
        viewBinding.vsbZoom.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // A bar value of 1 gives zoom 0, 6 gives 0.5 and 11 gives 1.0.
                viewBinding.camera.setZoom((leftValue - 1) / 10);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    /**
     * 首帧到达后执行预设的拍照或录像任务
     */
    private void onCameraFirstFrameAfter() {
        // Runs on the frame processor's thread with the lock held. The capture methods only post
        // delayed work to the UI thread, so the camera calls happen there.
        LogManger.print(TAG, "首帧加载完成，开始自动处理首次拍照和录像逻辑");
        switch (preExeWithFetchFrame) {
            case PRE_TYPE_TAKE_PICTURE:
                realCaptureImg();
                break;
            case PRE_TYPE_TAKE_VIDEO:
                realRecordVideo();
                break;
            default:
        }
        // Consumed so each request runs once, even if hasFirstFrame is reset later by another
        // request.
        preExeWithFetchFrame = PRE_TYPE_NONE;
    }

    @Override
    public void initData() {
        // Must come first, because refreshStorage and the capture paths below read the directories
        // it sets.
        initFileConfig();
        // 显示用户名，获取失败时显示IMEI
        String username = AccountWrapper.instance().getMyselfName();
        // Falls back to the IMEI when not logged in or when the name is empty; the same text goes
        // to the watermark.
        if (!AccountWrapper.instance().isLogined(false) || TextUtils.isEmpty(username)) {
            String imei = PhoneUtils.getIMEI();
            LogManger.print(TAG, "账户位置获取用户名失败,使用imei = " + imei);
            viewBinding.tvUser.setText(imei);
            viewBinding.tvUserWatermark.setText(imei);
        } else {
            viewBinding.tvUser.setText(username);
            viewBinding.tvUserWatermark.setText(username);
        }

        // timeTask reposts itself every second until onDestroy removes it.
        ThreadUtils.runOnUiThread(timeTask);
        refreshStorage();

        // 刷新拍照和录像分辨率
        long photo = RWWrapper.getRecorderPhotoSize();
        LogManger.print(TAG, "执法记录页面,获取拍照分辨率 = " + photo);
        // Only these five exact settings get a label; any other value leaves tvPhotoSize
        // unchanged.
        if (photo == 4000000L) {
            viewBinding.tvPhotoSize.setText(R.string.recorder_settingitem_photo_4m);
        } else if (photo == 8000000L) {
            viewBinding.tvPhotoSize.setText(R.string.recorder_settingitem_photo_8m);
        } else if (photo == 16000000L) {
            viewBinding.tvPhotoSize.setText(R.string.recorder_settingitem_photo_16m);
        } else if (photo == 30000000L) {
            viewBinding.tvPhotoSize.setText(R.string.recorder_settingitem_photo_30m);
        } else if (photo == 40000000L) {
            viewBinding.tvPhotoSize.setText(R.string.recorder_settingitem_photo_40m);
        }

        String videoSize = RWWrapper.getRecorderVideoSize();
        LogManger.print(TAG, "执法记录页面,获取录像分辨率 = " + videoSize);
        if (videoSize.equals("high")) {
            viewBinding.tvVideoSize.setText(R.string.recorder_settingitem_net_size_high);
        } else if (videoSize.equals("middle")) {
            viewBinding.tvVideoSize.setText(R.string.recorder_settingitem_net_size_middle);
        } else if (videoSize.equals("low")) {
            viewBinding.tvVideoSize.setText(R.string.recorder_settingitem_net_size_low);
        }

        initLocation();

        AppUtils.wakeUpAndUnlock();

        // Starts the requested action on first launch; type 5 does nothing here.
        switch (getIntent().getIntExtra("type", -1)) {
            case 2:// 拍照
                startCaptureImg();
                break;
            case 3:
            case 4:// 录像
                startRecordVideo(false);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        AppUtils.wakeUpAndUnlock();
        // Types 2 to 4 are ignored while a photo is pending. Type 3 toggles recording. Type 4 only
        // starts, and startRecordVideo returns at once if a recording is already running.
        switch (getIntent().getIntExtra("type", -1)) {
            case 2:// 拍照
                if (isTakingPhoto) {
                    LogManger.print(TAG, "onNewIntent > capture > isTakingPhoto = true");
                    return;
                }
                startCaptureImg();
                break;
            case 3:// 录像
                if (isTakingPhoto) {
                    LogManger.print(TAG, "onNewIntent > video > isTakingPhoto = true");
                    return;
                }
                if (viewBinding.camera.isTakingVideo()) {
                    stopVideo();
                } else {
                    AppUtils.wakeUpAndUnlock();
                    startRecordVideo(false);
                }
                break;
            case 4:// 录像
                if (isTakingPhoto) {
                    LogManger.print(TAG, "onNewIntent > video > isTakingPhoto = true");
                    return;
                }
                AppUtils.wakeUpAndUnlock();
                startRecordVideo(false);
                break;
            case 5:// 停止录像
                stopVideo();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opens the camera on every start; onStop closes it, so the frame processor sees a fresh
        // stream after returning.
        viewBinding.camera.open();
        long nightMode = RWWrapper.getRecorderNightMode();
        // Mode 1 polls the proximity value every 2 s after an initial delay. Mode 2 polls
        // brightness at once. Mode 3 registers the default light sensor when one exists, and mode
        // 4 enables automatic IR control.
        if (nightMode == 1) {
            ThreadUtils.runOnUiThreadDelayed(proximityNightTask, delayedTime);
        } else if (nightMode == 2) {
            ThreadUtils.runOnUiThread(brightnessNightTask);
        } else if (nightMode == 3) {
            if (sensorManager == null) {
                sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            }
            if (lightSensors == null) {
                lightSensors = sensorManager.getSensorList(Sensor.TYPE_LIGHT);
            }
            if (lightSensors != null && !lightSensors.isEmpty()) {
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT), SensorManager.SENSOR_DELAY_NORMAL);
            }
        } else if (nightMode == 4) {
            LedUtils.irAutoControlVT980Q(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Stops any recording before closing the camera. Only the polling tasks of modes 1 and 2
        // are removed here; the sensor listener and IR control are released in onDestroy.
        stopVideo();
        viewBinding.camera.close();
        long nightMode = RWWrapper.getRecorderNightMode();
        if (nightMode == 1) {
            ThreadUtils.getMainHandler().removeCallbacks(proximityNightTask);
        } else if (nightMode == 2) {
            ThreadUtils.getMainHandler().removeCallbacks(brightnessNightTask);
        }
        super.onStop();
    }

    public void initFileConfig() {
        RecorderStorageUtils.instance().initStoragePathFile();

        parentDir = RecorderStorageUtils.instance().getParentDir();
        // Photos are written to imgDir and videos to videoDir; parentDir is the common storage
        // root used for the free-space display.
        imgDir = RecorderStorageUtils.instance().getStorageFile(1, false);
        videoDir = RecorderStorageUtils.instance().getStorageFile(3, false);
    }


    private void refreshStorage() {
        // Shows the free space of parentDir's filesystem, formatted with one decimal;
        // 1,610,612,736 bytes shows as about 1.5 GB.
        String size = ConvertUtils.byte2FitMemorySize(FileUtils.getFsAvailableSize(parentDir.getAbsolutePath()), 1);
        viewBinding.tvStorage.setText(size);
    }


    private void initLocation() {
        try {
            // Requests high-accuracy fixes in bd09ll coordinates every 3000 ms, each delivered to
            // bdAbstractLocationListener. Any exception is only printed, leaving the overlay
            // without a position.
            mLocationClient = new LocationClient(BaseApplication.context());
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            option.setScanSpan(3000);
            mLocationClient.setLocOption(option);
            mLocationClient.registerLocationListener(bdAbstractLocationListener);
            mLocationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void startCaptureImg() {
        // Returns while the camera is still taking a picture; the pending flag checked further
        // down covers the time until the file is saved.
        if (viewBinding.camera.isTakingPicture()) {
            LogManger.print(TAG, "captureImg return isTakingPicture");
            return;
        }
        LogManger.print(TAG, "captureImg");
        // Photos are refused below 100 MiB free and only warned about below 1 GiB. The storage
        // checks come before the isTakingPhoto guard, so their toasts can show while a photo is
        // still in progress.
        boolean orExistsDir = FileUtils.createOrExistsDir(imgDir);
        LogManger.print(TAG, "captureImg > orExistsDir:" + orExistsDir);
        if (!orExistsDir) {
            return;
        }

        long fsAvailableSize = FileUtils.getFsAvailableSize(imgDir.getAbsolutePath());
        if (fsAvailableSize < size100M) {
            // 拍照空间不足
            ToastUtils.showLong(R.string.recorder_file_disk_full_img);
            return;
        }
        if (fsAvailableSize < size1G) {
            // 存储空间不足
            ToastUtils.showLong(R.string.recorder_file_space_insufficient);
        }
        // Cleared one second after the picture file is saved, or at once if taking or saving it
        // fails. Until then, capture intents and video intents from onNewIntent are ignored.
        if (isTakingPhoto) {
            return;
        }
        isTakingPhoto = true;

        if (viewBinding.camera.getMode() != Mode.PICTURE && !viewBinding.camera.isTakingVideo()) {
            // 不在视频录制时才能切换
            // 切换画面
            viewBinding.camera.setMode(Mode.PICTURE);
        }
        // The capture itself waits for the next first frame, after any mode switch has restarted
        // the preview.
        setFetchFrameDoThing(PRE_TYPE_TAKE_PICTURE);
    }

    /**
     * 开始录像，isStep 为 true 时表示达到上限后继续录制下一段
     */
    private void startRecordVideo(boolean isStep) {
        // Returning here makes repeated start requests harmless during a recording.
        if (viewBinding.camera.isTakingVideo()) {
            LogManger.print(TAG, "recordVideo return isTakingVideo");
            return;
        }

        boolean orExistsDir = FileUtils.createOrExistsDir(videoDir);
        LogManger.print(TAG, "recordVideo > orExistsDir:" + orExistsDir);
        if (!orExistsDir) {
            return;
        }

        long fsAvailableSize = FileUtils.getFsAvailableSize(videoDir.getAbsolutePath());
        LogManger.print(TAG, "RecorderCameraActivity > recordVideo > fsAvailableSize = " + fsAvailableSize);
        // Below 1 GiB, a looping segment frees space on a single background thread. It deletes
        // about newFilesize bytes, then calls recordVideo2 on the UI thread, which skips this
        // check. Otherwise recording stops with a toast, sound and vibration.
        if (fsAvailableSize < size1G) {
            // 存储空间不足
            if (isStep && RWWrapper.getRecorderVideoRepeat()) {
                ThreadUtils.getSinglePool().execute(() -> {
                    delFile(newFilesize);
                    ThreadUtils.runOnUiThread(() -> {
                        refreshStorage();
                        recordVideo2(true);
                    });
                });
                return;
            }

            ToastUtils.showLong(R.string.recorder_file_disk_full_video);
            // Only a segment had already set the recording state true in an earlier recordVideo2
            // call; a first start has not reached it.
            if (isStep) {
                VideoWrapper.instance().setVideoState(VideoWrapper.STATE_RECORDING, false);
            }
            if (RWWrapper.getRecorderRingTips()) {
                TtsManager.playNormalTts(R.string.recorder_stop_video,true);
            }
            if (RWWrapper.getRecorderVibratorTips()) {
                VibrateUtils.vibrate(300);
            }
            viewBinding.tvTimeRecordVideo.setVisibility(View.GONE);
            return;
        }

        recordVideo2(isStep);
    }

    private void recordVideo2(boolean isStep) {
        // Names have one-second resolution (yyyyMMddHHmmss.mp4), and createOrExistsFile also
        // succeeds when the file already exists.
        String fileName = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMddHHmmss")) + ".mp4";
        File file = new File(videoDir, fileName);
        if (FileUtils.createOrExistsFile(file)) {
            if (viewBinding.camera.getMode() != Mode.VIDEO) {
                // 切换画面
                viewBinding.camera.setMode(Mode.VIDEO);
            }
            // Set before recording starts. It is cleared in onVideoTaken on a normal stop (reason 0)
            // and in startRecordVideo when a looping step stops for lack of space.
            VideoWrapper.instance().setVideoState(VideoWrapper.STATE_RECORDING, true);
            // Read later by realRecordVideo; a second request before the first frame arrives
            // overwrites both.
            tempIsStep = isStep;
            tempVideoFile = file;
            setFetchFrameDoThing(PRE_TYPE_TAKE_VIDEO);
        } else {
            showToastById(R.string.recorder_camera_makefile_error);
        }
    }

    private boolean tempIsStep = false;
    private File tempVideoFile = null;

    /**
     * Waits CAMERA_COLLING_TIME on the UI thread and then grabs a snapshot from the preview; the
     * result arrives in onPictureTaken.
     */
    private void realCaptureImg() {
        // 延迟一会再拍照
        ThreadUtils.runOnUiThreadDelayed(() -> {
            if (RWWrapper.getRecorderVibratorTips()) {
                VibrateUtils.vibrate(300);
            }
            viewBinding.camera.takePictureSnapshot();
        }, CAMERA_COLLING_TIME);

    }

    private void realRecordVideo() {
        // Reached only through a pending video action, which recordVideo2 sets after assigning
        // tempVideoFile.
        if (tempVideoFile == null) {
            showToastById(R.string.recorder_camera_makefile_error);
            return;
        }
        // 延迟一会再开始录像
        ThreadUtils.runOnUiThreadDelayed(() -> {
            // Only the first segment resets the timer and plays the start prompts; later segments
            // continue silently.
            if (!tempIsStep) {
                viewBinding.tvTimeRecordVideo.setBase(SystemClock.elapsedRealtime());
                viewBinding.tvTimeRecordVideo.setVisibility(View.VISIBLE);

                if (RWWrapper.getRecorderRingTips()) {
                    TtsManager.playNormalTts(R.string.recorder_start_video,true);
                }
                if (RWWrapper.getRecorderVibratorTips()) {
                    VibrateUtils.vibrate(300);
                }
            }
            if (isVideoSnapType()) {
                viewBinding.camera.takeVideoSnapshot(tempVideoFile);
            } else {
                viewBinding.camera.takeVideo(tempVideoFile);
            }
        }, CAMERA_COLLING_TIME);
    }

    /**
     * 设置首帧到达后要执行的任务
     */
    private void setFetchFrameDoThing(int type) {
        // Both fields change under the lock that the frame processor takes, so it never pairs the
        // new action with a stale true flag. Clearing the flag makes the very next frame trigger
        // the action.
        synchronized (this) {
            preExeWithFetchFrame = type;
            // 重置 首帧状态
            hasFirstFrame = false;
        }
    }

    private void stopVideo() {
        LogManger.print(TAG, "recordVideo > stopVideo:" + viewBinding.camera.isTakingVideo());
        // Does nothing when no recording is running; after a stop, onVideoTaken receives the
        // finished clip.
        if (viewBinding.camera.isTakingVideo()) {
            viewBinding.camera.stopVideo();
        }
    }


    public void switchCamera(View v) {
        // Any facing other than BACK, including the RED facing set by night mode 1, switches to
        // BACK.
        if (viewBinding.camera.getFacing() == Facing.BACK) {
            viewBinding.camera.setFacing(Facing.FRONT);
        } else {
            viewBinding.camera.setFacing(Facing.BACK);
        }
    }

    /**
     * Deletes the oldest video files until needSize bytes are freed. In the name-sorted parent of
     * videoDir, it takes the first entry and deletes that entry's first file, subtracting its
     * length. An empty or plain-file first entry is deleted itself, unless it is videoDir. The
     * loop stops once needSize drops below 0, or when nothing is left. Freeing 300 MB from files
     * of 200 MB and 150 MB leaves 100 MB and then -50 MB, so the loop stops. A needSize of 0 still
     * deletes one file.
     */
    private void delFile(long needSize) {
        while (true && needSize >= 0) {
            File parentFile = videoDir.getParentFile();
            if (parentFile == null) {
                break;
            }
            File[] files = parentFile.listFiles();
            if (files != null && files.length > 0) {
                Arrays.sort(files, (t0, t1) -> t0.getName().compareTo(t1.getName()));
                File[] fs = files[0].listFiles();
                if (fs != null && fs.length > 0) {
                    Arrays.sort(fs, (t0, t1) -> t0.getName().compareTo(t1.getName()));
                    needSize -= fs[0].length();
                    LogManger.print(TAG, "删除" + fs[0] + ",大小" + fs[0].length());
                    FileUtils.delete(fs[0]);
                } else {
                    if (videoDir.getName().equals(files[0].getName())) {
                        break;
                    }
                    FileUtils.delete(files[0]);
                }
            } else {
                break;
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogManger.print("LOG_TAG_COMM", "RecorderCameraActivity onKeyDown=" + keyCode);
        switch (keyCode) {
            // Back is consumed while recording, so the screen cannot be left during a recording;
            // other keys go to the base class.
            case KeyEvent.KEYCODE_BACK:
                // 如果在录播 不能关闭
                if (viewBinding.camera.isTakingVideo()) {
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases everything acquired earlier: the camera, night-mode hardware, the clock task,
        // the location client, the LED theme and the sensor listeners.
        viewBinding.camera.destroy();
        int recorderNightMode = (int) RWWrapper.getRecorderNightMode();
        if (recorderNightMode == 1) {
            ApiManager.getInstance().getDeviceManager().setInfraredBrightness(0);
            ApiManager.getInstance().getDeviceManager().setCameraMode(0);
        } else if (recorderNightMode == 3) {
            mPresenter.controlRedLed(false);
        }
        if (DeviceUtils.isVT980Q()) {
            LedUtils.irAutoControlVT980Q(false);// 关闭自动控制
            LedUtils.irControlVT980Q(false);// 关闭红外灯
        }
        ThreadUtils.getMainHandler().removeCallbacks(timeTask);
        if (null != mLocationClient) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(bdAbstractLocationListener);
        }

        CommandSetWrapper.ledControl("ON_STANDBY", CloudControlWrapper.getLedThemeLoop(false));

        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    private final Runnable timeTask = new Runnable() {
        @Override
        public void run() {
            // Reposts itself every 1000 ms; removeCallbacks in onDestroy ends the chain.
            String currentTime = TimeUtils.getNowString();
            viewBinding.tvTime.setText(currentTime);
            viewBinding.tvTimeWatermark.setText(currentTime);
            ThreadUtils.runOnUiThreadDelayed(this, 1000);
        }
    };

    private final BDAbstractLocationListener bdAbstractLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //获取定位类型、定位错误返回码
            int errorCode = location.getLocType();
            // Only these location type codes update the overlay; any other code keeps the last
            // shown position. The E and N letters are fixed, so negative coordinates show with a
            // minus sign.
            if (errorCode == 61 || errorCode == 161 || errorCode == 68 || errorCode == 65 || errorCode == 66) {
                String position = "E " + location.getLongitude() + " N " + location.getLatitude();
                viewBinding.tvLocation.setText(position);
                viewBinding.tvLocationWatermark.setText(position);
            }
        }
    };

    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void onEvent(VideoEvent event) {
        // Code 1 closes the screen with a toast. onStop then stops any recording and closes the
        // camera.
        if (event.code == 1) {
            LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", VideoWrapper.instance().stateString());
            LogManger.print(Log.INFO, "LOG_TAG_VIDEO_CHAT", "正在被视频强拉");
            ToastUtils.showShort(R.string.DISPATCHER_IS_PULLING_THE_VIDEO);
            ActivityUtils.finishActivity(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        int blackTime = 3;
        if (sensorEvent.sensor.getType() == Sensor.TYPE_LIGHT) {
            float value = sensorEvent.values[0];
            LogManger.print(Log.INFO, "LOG_TAG_VIDEO_CHAT", "光感值：" + value);

            // The counters track consecutive readings on each side of 40. The red LED turns on at
            // the fourth dark reading in a row, or at once on a reading of exactly 0. It turns off
            // at the fourth bright reading in a row.
            if (value < 40) {
                nightCheckTimes++;
                lightCheckTimes = 0;
            } else {
                lightCheckTimes++;
                nightCheckTimes = 0;
            }

            if (nightCheckTimes > blackTime || value == 0) {
                mPresenter.controlRedLed(true);
            } else if (lightCheckTimes > blackTime) {
                mPresenter.controlRedLed(false);
            }
        } else if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];

            //手机横屏， x轴数值必然比y,z大出很多
            if (Math.abs(x) > Math.abs(y) && Math.abs(x) > Math.abs(z)) {
                return;
            }
            int d;
            if (Math.abs(y) > Math.abs(z)) {
                // yz取y值正负判断
                d = y > 0 ? 0 : 180;
            } else {
                d = z > 0 ? 0 : 180;
            }
            if (startDegree != d) {
                // 角度变化
                startDegree = d;
                LogManger.debug("LOG_TAG_VIDEO_CHAT", "视频翻转 startDegree = " + startDegree);
                CustomConstants.front_media_camera_rotate = (startDegree == 180) ? 180 : 0;
                CustomConstants.back_media_camera_rotate = (startDegree == 180) ? 180 : 0;
                viewBinding.camera.reloadDisplayOrientation();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    /**
     * 夜视模式：根据亮度值开关补光灯并切换黑白滤镜
     */
    private final Runnable brightnessNightTask = new Runnable() {
        @Override
        public void run() {
            // Reads a numeric value from the first device file. Below -20 it turns the light on,
            // sets the black-and-white filter and records OpenTime. Above 0 it turns both off.
            // Values from -20 to 0 leave them unchanged.
            String value = FileIOUtils.readFile2String("/sys/devices/virtual/main_flashlight/main_flashlight/cam_brightval_enable");
            if (!TextUtils.isEmpty(value)) {
                value = value.trim();
            }
            if (!TextUtils.isEmpty(value) && Integer.parseInt(value) < -20) {
                //打开
                FileIOUtils.writeFileFromString("/sys/devices/virtual/main_flashlight/main_flashlight/main_flashlight_enable", "1");
                viewBinding.camera.setFilter(blackAndWhiteFilter);
                OpenTime = System.currentTimeMillis();
            } else if (!TextUtils.isEmpty(value) && Integer.parseInt(value) > 0) {
                long l = System.currentTimeMillis() - OpenTime;
                //打开3.5秒以内不会关闭灯光，而是延迟2秒钟后再读取
                if (l < 3500) {
                    ThreadUtils.runOnUiThreadDelayed(this, 2000);
                    return;
                }
                FileIOUtils.writeFileFromString("/sys/devices/virtual/main_flashlight/main_flashlight/main_flashlight_enable", "0");
                viewBinding.camera.setFilter(noFilter);
            }
            ThreadUtils.runOnUiThreadDelayed(this, 2000);
        }
    };

    /**
     * 夜视模式：根据距离传感器值切换红外摄像头和红外灯
     */
    private final Runnable proximityNightTask = new Runnable() {
        @Override
        public void run() {
            try {

                int proximitySensorValue = ApiManager.getInstance().getDeviceManager().getProximitySensorValue();
                LogManger.print(TAG, "night_mode > proximitySensorValue=" + proximitySensorValue);

                // Values of 5 or less switch to the RED facing with infrared on; values above 35
                // restore BACK. Values from 6 to 35 keep the current state, so the two states do
                // not flap.
                if (proximitySensorValue <= 5) {

                    try {
                        viewBinding.camera.setFacing(Facing.RED);
                        ApiManager.getInstance().getDeviceManager().setInfraredBrightness(100);
                        ApiManager.getInstance().getDeviceManager().setCameraMode(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (proximitySensorValue > 35) {
                    ApiManager.getInstance().getDeviceManager().setInfraredBrightness(0);
                    ApiManager.getInstance().getDeviceManager().setCameraMode(0);
                    viewBinding.camera.setFacing(Facing.BACK);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Reposts every 2000 ms even after a RemoteException; onStop removes it in mode 1.
            ThreadUtils.runOnUiThreadDelayed(this, 2000);
        }
    };

    /**
     * Consecutive light-sensor readings at or above 40 and below 40; each counter resets when the
     * other side is seen.
     */
    private int lightCheckTimes = 0;
    private int nightCheckTimes = 0;

}
