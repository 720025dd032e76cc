/*
 * Drives two SOS branches on the large home screen under Robolectric, moving the main looper's
 * clock by hand so each timing rule is crossed by a known margin. A shadow accelerometer is
 * registered before login, so it already exists when the session begins, and synthetic readings
 * are then pushed to its listeners. Afterwards the server singleton is queried to see what reached
 * it. A press released early leaves no alarm for member 1001. The fall leaves one alarm of type 1,
 * and cancelling the dialog closes that alarm.
 */
package com.galdetia.pocstar.sos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galdetia.pocstar.AppHost;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.dialog.MandownDialog;
import com.ixlanex.slclient.Types;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** SOS branches: a short press sends nothing; a detected fall raises a fall SOS that the dialog's cancel closes. */
@RunWith(RobolectricTestRunner.class)
public class ManDownTest {

    @Test
    public void shortPressSendsNothingAndAFallRaisesAnSosTheDialogCloses() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowSensors.addSensor(accelerometer);
        Activity main = AppHost.loginLarge("alice", "alice123");

        View sos = main.findViewById(R.id.ivSos);
        // The press lasts 1000 ms of looper time between DOWN and UP, well short of the 3-second
        // hold the toast asks for.
        sos.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        idleFor(1000);
        sos.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        // Another 3000 ms passes after release, so any send delayed past the hold time would have
        // run before the alarms list is checked for emptiness.
        idleFor(3000);
        assertEquals("Hold for 3 seconds to send SOS",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        assertTrue(PocServer.instance().alarms(1001).isEmpty());

        // weightless, impact, then lying still past the wait time
        float[] accelerations = {1f, 40f, 9.8f, 9.8f};
        // The gaps pair with the readings: 100 ms after the 1 g dip, 600 ms after the 40 impact,
        // 5000 ms of lying still at 9.8, then a final reading with no wait. Only the z value is
        // set, so each reading's magnitude equals its z value. Timestamps come from
        // elapsedRealtimeNanos, which the looper's idleFor advances, so the listener sees the same
        // gaps.
        long[] gaps = {100, 600, 5000, 0};
        for (int i = 0; i < accelerations.length; i++) {
            shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setTimestamp(SystemClock.elapsedRealtimeNanos()).setValues(new float[]{0f, 0f, accelerations[i]}).build());
            idleFor(gaps[i]);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // String.valueOf turns a missing dialog into "null" in the failure message instead of
        // throwing.
        assertTrue(String.valueOf(dialog), dialog instanceof MandownDialog && dialog.isShowing());
        List<Types.Alarm> alarms = PocServer.instance().alarms(1001);
        assertEquals(1, alarms.size());
        // Type 1 is the alarm type this fall path records on the server.
        assertEquals(1, alarms.get(0).type);

        dialog.findViewById(R.id.btnCancel).performClick();
        AppHost.idle();
        assertFalse(dialog.isShowing());
        // The alarm is looked up again by the uuid captured before the cancel, because the list
        // fetched earlier is not expected to reflect the new status.
        assertEquals(Types.Alarm.STATUS_CLOSED, PocServer.instance().alarm(alarms.get(0).uuid).status);
    }

    /**
     * Advances the main looper's clock by the given milliseconds, running every task that falls
     * due within it.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
