package com.galdetia.pocstar.base.base;

import android.app.Application;

/**
 * Application base that keeps the running instance, so code without a Context can reach it through
 * {@link #context()}.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public BaseApplication() {
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication context() {
        return instance;
    }
}
