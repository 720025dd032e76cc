package com.galdetia.pocstar.common.utils;

import android.app.Instrumentation;
import android.util.Log;
import android.view.KeyEvent;

import com.galdetia.pocstar.common.biz.log.LogManger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Injects key events into the app's focused window.
 */
public class KeyEventUtils {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private KeyEventUtils() {
    }

    /**
     * Sends the event on a worker thread (Instrumentation may not be used on the main thread).
     * Events keep their order.
     */
    public static void simulateKeyPress(final KeyEvent event) {
        if (event == null) {
            return;
        }
        EXECUTOR.execute(() -> {
            try {
                new Instrumentation().sendKeySync(event);
            } catch (Exception e) {
                LogManger.print(Log.ERROR, "LOG_TAG_COMM", e);
            }
        });
    }
}
