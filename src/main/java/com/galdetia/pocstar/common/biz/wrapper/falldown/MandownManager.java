/*
 * Detects falls with the accelerometer as a small state machine kept in weightlessAt and impactAt.
 * onSensorChanged turns each sample into a magnitude and a monotonic time and hands them to
 * onAcceleration. onAcceleration is synchronized with start and stop, so state and thresholds
 * never change halfway through a sample. Thresholds are copied from RWWrapper only in start, so a
 * new setting takes effect only after stop and start. A detected fall posts the event first and
 * then queues the SOS on the main thread.
 */
package com.galdetia.pocstar.common.biz.wrapper.falldown;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.SpConstants;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;

/**
 * 摔倒检测（加速度传感器）：失重（合加速度低于低阈值）后在规定时间内出现冲击（高于高阈值），
 * 之后保持静止达到等待时长，判定为摔倒：发 MandownEvent(0)（告警框）并发送摔倒 SOS（类型 1）。
 * 阈值取自 RWWrapper（start 时读取）；服务未开通或用户关闭开关（MAN_DOWN）时不检测。
 */
public class MandownManager implements SensorEventListener {

    private static final String TAG = "LOG_TAG_MANDOWN";
    /** 静止判定：合加速度与重力加速度之差小于该值 */
    private static final float STILL_TOLERANCE = 1.5f;
    /** 冲击后的晃动时间，期间不判断静止 */
    private static final long SETTLE_MS = 500;

    private static volatile MandownManager instance;

    /**
     * Main-looper handler, so sendSOS runs on the main thread after the current sensor callback
     * has returned.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SensorManager sensorManager;
    /**
     * True only when registerListener succeeded; it gates stop and every sample.
     */
    private boolean running = false;

    private boolean logEnable;
    private float highThreshold;
    private float lowThreshold;
    /**
     * differentTime is the longest gap in ms from the last low sample to an impact; waitTime is
     * counted in ms from the impact itself.
     */
    private long differentTime;
    private long waitTime;

    /** 失重时刻，0 表示未失重 */
    private long weightlessAt = 0;
    /** 冲击时刻，0 表示未冲击 */
    private long impactAt = 0;

    public static MandownManager getInstance() {
        if (instance == null) {
            synchronized (MandownManager.class) {
                if (instance == null) {
                    instance = new MandownManager();
                }
            }
        }
        return instance;
    }

    private MandownManager() {
    }

    /** 开始检测 */
    public synchronized void start() {
        if (running) {
            return;
        }
        // MAN_DOWN defaults to on when the preference was never set.
        if (!SOSWrapper.instance().manDownServiceEnable || !SPStaticUtils.getBoolean(SpConstants.MAN_DOWN, true)) {
            LogManger.print(Log.INFO, TAG, "man down detection off");
            return;
        }
        if (sensorManager == null) {
            sensorManager = (SensorManager) BaseApplication.context().getSystemService(Context.SENSOR_SERVICE);
        }
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null) {
            LogManger.print(Log.WARN, TAG, "no accelerometer");
            return;
        }
        logEnable = RWWrapper.getManDownLog();
        highThreshold = RWWrapper.getManDownHighThreshold();
        lowThreshold = RWWrapper.getManDownLowThreshold();
        differentTime = RWWrapper.getManDownDifferentTime();
        waitTime = RWWrapper.getManDownWaitTime();
        // Clears timestamps left from an earlier run so they cannot complete a fall.
        weightlessAt = 0;
        impactAt = 0;
        // If registration fails, running stays false, so a later start() tries again.
        running = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        LogManger.print(Log.INFO, TAG, "start detection running=" + running + " high=" + highThreshold + " low=" + lowThreshold
                + " diff=" + differentTime + " wait=" + waitTime);
    }

    /** 停止检测 */
    public synchronized void stop() {
        if (!running) {
            return;
        }
        // This is reached only while running, which needs a successful registration, so
        // sensorManager is set.
        sensorManager.unregisterListener(this);
        running = false;
        weightlessAt = 0;
        impactAt = 0;
        LogManger.print(Log.INFO, TAG, "stop detection");
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.values == null || event.values.length < 3) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // At rest the magnitude is about 9.81. elapsedRealtime counts from boot and ignores
        // wall-clock changes, and it is positive, so 0 can serve as "unset".
        onAcceleration((float) Math.sqrt(x * x + y * y + z * z), SystemClock.elapsedRealtime());
    }

    /** 处理一次合加速度（m/s²） */
    synchronized void onAcceleration(float a, long now) {
        // Samples still queued after stop() are dropped.
        if (!running) {
            return;
        }
        if (logEnable) {
            LogManger.print(Log.VERBOSE, TAG, "a=" + a);
        }
        if (impactAt > 0) {
            // Samples in the 500 ms after the impact are skipped, so the shaking from the hit is
            // not taken as movement.
            if (now - impactAt < SETTLE_MS) {
                return;
            }
            // 冲击后需保持静止
            if (Math.abs(a - SensorManager.GRAVITY_EARTH) > STILL_TOLERANCE) {
                // Any movement cancels the impact. A low reading also starts a new weightless
                // phase; any other moving reading returns to idle.
                if (a < lowThreshold) {
                    weightlessAt = now;
                }
                impactAt = 0;
                return;
            }
            // The still period includes the settle time. With waitTime 3000, every sample from 500
            // to 3000 ms after the impact must be within 1.5 of gravity. If waitTime is under 500,
            // the first sample after settling triggers.
            if (now - impactAt >= waitTime) {
                impactAt = 0;
                weightlessAt = 0;
                LogManger.print(Log.WARN, TAG, "fall detected");
                // 先弹出摔倒告警框（它清掉上次的报警号），再报警：报警号（96）随后到达，取消时据此关闭该报警
                EventBusUtil.post(new MandownEvent(MandownEvent.TYPE_FALL_DETECTED));
                // Sending is queued behind the event post, so the dialog is shown before the SOS
                // result arrives.
                mainHandler.post(() -> SOSWrapper.instance().sendSOS(1));
            }
            return;
        }
        // Each low sample restarts the window, so it is counted from the last low reading.
        if (a < lowThreshold) {
            weightlessAt = now;
            return;
        }
        // Example with low 3, high 20, diff 1000: a=2 at t=1000, then a=25 at t=1600; the gap is
        // 600, which is within 1000, so impactAt becomes 1600.
        if (weightlessAt > 0 && a > highThreshold) {
            if (now - weightlessAt <= differentTime) {
                impactAt = now;
                LogManger.print(Log.INFO, TAG, "impact after weightless " + (now - weightlessAt) + "ms");
            }
            // A high sample always uses up the weightless phase, whether or not it came in time.
            weightlessAt = 0;
        } else if (weightlessAt > 0 && now - weightlessAt > differentTime) {
            weightlessAt = 0;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (logEnable) {
            LogManger.print(Log.VERBOSE, TAG, "accuracy " + accuracy);
        }
    }
}
