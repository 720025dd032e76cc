package com.galdetia.pocstar.common.biz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.biz.log.LogManger;

import org.greenrobot.eventbus.EventBus;

/**
 * Network banner: shows the network error text while the device is offline.
 * <p>
 * The connection changes reach the screens as {@link NetworkStateEvent} on EventBus. They are
 * posted by an app-wide watcher, started by {@link #watch()} (call it once at start) and also by
 * the first banner attached to a window.
 */
public class NetworkStateView extends AppCompatTextView implements NetworkUtils.OnNetworkStatusChangedListener {

    /**
     * Posted on EventBus when the connection comes or goes.
     */
    public static class NetworkStateEvent {
        public boolean isConnected;

        public NetworkStateEvent(boolean isConnected) {
            this.isConnected = isConnected;
        }

        @Override
        public String toString() {
            return "NetworkStateEvent{isConnected=" + isConnected + '}';
        }
    }

    private static boolean watching = false;

    private static final NetworkUtils.OnNetworkStatusChangedListener WATCHER = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onDisconnected() {
            LogManger.print(Log.INFO, "LOG_TAG_COMM", "network disconnected");
            EventBus.getDefault().post(new NetworkStateEvent(false));
        }

        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            LogManger.print(Log.INFO, "LOG_TAG_COMM", "network connected: " + networkType);
            EventBus.getDefault().post(new NetworkStateEvent(true));
        }
    };

    /**
     * Starts the app-wide watcher that posts {@link NetworkStateEvent}; further calls do nothing.
     */
    public static synchronized void watch() {
        if (!watching) {
            watching = true;
            NetworkUtils.registerNetworkStatusChangedListener(WATCHER);
        }
    }

    public NetworkStateView(Context context) {
        super(context);
        init();
    }

    public NetworkStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NetworkStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setText(R.string.network_err);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            watch();
            NetworkUtils.registerNetworkStatusChangedListener(this);
            refresh(NetworkUtils.isConnected());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!isInEditMode()) {
            NetworkUtils.unregisterNetworkStatusChangedListener(this);
        }
        super.onDetachedFromWindow();
    }

    private void refresh(boolean connected) {
        setVisibility(connected ? GONE : VISIBLE);
    }

    @Override
    public void onDisconnected() {
        refresh(false);
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        refresh(true);
    }
}
