/*
 * Plays a video file whose path comes in the "path" extra, and can follow the accelerometer to set
 * a static camera rotation offset in VideoCapturerAndroid. start packs the path into a Bundle and
 * launches the activity. initView finishes at once if the file is missing; otherwise it registers
 * the sensor listener when RWWrapper.getVideoSensorFlip() is true, attaches a MediaController and
 * starts playback. onSensorChanged sorts each reading into 0 or 180 degrees and writes both front
 * and back offsets only when that value changes. onDestroy stops playback and unregisters the
 * listener, and onKeyDown delays finishing by one second for KEYCODE_UNKNOWN.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.MediaController;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.contract.RecorderVideoPlayContract;
import com.galdetia.pocstar.common.presenter.RecorderVideoPlayPresenter;
import com.galdetia.pocstar.large.databinding.LargeActivityRecorderVideoplayBinding;

import java.io.File;
import java.util.List;

import org.webrtc.VideoCapturerAndroid;

public class RecorderVideoPlayActivity extends PocBaseActivity< RecorderVideoPlayPresenter, LargeActivityRecorderVideoplayBinding>
        implements RecorderVideoPlayContract.View, SensorEventListener {

    private SensorManager sensorManager;
    private List< Sensor > sensors;
    /**
     * Degree holds the latest orientation and startDegree the one last pushed to
     * VideoCapturerAndroid; both start at 0, so a first reading of 0 writes nothing.
     */
    private int Degree   = 0;
    private int startDegree = 0;

    @Override
    public LargeActivityRecorderVideoplayBinding initViewBinding ( LayoutInflater inflater){
        return LargeActivityRecorderVideoplayBinding.inflate(inflater);
    }

    @Override
    public RecorderVideoPlayPresenter createPresenter (){
        return new RecorderVideoPlayPresenter(this);
    }

    @Override
    public void initData (){
    }

    /**
     * 启动活动
     *
     * @param path 文件路径
     */
    public static void start ( String path ){
        Bundle bundle = new Bundle();
        // The key "path" must match the getStringExtra call in initView.
        bundle.putString("path", path);
        ActivityUtils.startActivity(bundle, RecorderVideoPlayActivity.class);
    }

    @Override
    public void initView (){

        //1.获取文件路径
        String path = getIntent().getStringExtra("path");

        //2.文件不存在则退出
        File file = new File(path);
        // A missing file finishes the activity before the sensor listener or playback is set up,
        // so onDestroy then finds sensorManager null.
        if (!file.exists()) {
            ActivityUtils.finishActivity(this);
            return;
        }

        //监听方向传感器以调整录像旋转方向
        if (RWWrapper.getVideoSensorFlip()) {
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
            // 参数三，采样频率
            sensorManager.registerListener(this, sensors.get(0), SensorManager.SENSOR_DELAY_GAME);
        }

        //3.设置视频路径
        viewBinding.video.setVideoPath(path);

        //4.设置播放控制器，拖动条等
        MediaController mediaController = new MediaController(this);
        // Binds the controller to the VideoView's playback controls and anchors its play, pause
        // and seek bar over the video.
        mediaController.setMediaPlayer(viewBinding.video);
        mediaController.setAnchorView(viewBinding.video);
        viewBinding.video.setMediaController(mediaController);

        //5.请求焦点；开始播放
        viewBinding.video.requestFocus();
        // Focus is requested before start so that key events reach the video view and its
        // controller.
        viewBinding.video.start();

    }

    @Override
    protected void onDestroy (){

        //停止播放
        viewBinding.video.stopPlayback();

        // sensorManager is set only when the flag was on and the file existed, so this skips
        // unregistering a listener that was never registered.
        if (RWWrapper.getVideoSensorFlip() && sensorManager != null) {
            // Mirrors the get(0) used at registration, so the same sensor is unregistered.
            if (sensors != null && sensors.size() > 0) {
                sensorManager.unregisterListener(this, sensors.get(0));
            }
        }

        super.onDestroy();
    }

    /**
     * 延迟1s关闭，防止关闭按钮粘滞性点击
     *
     * @param keyCode 按键码
     * @param event 按键事件
     * @return 对 KEYCODE_UNKNOWN 返回 false
     */
    @Override
    public boolean onKeyDown ( int keyCode, KeyEvent event ){if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            // finish runs 1000 ms later on the UI thread, and returning false leaves the key event
            // unconsumed.
            ThreadUtils.runOnUiThreadDelayed(this::finish, 1000);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }




    /**
     * 传感器回调
     */
    @Override public void onSensorChanged ( SensorEvent event ){

        // 获取三个方向值
        float[] values = event.values;
        float x = values[0];
        float y = values[1];
        float z = values[2];


        // Readings where x is the largest axis return early and keep the previous Degree, so no
        // offset change happens for them.
        if (Math.abs(x) > Math.abs(y) && Math.abs(x) > Math.abs(z)) {
            return;
        }

        // Otherwise the larger of y and z decides, with its sign picking 0 or 180; for example,
        // x=0.3, y=-9.5, z=1.0 gives |y| as the largest and y<0, so Degree becomes 180.
        if (Math.abs(y) > Math.abs(z)) {
            if (y > 0) {
                Degree = 0;
            } else {
                Degree = 180;
            }
        } else {
            if (z > 0) {
                Degree = 0;
            } else {
                Degree = 180;
            }
        }


        // 方向在 0 与 180 之间切换时更新摄像头旋转偏移
        if (startDegree != Degree) {
            startDegree = Degree;
            // Both offsets are static fields, so the value stays set after this activity ends;
            // onDestroy does not reset them to 0.
            VideoCapturerAndroid.frontOffsetRotate = (startDegree == 180 ? 180 : 0);
            VideoCapturerAndroid.backOffsetRotate = (startDegree == 180 ? 180 : 0);
        }

    }

    /**
     * Accuracy changes are ignored; only the raw values in onSensorChanged are used.
     */
    @Override public void onAccuracyChanged ( Sensor sensor, int accuracy ){
    }
}
