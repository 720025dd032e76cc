/*
 * Offers checks and actions around the system accessibility settings through a lazily built
 * singleton that keeps no state. checkPermission reads the global accessibility switch and the
 * colon-separated list of enabled services from Settings.Secure. gotoApplyPermission opens the
 * system accessibility settings screen. isSupportAccessibility asks whether any activity handles a
 * given settings action.
 */
package com.galdetia.pocstar.common.biz.manager;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * 无感模式（通过系统无障碍服务捕获按键）：检查本应用的无障碍服务是否已开启，跳转系统无障碍设置
 */
public class KeycodeAccessibilityManager {

    private static final String TAG = "LOG_TAG_KEY";

    private static volatile KeycodeAccessibilityManager instance;

    public static KeycodeAccessibilityManager getInstance() {
        if (instance == null) {
            synchronized (KeycodeAccessibilityManager.class) {
                if (instance == null) {
                    instance = new KeycodeAccessibilityManager();
                }
            }
        }
        return instance;
    }

    private KeycodeAccessibilityManager() {
    }

    /** 本应用的无障碍服务是否已在系统设置里开启 */
    public boolean checkPermission(Context context) {
        // With the global switch off, or unset and read as 0, the service list is not read at all.
        int enabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0);
        if (enabled != 1) {
            return false;
        }
        String services = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(services)) {
            return false;
        }
        // Entries have the form package/ServiceClass, so matching the package name plus the slash
        // finds any service of this app. The slash keeps a package whose name only begins with
        // this one from matching.
        String prefix = context.getPackageName() + "/";
        for (String service : services.split(":")) {
            if (service.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** 打开系统无障碍设置 */
    public void gotoApplyPermission() {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // NEW_TASK lets the start work from the application context, which is used when no
        // activity is on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if (ActivityUtils.getTopActivity() != null) {
                ActivityUtils.getTopActivity().startActivity(intent);
            } else {
                BaseApplication.context().startActivity(intent);
            }
        } catch (RuntimeException e) {
            // A failed start, such as a device with no matching settings screen, is logged and not
            // rethrown.
            LogManger.print(Log.ERROR, TAG, "open accessibility settings failed: " + e.getMessage());
        }
    }

    /** 设备上是否有处理该设置动作的界面 */
    public boolean isSupportAccessibility(Context context, String settingsAction) {
        // Only the availability is returned; the context is used just for the log line.
        boolean available = IntentUtils.isIntentAvailable(new Intent(settingsAction));
        LogManger.print(Log.DEBUG, TAG, "isSupportAccessibility " + settingsAction + "=" + available
                + " package=" + context.getPackageName());
        return available;
    }
}
