// Stand-in for ARouter (served build needs the old support library): resolves a route path to an Activity class registered in a small table and starts it.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private static final Map<String, Class<? extends Activity>> ROUTES = new ConcurrentHashMap<>();

    private ARouter() {
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    /** Adds (or replaces) the screen a route path leads to. */
    public static void register(String path, Class<? extends Activity> activityClass) {
        ROUTES.put(path, activityClass);
    }

    public Postcard build(String path) {
        return new Postcard(path, path == null ? null : ROUTES.get(path));
    }
}
