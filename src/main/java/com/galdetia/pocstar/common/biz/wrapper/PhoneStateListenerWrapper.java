/*
 * Shares one system call-state listener among any number of callbacks. The first registration
 * creates the PhoneStateListener and starts listening on TelephonyManager. Removing the last
 * callback stops listening and drops it. State changes arrive on the main thread, and only
 * off-hook is forwarded.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统电话状态监听：有监听者时向 TelephonyManager 注册，电话摘机时通知所有监听者
 */
public class PhoneStateListenerWrapper {

    private static final String TAG = "LOG_TAG_CALL";

    /**
     * Guarded by the class lock: both static synchronized methods use it, and dispatch copies the
     * list under it.
     */
    private static final List<OnCallStateChanged> listeners = new ArrayList<>();
    private static PhoneStateListener phoneStateListener;

    public interface OnCallStateChanged {
        /** 系统电话接通（摘机） */
        void off_hook();
    }

    public static synchronized void registerListener(OnCallStateChanged listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (phoneStateListener == null) {
            TelephonyManager tm = telephonyManager();
            if (tm == null) {
                // Without a TelephonyManager the callback stays listed but phoneStateListener
                // stays null, so the next registration tries again.
                return;
            }
            // The main-looper handler's post serves as the Executor, so onCallStateChanged runs on
            // the main thread.
            phoneStateListener = new PhoneStateListener(new Handler(Looper.getMainLooper())::post) {
                @Override
                public void onCallStateChanged(int state, String phoneNumber) {
                    dispatch(state);
                }
            };
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            LogManger.print(Log.DEBUG, TAG, "phone state listener registered");
        }
    }

    public static synchronized void unregisterListener(OnCallStateChanged listener) {
        listeners.remove(listener);
        // Listening stops only when the list is empty, so the remaining callbacks keep getting
        // calls.
        if (listeners.isEmpty() && phoneStateListener != null) {
            TelephonyManager tm = telephonyManager();
            if (tm != null) {
                tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
            phoneStateListener = null;
            LogManger.print(Log.DEBUG, TAG, "phone state listener unregistered");
        }
    }

    private static void dispatch(int state) {
        LogManger.print(Log.INFO, TAG, "phone call state " + state);
        if (state != TelephonyManager.CALL_STATE_OFFHOOK) {
            return;
        }
        List<OnCallStateChanged> copy;
        synchronized (PhoneStateListenerWrapper.class) {
            // Copied under the lock so a callback may register or unregister from off_hook without
            // altering the list being iterated.
            copy = new ArrayList<>(listeners);
        }
        for (OnCallStateChanged l : copy) {
            l.off_hook();
        }
    }

    private static TelephonyManager telephonyManager() {
        return (TelephonyManager) BaseApplication.context().getSystemService(Context.TELEPHONY_SERVICE);
    }
}
