// Stand-in for the vendor device-control API of the body-camera builds: keeps the device settings and reads the proximity sensor.
package com.galdetia.pocstar.base;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.RemoteException;
import android.util.Log;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * Access to the device manager of the body-camera hardware (infrared light, camera mode, system
 * panel and key locks, proximity sensor).
 */
public class ApiManager {

    private static final String TAG = "LOG_TAG_RECORDER";

    private static volatile ApiManager instance;

    /**
     * Every caller of getDeviceManager gets this one object, so all callers share the same
     * settings and the same proximity listener.
     */
    private final DeviceManager deviceManager = new DeviceManager();

    private ApiManager() {
    }

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built instance,
     * and the lock ensures only one ApiManager is ever created.
     */
    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    public DeviceManager getDeviceManager() {
        return deviceManager;
    }

    /**
     * The setters are synchronized with one another on this object. Each one stores its value and
     * logs it, and nothing else reads these fields here.
     */
    public static class DeviceManager {

        /**
         * Reported while no reading exists: far away, so night mode keeps the normal camera.
         */
        private static final int PROXIMITY_FAR = 100;

        private int infraredBrightness = 0;
        /**
         * 0 day, 1 night (infrared).
         */
        private int cameraMode = 0;
        private boolean systemUIPanelDragDownEnable = true;
        private boolean hideMenuKey = false;
        private boolean disablePowerKeySleep = false;

        /**
         * It is volatile because the sensor callback writes it while getProximitySensorValue reads
         * it without taking the lock.
         */
        private volatile int proximityValue = PROXIMITY_FAR;
        /**
         * The lock in startProximity guards this flag. It is set before registering, so a missing
         * context or sensor is never retried.
         */
        private boolean proximityListening = false;

        private final SensorEventListener proximityListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                if (event.values != null && event.values.length > 0) {
                    // The sensor gives a float distance, and it is rounded to the nearest int: 4.6
                    // becomes 5 and 4.4 becomes 4.
                    proximityValue = Math.round(event.values[0]);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                LogManger.print(Log.VERBOSE, TAG, "proximity accuracy " + accuracy);
            }
        };

        public synchronized void setInfraredBrightness(int brightness) {
            // The value is clamped to 0..100 before it is stored, so 150 is stored as 100 and -5
            // as 0.
            infraredBrightness = Math.max(0, Math.min(100, brightness));
            LogManger.print(Log.INFO, TAG, "infrared brightness " + infraredBrightness);
        }

        public synchronized void setCameraMode(int mode) {
            // The mode is stored as given and is not checked against 0 or 1.
            cameraMode = mode;
            LogManger.print(Log.INFO, TAG, "camera mode " + mode);
        }

        /**
         * The proximity distance the sensor last reported.
         */
        public int getProximitySensorValue() throws RemoteException {
            // The first call registers the listener. Until a sensor event arrives, the value stays
            // PROXIMITY_FAR, so an early read returns 100.
            startProximity();
            return proximityValue;
        }

        public synchronized void setSystemUIPanelDragDownEnable(boolean enable) {
            systemUIPanelDragDownEnable = enable;
            LogManger.print(Log.INFO, TAG, "system panel drag down " + enable);
        }

        public synchronized void setHideMenuKey(boolean hide) {
            hideMenuKey = hide;
            LogManger.print(Log.INFO, TAG, "hide menu key " + hide);
        }

        public synchronized void setDisablePowerKeySleep(boolean disable) {
            disablePowerKeySleep = disable;
            LogManger.print(Log.INFO, TAG, "disable power key sleep " + disable);
        }

        private synchronized void startProximity() {
            if (proximityListening) {
                return;
            }
            proximityListening = true;
            // If the application instance does not exist yet, the context is null and no listener
            // is registered. Since the flag is already set, the value then stays at 100.
            Context context = BaseApplication.context();
            SensorManager sensorManager = context == null ? null
                    : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            if (sensor != null) {
                // The listener receives readings at the normal sensor delay rate and updates
                // proximityValue on each change.
                sensorManager.registerListener(proximityListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            } else {
                LogManger.print(Log.WARN, TAG, "no proximity sensor");
            }
        }
    }
}
