package com.galdetia.pocstar.common.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.galdetia.pocstar.base.base.BaseApplication;

/**
 * Alarm vibration (SOS): a repeating pattern until cancelled.
 */
public class SmallVibrateUtils {

    /**
     * Off/on pairs in milliseconds; the pattern repeats from the start.
     */
    private static final long[] ALARM_PATTERN = {0, 800, 400, 800, 400};

    private SmallVibrateUtils() {
    }

    private static Vibrator vibrator() {
        return (Vibrator) BaseApplication.context().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Vibrates in the alarm pattern until {@link #cancelVibrator()}.
     */
    @SuppressWarnings("deprecation")
    public static void longVibrator() {
        Vibrator vibrator = vibrator();
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(ALARM_PATTERN, 0));
        } else {
            vibrator.vibrate(ALARM_PATTERN, 0);
        }
    }

    public static void cancelVibrator() {
        Vibrator vibrator = vibrator();
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
