/*
 * Controls the floating talk button from outside the service. One shared instance starts or stops
 * FlyPocBtnService through a single stored Intent, checks whether the app may draw over other
 * apps, and opens the system screen for granting that. From Android M on, the check uses the
 * platform overlay API; on older releases it does a reflective app-ops lookup. The service calls
 * checkPermission itself before it adds any window.
 */
package com.galdetia.pocstar.large.biz.widget.suspension;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.galdetia.pocstar.base.base.BaseApplication;

import java.lang.reflect.Method;

public class FloatWindowParamManager {

    /**
     * volatile, together with the second null check inside the lock, lets getInstance create
     * exactly one instance without locking on every call.
     */
    private volatile static FloatWindowParamManager singleton;
    private static Intent pocIntent;

    public static FloatWindowParamManager getInstance() {
        if (singleton == null) {
            synchronized (FloatWindowParamManager.class) {
                if (singleton == null) {
                    singleton = new FloatWindowParamManager();
                }
            }
        }
        return singleton;
    }

    private FloatWindowParamManager() {
        // The Intent is built once here, so showFloatPTT and dismissPTT address the same service.
        // A repeated start reaches the running service's onStartCommand instead of creating a
        // second instance.
        pocIntent = new Intent(BaseApplication.context(), FlyPocBtnService.class);
    }

    public void showFloatPTT() {
        if (pocIntent != null) {
            BaseApplication.context().startService(pocIntent);
        }
    }

    public void dismissPTT() {
        if (pocIntent != null) {
            BaseApplication.context().stopService(pocIntent);
        }
    }

    /**
     * Below Android M this settings screen does not exist, and the call does nothing.
     */
    public void gotoApplyPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            settingsIntent.setData(Uri.parse("package:" + AppUtils.getAppPackageName()));
            ActivityUtils.startActivity(settingsIntent);
        }
    }

    public boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return Settings.canDrawOverlays(BaseApplication.context());
        else
            return checkOps(BaseApplication.context());
    }


    /**
     * Calls AppOpsManager.checkOp(int, int, String) by reflection with the app's uid and package
     * name. Any failure, including a missing service or method, returns false. A mode other than
     * MODE_ALLOWED yields false only on the ROMs listed in isDomesticSpecialRom; on any other ROM
     * the method returns true.
     */
    private boolean checkOps(Context context) {
        try {
            Object object = context.getSystemService(Context.APP_OPS_SERVICE);
            if (object == null) {
                return false;
            }
            Class localClass = object.getClass();
            Class[] arrayOfClass = new Class[3];
            arrayOfClass[0] = Integer.TYPE;
            arrayOfClass[1] = Integer.TYPE;
            arrayOfClass[2] = String.class;
            Method method = localClass.getMethod("checkOp", arrayOfClass);
            // 24: OP_SYSTEM_ALERT_WINDOW
            int intValue = (Integer) method.invoke(object, 24, Binder.getCallingUid(), AppUtils.getAppPackageName());

            if (intValue != AppOpsManager.MODE_ALLOWED) {
                if (isDomesticSpecialRom()) return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean isDomesticSpecialRom() {
        return (RomUtils.isXiaomi() ||
                RomUtils.isHuawei() ||
                RomUtils.isMeizu() ||
                RomUtils.is360() ||
                RomUtils.isOppo() ||
                RomUtils.isVivo() ||
                RomUtils.isLeeco() ||
                RomUtils.isZte() ||
                RomUtils.isLenovo() ||
                RomUtils.isCoolpad());
    }
}
