// Stand-in for ARouter (served build needs the old support library): a route with its flags and extras; navigation() starts the Activity registered for the route.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

public final class Postcard {
    private static final String TAG = "ARouter";
    private final String path;
    private final Class<? extends Activity> destination;
    private final Bundle extras = new Bundle();
    private int flags;

    public Postcard(String path, Class<? extends Activity> destination) {
        this.path = path;
        this.destination = destination;
    }

    public Postcard withFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    /**
     * Starts the route's Activity from the top Activity (or the application, as a new task) on the main thread.
     * Returns the Intent used, or null when no Activity is registered for the path.
     */
    public Object navigation() {
        if (destination == null) {
            Log.w(TAG, "There is no route matched, path = [" + path + "]");
            return null;
        }
        Activity top = ActivityUtils.getTopActivity();
        final Context context = top != null ? top : Utils.getApp();
        final Intent intent = new Intent(context, destination);
        intent.putExtras(extras);
        intent.setFlags(flags);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            context.startActivity(intent);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> context.startActivity(intent));
        }
        return intent;
    }
}
