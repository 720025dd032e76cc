package com.galdetia.pocstar.common.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Registers and unregisters broadcast receivers so that repeated calls are harmless: a receiver
 * that is already registered is not registered again, and unregistering one that is not (or no
 * longer) registered is ignored. Without a context the application context is used.
 */
public class BroadcastHelper {

    private static final String TAG = "LOG_TAG_COMM";

    /**
     * Registered receivers and the context each was registered with.
     */
    private static final Map<BroadcastReceiver, Context> REGISTERED = new IdentityHashMap<>();

    private BroadcastHelper() {
    }

    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiver(BaseApplication.context(), receiver, filter);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (context == null || receiver == null || filter == null) {
            return;
        }
        synchronized (REGISTERED) {
            if (REGISTERED.containsKey(receiver)) {
                LogManger.print(Log.DEBUG, TAG, "receiver already registered: " + receiver.getClass().getName());
                return;
            }
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // System and other apps' broadcasts (volume, Bluetooth, vendor keys) must reach
                    // these receivers.
                    context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
                } else {
                    context.registerReceiver(receiver, filter);
                }
                REGISTERED.put(receiver, context);
            } catch (Exception e) {
                LogManger.print(Log.ERROR, TAG, e);
            }
        }
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        Context context;
        synchronized (REGISTERED) {
            context = REGISTERED.get(receiver);
        }
        unregisterReceiver(context == null ? BaseApplication.context() : context, receiver);
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        if (receiver == null) {
            return;
        }
        synchronized (REGISTERED) {
            Context registeredWith = REGISTERED.remove(receiver);
            Context target = registeredWith != null ? registeredWith : context;
            if (target == null) {
                return;
            }
            try {
                target.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // "Receiver not registered": nothing to undo.
                LogManger.print(Log.DEBUG, TAG, "receiver not registered: " + receiver.getClass().getName());
            }
        }
    }
}
