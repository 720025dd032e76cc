/*
 * Backs the settings and PTT settings screens. Setter methods write one value to where it is kept:
 * SDK config through RWWrapper, DspConfigWrapper or OEMEngineWrapper, cloud control, the audio
 * channel manager, or SPStaticUtils preferences. Load methods read the value back and push it to
 * the view, skipping the push when the view is gone. Some values are normalised on the way: unset
 * retention days get a stored default, the OEM record engine name becomes a 1-based index, and
 * network quality is clamped to 0..5. Cache work runs on ThreadUtils' single-thread executor, a
 * once-a-second main-thread task refreshes run time and traffic, and onActivityDestroy cancels
 * both the refresher and a pending size task.
 */
package com.galdetia.pocstar.common.presenter;

import android.net.TrafficStats;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.SpConstants;
import com.galdetia.pocstar.common.bean.event.ServiceAvailableChangedEvent;
import com.galdetia.pocstar.common.bean.event.forward.SelfEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CachePathWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CloudControlWrapper;
import com.galdetia.pocstar.common.biz.wrapper.DspConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.biz.wrapper.OEMEngineWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ServiceAvailableWrapper;
import com.galdetia.pocstar.common.biz.wrapper.falldown.MandownManager;
import com.galdetia.pocstar.common.contract.SettingContract;
import com.galdetia.pocstar.common.utils.AppUtils;
import com.galdetia.pocstar.common.utils.CommUtils;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings logic shared by the settings screen and the PTT settings screen. Values live where
 * their users read them: SDK config (through RWWrapper / DspConfigWrapper), the audio channel
 * manager and local settings.
 */
public class SettingPresenter extends SettingContract.Presenter {

    private static final String LOG_TAG = "LOG_TAG_SETTING";

    /** Local settings of the PTT settings screen (the floating button and PTT key are read by their users). */
    public static final String SP_SUSPENDED_PTT_VIEW_TOGGLE = "SUSPENDED_PTT_VIEW_TOGGLE";
    public static final String SP_CUSTOM_PTT_KEYCODE = SpConstants.CUSTOM_PTT_KEYCODE;
    public static final String SP_VIBRATOR_TOGGLE = SpConstants.VIBRATOR_TOGGLE;
    public static final String SP_MSG_ALARM_TONE_TOGGLE = SpConstants.MSG_ALARM_TONE_TOGGLE;
    /**
     * The accessibility, retention and man-down keys are read and written only through
     * SPStaticUtils in this class; the retention keys hold a day count.
     */
    public static final String SP_ACCESSIBILITY_TOGGLE = "ACCESSIBILITY_TOGGLE";
    public static final String SP_COMMON_MSG_RETENTION_TIME = "COMMON_MSG_RETENTION_TIME";
    public static final String SP_VIDEO_MSG_RETENTION_TIME = "VIDEO_MSG_RETENTION_TIME";
    public static final String SP_MAN_DOWN = "MAN_DOWN";

    /** An SDK poc setting, read where the floor is granted (PlayToneWrapper.pttGranted). */
    private static final String KEY_PTT_TONE = SpConstants.SLCLIENT_JSON.KEY_PTT_TONE_ENABLED;

    /** Retention shown (and stored) when none was chosen yet. */
    private static final int DEFAULT_RETENTION_DAYS = MediaWrapper.DEFAULT_MSG_RETENTION_DAYS;

    /**
     * Array order defines the 1-based codes used by setDspOEMEngine and loadDspConfig: code 1 is
     * index 0 ("normal"), so reordering changes what each code means.
     */
    private static final String[] OEM_ENGINES = {"normal", "delay", "queue_delay"};

    /**
     * A field is non-null while its task is in flight. A new size load cancels and replaces
     * cacheSizeTask, while a set clearCacheTask makes further clear requests return until its
     * onSuccess resets it.
     */
    private ThreadUtils.Task<String> cacheSizeTask;
    private ThreadUtils.Task<String> clearCacheTask;

    /** Traffic/run-time refresher; runs once a second until the screen goes. */
    private Runnable trafficTask;
    /**
     * -1 marks "no sample yet", so the first refresh reports a speed of 0; lastTrafficTime is the
     * elapsedRealtime of the previous sample.
     */
    private long lastTrafficBytes = -1;
    private long lastTrafficTime;

    public SettingPresenter(SettingContract.View view) {
        super(view);
    }

    // ---------------------------------------------------------------- PTT settings screen

    @Override
    public void setPTTToneToggle(boolean toggle) {
        RWWrapper.setConfigBoolean("poc", KEY_PTT_TONE, toggle, true, true);
    }

    @Override
    public void loadPTTToneToggle() {
        if (mRootView != null) {
            // Reads the same "poc" section and key that setPTTToneToggle writes, with a default of
            // true, so an unset tone shows as on.
            mRootView.refreshPttTone(RWWrapper.getConfigBool("poc", KEY_PTT_TONE, true, true, false));
        }
    }

    @Override
    public void setAutoAccept(boolean autoAccept) {
        RWWrapper.setAutoAccept(autoAccept, true);
    }

    @Override
    public void loadAutoAcceptToggle() {
        if (mRootView != null) {
            mRootView.refreshAutoAccept(RWWrapper.getAutoAccept());
        }
    }

    @Override
    public void setUnDisturbedModeToggle(boolean toggle) {
        RWWrapper.setUnDisturbedMode(toggle, true);
    }

    @Override
    public void loadUnDisturbedModeToggle() {
        if (mRootView != null) {
            mRootView.refreshUnDisturbedMode(RWWrapper.getUnDisturbedMode());
        }
    }

    /**
     * Auto-accept and do-not-disturb only apply to invited calls, so they are offered unless
     * single calls go without invite.
     */
    @Override
    public void loadAutoAnswer() {
        if (mRootView != null) {
            mRootView.refreshAutoAnswer(!ServiceAvailableWrapper.instance().isSingleCallModeNoInvite());
        }
    }

    /** The alarm on others' SOS: the same switch as the small screens' "SOS beep", read by SOSWrapper. */
    @Override
    public void setSosAlarmToneToggle(boolean toggle) {
        CloudControlWrapper.setSosGetOtherEnable(toggle);
    }

    @Override
    public void loadSosAlarmToneToggle() {
        if (mRootView != null) {
            mRootView.refreshSosAlarmToneToggle(CloudControlWrapper.getSosGetOtherEnable());
        }
    }

    @Override
    public void setVibratorToggle(boolean toggle) {
        SPStaticUtils.put(SP_VIBRATOR_TOGGLE, toggle);
    }

    @Override
    public void loadVibratorToggle() {
        if (mRootView != null) {
            // Unset reads as true, so vibration (and the message tone below) start enabled until
            // the user turns them off.
            mRootView.refreshVibratorToggle(SPStaticUtils.getBoolean(SP_VIBRATOR_TOGGLE, true));
        }
    }

    @Override
    public void setMsgAlarmToneToggle(boolean toggle) {
        SPStaticUtils.put(SP_MSG_ALARM_TONE_TOGGLE, toggle);
    }

    @Override
    public void loadMsgAlarmToneToggle() {
        if (mRootView != null) {
            mRootView.refreshMsgAlarmToneToggle(SPStaticUtils.getBoolean(SP_MSG_ALARM_TONE_TOGGLE, true));
        }
    }

    @Override
    public void setSuspendedPttViewToggle(boolean toggle) {
        SPStaticUtils.put(SP_SUSPENDED_PTT_VIEW_TOGGLE, toggle);
    }

    @Override
    public void loadSuspendedPttViewToggle() {
        if (mRootView != null) {
            // Unlike the other local toggles, the floating PTT button defaults to off.
            mRootView.refreshSuspendedPttViewToggle(SPStaticUtils.getBoolean(SP_SUSPENDED_PTT_VIEW_TOGGLE, false));
        }
    }

    @Override
    public void loadCustomPTTKeyCode() {
        if (mRootView != null) {
            // 0 is returned when no custom PTT key has been stored.
            mRootView.refreshCustomPTTKeyCode(SPStaticUtils.getInt(SP_CUSTOM_PTT_KEYCODE, 0));
        }
    }

    @Override
    public void loadJoinGroupMethod() {
        if (mRootView != null) {
            mRootView.refreshJoinGroupMethod(RWWrapper.autoJoinDefaultGroup());
        }
    }

    /**
     * 0 Bluetooth, 1 earpiece, 2 loudspeaker; the manager stores the channel and routes the audio.
     */
    @Override
    public void setAudioChannel(int audioType) {
        LogManger.print(Log.INFO, LOG_TAG, "setAudioChannel " + audioType);
        // The value is passed on without a range check; the manager receives whatever the view
        // sends.
        AudioChannelManager.getInstance().setAudioPlayChannel(audioType);
    }

    @Override
    public void loadAudioChannel() {
        if (mRootView != null) {
            mRootView.refreshAudioChannel(AudioChannelManager.getInstance().getAudioPlayChannel());
        }
    }

    /**
     * 1 Baidu, 2 Google, 3 GPS, 4 Baidu abroad.
     */
    @Override
    public void setLocationType(long locationType) {
        // The view's long code is narrowed to int for the SDK setter.
        RWWrapper.setLocationType((int) locationType);
    }

    @Override
    public void loadLocationType() {
        if (mRootView != null) {
            mRootView.refreshLocationType(RWWrapper.getLocationType());
        }
    }

    /** 1 default, 2 SLES, 3 OEM; 0 (no radio) is not stored. */
    @Override
    public void setDspEngine(int engineType) {
        // Any non-positive code returns before anything is stored, so the previously stored engine
        // stays in effect.
        if (engineType <= 0) return;
        DspConfigWrapper.INSTANCE.setAudioSys(engineType, true);
    }

    /** 1 voice, 2 music. */
    @Override
    public void setDspPlayStream(int playStream) {
        // Same guard as the engine: zero or negative stream codes leave the stored play stream
        // unchanged.
        if (playStream <= 0) return;
        DspConfigWrapper.INSTANCE.setPlayStream(playStream, true);
    }

    /** 1 mic, 2 voice, 3 communication, 4 recognition. */
    @Override
    public void setDspRecordStream(int recordStream) {
        // Zero or negative record stream codes are ignored in the same way.
        if (recordStream <= 0) return;
        DspConfigWrapper.INSTANCE.setRecordStream(recordStream, true);
    }

    /** 1 normal, 2 delay, 3 queue delay. */
    @Override
    public void setDspOEMEngine(int engineType) {
        // Codes outside 1..3 are ignored. A valid code picks the name at code-1; for example, 2
        // stores "delay".
        if (engineType < 1 || engineType > OEM_ENGINES.length) return;
        OEMEngineWrapper.INSTANCE.setOEMRecordEngine(OEM_ENGINES[engineType - 1]);
    }

    @Override
    public void setDSPOEMBufferType(String bufferType) {
        OEMEngineWrapper.INSTANCE.setOEMBufferType(bufferType);
    }

    @Override
    public void loadDspConfig() {
        if (mRootView == null) return;
        // oemType stays 0 when the stored name matches no entry. Because equals is called on the
        // array entries, a null stored name simply matches nothing. For example, "queue_delay"
        // matches at i=2 and gives 3.
        int oemType = 0;
        String oemEngine = RWWrapper.getDSPOEMRecordEngine();
        for (int i = 0; i < OEM_ENGINES.length; i++) {
            if (OEM_ENGINES[i].equals(oemEngine)) {
                oemType = i + 1;
            }
        }
        // The view receives, in this order: audio system, play stream, record stream, the OEM
        // index just computed, and the buffer type string.
        mRootView.loadDspConfig(DspConfigWrapper.INSTANCE.getAudioSys(), DspConfigWrapper.INSTANCE.getPlayStream(),
                DspConfigWrapper.INSTANCE.getRecordStream(), oemType, RWWrapper.getDSPOEMBufferType());
    }

    @Override
    public void loadCommonMsgRetentionTime() {
        if (mRootView != null) {
            mRootView.refreshCommonMsgRetentionTime(retentionDays(SP_COMMON_MSG_RETENTION_TIME));
        }
    }

    @Override
    public void loadVideoMsgRetentionTime() {
        if (mRootView != null) {
            mRootView.refreshVideoMsgRetentionTime(retentionDays(SP_VIDEO_MSG_RETENTION_TIME));
        }
    }

    /**
     * The stored retention; the default is stored when none was chosen yet, so the retention
     * dialog opens on the same value.
     */
    private static int retentionDays(String key) {
        // -1 marks a missing value; a stored zero or negative count is also treated as unset and
        // replaced.
        int days = SPStaticUtils.getInt(key, -1);
        if (days <= 0) {
            days = DEFAULT_RETENTION_DAYS;
            // A load therefore also writes: after the first read the default is persisted, so
            // later reads and the dialog see the same number.
            SPStaticUtils.put(key, days);
        }
        return days;
    }

    /**
     * Called with the accessibility permission state; the key capture follows the permission.
     */
    @Override
    public void setAccessibilityToggle(boolean toggle) {
        SPStaticUtils.put(SP_ACCESSIBILITY_TOGGLE, toggle);
    }

    @Override
    public void loadAccessibilityToggle() {
        if (mRootView != null) {
            mRootView.refreshAccessibilityToggle(SPStaticUtils.getBoolean(SP_ACCESSIBILITY_TOGGLE, false));
        }
    }

    // ---------------------------------------------------------------- settings screen

    @Override
    public void setAutoBootToggle(boolean toggle) {
        LogManger.print(Log.INFO, LOG_TAG, "auto boot " + toggle);
        CommUtils.setAutoBoot(toggle);
    }

    @Override
    public void loadAutoBootToggle() {
        if (mRootView != null) {
            mRootView.refreshAutoBootToggle(CommUtils.isAutoBoot());
        }
    }

    /**
     * The user's fall detection switch; detection starts or stops at once.
     */
    @Override
    public void setFallDownToggle(boolean toggle) {
        // The previous value is read before the write so detection is only started or stopped on a
        // real change. Its default of true matches loadFallDownToggle, so switching on from the
        // unset state only stores the value.
        boolean old = SPStaticUtils.getBoolean(SP_MAN_DOWN, true);
        SPStaticUtils.put(SP_MAN_DOWN, toggle);
        if (old == toggle) return;
        LogManger.print(Log.INFO, "LOG_TAG_MANDOWN", "fall detection " + toggle);
        if (toggle) {
            MandownManager.getInstance().start();
        } else {
            MandownManager.getInstance().stop();
        }
    }

    @Override
    public void loadFallDownToggle() {
        if (mRootView == null) return;
        // mandownSwitch reflects whether the man-down service is available, independent of the
        // user's own switch pushed on the next line.
        mRootView.mandownSwitch(SOSWrapper.instance().manDownServiceEnable);
        mRootView.refreshFallDownToggle(SPStaticUtils.getBoolean(SP_MAN_DOWN, true));
    }

    /**
     * 0 disconnected .. 5 excellent.
     */
    @Override
    public void loadNetworkConnectionQuality(int quality) {
        if (mRootView != null) {
            // Out-of-range qualities are clamped before display; for example, 7 shows as 5 and -1
            // as 0.
            mRootView.networkConnectionQuality(Math.max(0, Math.min(5, quality)));
        }
    }

    @Override
    public void loadUserInfo() {
        if (mRootView != null) {
            mRootView.refreshUserInfo(AccountWrapper.instance().getAccount(), AccountWrapper.instance().getMyselfName());
        }
    }

    @Override
    public void loadCurrentAppVersion() {
        if (mRootView != null) {
            mRootView.currentAppVersion(AppUtils.getVersionName());
        }
    }

    @Override
    public void loadLoginMode() {
        if (mRootView != null) {
            mRootView.refreshLoginMode(LoginWrapper.instance().getLoginMode());
        }
    }

    /**
     * Refreshes the app's run time and its network traffic (total and current speed) every second
     * until the screen is destroyed.
     */
    @Override
    public void startTrafficAndRuntime() {
        // Prevents a second self-posting chain. Once onActivityDestroy clears the field, a later
        // call can start a new one.
        if (trafficTask != null) return;
        trafficTask = new Runnable() {
            @Override
            public void run() {
                // With the view gone the chain stops without re-posting. trafficTask stays set,
                // though, so no new chain starts until onActivityDestroy clears it.
                if (mRootView == null) return;
                refreshTrafficAndRuntime();
                // Re-posts itself on the main thread 1000 ms later; onActivityDestroy removes the
                // pending post to end the loop.
                ThreadUtils.runOnUiThreadDelayed(this, 1000);
            }
        };
        // The first refresh runs immediately on the caller's thread instead of waiting a second.
        trafficTask.run();
    }

    private void refreshTrafficAndRuntime() {
        // Run time is measured from the process start on the same elapsedRealtime clock, so it
        // includes time spent in deep sleep.
        long runMillis = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
        mRootView.refreshRunTime(formatDuration(runMillis));

        int uid = Process.myUid();
        long rx = TrafficStats.getUidRxBytes(uid);
        long tx = TrafficStats.getUidTxBytes(uid);
        // When per-uid counters are unsupported, device-wide totals are used instead. Math.max
        // turns an UNSUPPORTED (-1) total into 0.
        if (rx == TrafficStats.UNSUPPORTED || tx == TrafficStats.UNSUPPORTED) {
            rx = Math.max(0, TrafficStats.getTotalRxBytes());
            tx = Math.max(0, TrafficStats.getTotalTxBytes());
        }
        long total = rx + tx;
        long now = SystemClock.elapsedRealtime();
        long speed = 0;
        // Speed is the byte delta per elapsed millisecond scaled to seconds; for example, 150000
        // more bytes over 1500 ms gives 150000*1000/1500 = 100000 B/s. The now > lastTrafficTime
        // check avoids a division by zero, and max(0) hides a counter that went backwards.
        if (lastTrafficBytes >= 0 && now > lastTrafficTime) {
            speed = Math.max(0, (total - lastTrafficBytes) * 1000 / (now - lastTrafficTime));
        }
        lastTrafficBytes = total;
        lastTrafficTime = now;
        // Both figures are formatted with one decimal place, e.g. "97.7KB/s" and the running
        // total.
        mRootView.networkSpeedAndTraffic(ConvertUtils.byte2FitMemorySize(speed, 1) + "/s", ConvertUtils.byte2FitMemorySize(total, 1));
    }

    private static String formatDuration(long millis) {
        // Example: 3725000 ms is 3725 s, which formats as "01:02:05". The hour field grows past
        // two digits after 99 hours.
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    @Override
    public void loadCacheSize() {
        // Cancels an earlier size computation so only the latest result reaches the view.
        if (cacheSizeTask != null) {
            ThreadUtils.cancel(cacheSizeTask);
        }
        // The directory is resolved on the calling thread before the task is queued; the
        // background task only measures it.
        final String cacheDirectory = CachePathWrapper.getCacheDirectory();
        cacheSizeTask = new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() {
                String size = FileUtils.getSize(cacheDirectory);
                // An empty size string is shown as "0B" rather than left blank.
                return StringUtils.isEmpty(size) ? "0B" : size;
            }

            @Override
            public void onSuccess(String result) {
                cacheSizeTask = null;
                LogManger.print(Log.DEBUG, LOG_TAG, "cache size " + result);
                if (mRootView != null) {
                    mRootView.refreshCacheSize(result);
                }
            }
        };
        ThreadUtils.executeBySingle(cacheSizeTask);
    }

    @Override
    public void clearCache() {
        if (clearCacheTask != null) return;
        clearCacheTask = new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() {
                // Fully qualified to use the app's own FileUtils rather than the imported utilcode
                // FileUtils.
                com.galdetia.pocstar.common.utils.FileUtils.manualClearCache(true);
                return "";
            }

            @Override
            public void onSuccess(String result) {
                clearCacheTask = null;
                LogManger.print(Log.INFO, LOG_TAG, "cache cleared");
                // After clearing, the size is measured again on the main thread so the screen
                // shows the reduced figure.
                loadCacheSize();
            }
        };
        ThreadUtils.executeBySingle(clearCacheTask);
    }

    /**
     * User logout: the home screen tears the session down when it goes, and the screen then
     * decides where to go (login screen, or closing the app for device-code logins).
     */
    @Override
    public void logout() {
        LogManger.print(Log.INFO, "LOG_TAG_LOGIN", "user logout, mode=" + LoginWrapper.instance().getLoginMode());
        // The flag is set before loginOut runs, so code reacting to the logout can tell that the
        // user started it.
        CommUtils.isLoginOutByUser = true;
        CommUtils.loginOut();
        if (mRootView != null) {
            // The view is told to navigate right after loginOut returns; where it goes is the
            // screen's decision.
            mRootView.logoutFinish();
        }
    }

    /** A renamed account (user info screen) shows on return. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfEvent(SelfEvent event) {
        // Reloads account and display name so a rename made on another screen shows here.
        loadUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceAvailableChangedEvent(ServiceAvailableChangedEvent event) {
        if (mRootView == null) return;
        // Both switches follow the SOS and man-down service availability each time it changes.
        mRootView.SosSwitch(SOSWrapper.instance().sosServiceEnable);
        mRootView.mandownSwitch(SOSWrapper.instance().manDownServiceEnable);
    }

    @Override
    public void onActivityDestroy() {
        if (trafficTask != null) {
            // Removing the pending post stops the refresh loop; nulling the field lets a later
            // startTrafficAndRuntime begin again.
            ThreadUtils.getMainHandler().removeCallbacks(trafficTask);
            trafficTask = null;
        }
        // A queued or running size task is cancelled so it no longer belongs to this presenter; a
        // running clear is not cancelled.
        if (cacheSizeTask != null) {
            ThreadUtils.cancel(cacheSizeTask);
            cacheSizeTask = null;
        }
        // Local tasks are stopped before the base class tears down its own state.
        super.onActivityDestroy();
    }
}
