package com.galdetia.pocstar.base.utils;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Static helpers over {@code EventBus.getDefault()}.
 * {@link #register(Object)} and {@link #unregister(Object)} may be called twice for the same object (views register on
 * attach, activities through their base class as well): a second call does nothing, and an object without
 * {@code @Subscribe} methods is not registered at all.
 */
public class EventBusUtil {

    private static Handler mainHandler;

    private EventBusUtil() {
    }

    public static void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(subscriber) && hasSubscriberMethods(subscriber.getClass())) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Posts from the main thread: at once when called on it, otherwise queued to it.
     */
    public static void postMainThread(final Object event) {
        runOnMain(() -> EventBus.getDefault().post(event));
    }

    /**
     * Posts sticky from the main thread: at once when called on it, otherwise queued to it.
     */
    public static void postStickyMainThread(final Object event) {
        runOnMain(() -> EventBus.getDefault().postSticky(event));
    }

    /**
     * True when the class or one of its superclasses (outside the java/android packages) has a method annotated
     * {@code @Subscribe}, which is what EventBus requires for registration.
     */
    public static boolean hasSubscriberMethods(Class<?> clazz) {
        Class<?> c = clazz;
        while (c != null) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                    || name.startsWith("androidx.")) {
                break;
            }
            Method[] methods;
            try {
                methods = c.getDeclaredMethods();
            } catch (Throwable t) {
                methods = new Method[0];
            }
            for (Method m : methods) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
            c = c.getSuperclass();
        }
        return false;
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
            return;
        }
        synchronized (EventBusUtil.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(r);
    }
}
