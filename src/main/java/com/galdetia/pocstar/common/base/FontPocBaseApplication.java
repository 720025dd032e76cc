package com.galdetia.pocstar.common.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.Utils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.AppConfig;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.helper.DeviceAdapterHelper;
import com.galdetia.pocstar.common.ui.receiver.VolumeBroadcastReceiver;
import com.galdetia.pocstar.common.ui.service.UploadLogService;
import com.galdetia.pocstar.large.ui.activity.VideoStreamingReceivedActivity;
import com.galdetia.pocstar.none.NoneMainService;
import com.ixlanex.slclient.SLPocService;

import java.util.List;

/**
 * The app's Application. At start it sets up the utility library, the app config and logging,
 * starts the SDK service (and, for the none UI, its screenless main service), applies the per-model start fixes and
 * follows the system volume. It also keeps the app-wide font scale.
 */
public class FontPocBaseApplication extends BaseApplication {

    private static final String SP_APP_FONT_SCALE = "app_font_scale";

    /**
     * Cached font scale; read from the settings on first use.
     */
    private static float appFontScale = -1f;

    /**
     * True while the screens are being recreated for a font change, so a screen's onDestroy can
     * tell that apart from a real exit.
     */
    private boolean recreateActivity = false;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        AppConfig.lazyInitConfig(this);
        LogManger.initLogManager(true, LogManger.V, null);
        applyFontScale(getResources(), getAppFontScale());
        ARouter.register(ConfigWrapper.ROUTE_VIDEO_STREAMING_RECEIVED, VideoStreamingReceivedActivity.class);
        LogManger.print(Log.INFO, LogManger.LOG_TAG_COMM, "application start, starting SDK service");
        startService(new Intent(this, SLPocService.class));
        if (ConfigWrapper.instance().isScreenNone()) {
            // the none UI has no screen: its main view is a service
            startService(new Intent(this, NoneMainService.class));
        }
        DeviceAdapterHelper.startApp();
        VolumeBroadcastReceiver.register();
        // the periodic log upload switched on in the debug screen ("uploadEnable" goes with the service)
        if (SPStaticUtils.getBoolean("uploadEnable", false)) {
            UploadLogService.start();
        }
    }

    /**
     * Sets the app's font scale (1.0f default, 1.8f enlarged), keeps it for later starts and
     * recreates the open screens so they show it.
     */
    public static void setAppFontSize(FontPocBaseApplication app, float scale) {
        appFontScale = scale;
        SPStaticUtils.put(SP_APP_FONT_SCALE, scale);
        applyFontScale(app.getResources(), scale);
        List<Activity> activities = ActivityUtils.getActivityList();
        LogManger.print(Log.INFO, LogManger.LOG_TAG_COMM, "font scale " + scale + ", recreating " + activities.size() + " screens");
        if (!activities.isEmpty()) {
            app.setRecreateActivity(true);
        }
        for (Activity activity : activities) {
            activity.recreate();
        }
    }

    /**
     * The app's font scale, 1.0f unless changed with setAppFontSize.
     */
    public static float getAppFontScale() {
        if (appFontScale <= 0f) {
            appFontScale = SPStaticUtils.getFloat(SP_APP_FONT_SCALE, 1.0f);
        }
        return appFontScale;
    }

    static void applyFontScale(Resources resources, float scale) {
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != scale) {
            configuration.fontScale = scale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    public boolean isRecreateActivity() {
        return recreateActivity;
    }

    public void setRecreateActivity(boolean recreateActivity) {
        this.recreateActivity = recreateActivity;
    }
}
