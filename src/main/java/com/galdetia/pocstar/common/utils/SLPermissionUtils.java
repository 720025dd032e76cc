package com.galdetia.pocstar.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

import java.util.ArrayList;
import java.util.List;

/**
 * Permissions the app works without but that some features need (camera, location, storage,
 * notifications, phone state). {@link #initUnimportantPermission()} collects the ones not yet
 * granted; {@link #requestUnimportantPermission(Activity)} asks for them in one dialog.
 */
public class SLPermissionUtils {

    public static final int REQUEST_CODE = 0x5150;

    private static final List<String> missing = new ArrayList<>();

    private SLPermissionUtils() {
    }

    private static List<String> candidates() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.CAMERA);
        list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        list.add(Manifest.permission.READ_PHONE_STATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            list.add(Manifest.permission.POST_NOTIFICATIONS);
        } else {
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        return list;
    }

    /**
     * Collects the permissions of the list that are not granted yet.
     */
    public static synchronized void initUnimportantPermission() {
        missing.clear();
        for (String permission : candidates()) {
            if (ContextCompat.checkSelfPermission(BaseApplication.context(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        LogManger.print(Log.INFO, "LOG_TAG_COMM", "missing permissions: " + missing);
    }

    /**
     * Asks for the permissions collected by {@link #initUnimportantPermission()}; nothing happens
     * when all are granted.
     */
    public static synchronized void requestUnimportantPermission(Activity activity) {
        if (activity == null || missing.isEmpty()) {
            return;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }
}
