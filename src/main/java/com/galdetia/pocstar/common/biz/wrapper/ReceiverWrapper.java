/*
 * Keeps the broadcast receivers registered through it in one list so they can be unregistered
 * together in a single call. The lazily created singleton and its synchronized methods share that
 * list.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.helper.BroadcastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行期注册的广播接收器：通过 registerReceiver 注册的接收器在主界面销毁时由 unRegisterReceiver 一并注销
 */
public class ReceiverWrapper {

    private static volatile ReceiverWrapper instance;

    /**
     * Holds only receivers registered through this class, each at most once, in registration
     * order.
     */
    private final List<BroadcastReceiver> receivers = new ArrayList<>();

    public static ReceiverWrapper instance() {
        if (instance == null) {
            synchronized (ReceiverWrapper.class) {
                if (instance == null) {
                    instance = new ReceiverWrapper();
                }
            }
        }
        return instance;
    }

    private ReceiverWrapper() {
    }

    /** 注册接收器（同一个接收器重复注册无效） */
    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // A null receiver or one already in the list is ignored, so BroadcastHelper registers it
        // at most once.
        if (receiver == null || receivers.contains(receiver)) {
            return;
        }
        BroadcastHelper.registerReceiver(receiver, filter);
        receivers.add(receiver);
    }

    /** 注销所有通过本类注册的接收器 */
    public synchronized void unRegisterReceiver() {
        for (BroadcastReceiver receiver : receivers) {
            BroadcastHelper.unregisterReceiver(receiver);
        }
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "unRegisterReceiver count=" + receivers.size());
        // After clearing, the same receivers can be registered again through registerReceiver.
        receivers.clear();
    }
}
