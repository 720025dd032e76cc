/*
 * Records the time of the last active() call in a static field; isBusy is true for 60 seconds
 * after it. It uses elapsedRealtime, which keeps counting through deep sleep and does not move
 * when the wall clock is changed.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.os.SystemClock;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * 用户忙碌标记：用户正在处理（下载升级包、推迟回呼提醒等）时调用 active()，
 * 之后一段时间内 isBusy() 为 true，期间不再弹出回呼提醒等打扰界面
 */
public class BusyWrapper {

    /** 忙碌持续时长 */
    public static final long BUSY_DURATION_MS = 60 * 1000L;

    /**
     * -1 means never active, so isBusy is false until the first active(). After active() at 10000
     * ms, isBusy is true at 69999 and false at 70000.
     */
    private static volatile long lastActive = -1;

    public static void active() {
        lastActive = SystemClock.elapsedRealtime();
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "busy active");
    }

    public static boolean isBusy() {
        return lastActive >= 0 && SystemClock.elapsedRealtime() - lastActive < BUSY_DURATION_MS;
    }
}
