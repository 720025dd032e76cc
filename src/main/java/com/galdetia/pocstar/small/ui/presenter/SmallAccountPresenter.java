/*
 * Builds the rows of the small-screen account settings list and keeps them current. getAccountList
 * reads live values from the account, config, cloud-control and RW wrappers and turns each visible
 * setting into a SettingItemEvent with a title, a subtitle, an optional switch state and an action
 * code that tells rows apart. Cache size and cache clearing run as background tasks held in
 * calculationTask and clearTask. Their results go out as CacheEvent posts, and the cache row reads
 * those two fields to pick its subtitle. Incoming AccountItemChangeEvents either start a cache
 * clear (action 9) or rebuild the list and push the one matching row to the view.
 */
package com.galdetia.pocstar.small.ui.presenter;

import android.util.Log;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.bean.event.CacheEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.SwiftPlatformManager;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CachePathWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CloudControlWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.DspConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.NettestWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ServiceAvailableWrapper;
import com.galdetia.pocstar.common.utils.AccountUiUtils;
import com.galdetia.pocstar.common.utils.AppUtils;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.SmallCommUtils;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.bean.entity.SettingItemEvent;
import com.galdetia.pocstar.small.bean.event.AccountItemChangeEvent;
import com.galdetia.pocstar.small.ui.contract.SmallAccountListContract;
import com.galdetia.pocstar.small.utils.SlClientUtil;
import com.galdetia.pocstar.common.SpConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmallAccountPresenter extends SmallAccountListContract.Presenter {
    /**
     * Snapshot taken by updateAccountName; the name and account rows show these values, so they
     * stay stale until updateAccountName runs again.
     */
    private String currentName;//当前成员名称
    private String currentAccount;//当前成员自定义帐号
    /**
     * Non-null while a size computation is queued or running; every callback resets it to null,
     * and isCalculationCacheSize reads it so the cache row keeps showing the loading text.
     */
    private ThreadUtils.Task<String> calculationTask = null;
    /**
     * Same lifecycle as calculationTask but for clearing; isClearCache reads it so a second clear
     * is not started while one is in flight.
     */
    private ThreadUtils.Task<String> clearTask = null;

    public SmallAccountPresenter(SmallAccountListContract.View rootView) {
        super(rootView);
        updateAccountName();
    }

    /**
     * Runs from the constructor and can be called again to refresh the cached name and account
     * before the list is rebuilt.
     */
    public void updateAccountName() {
        this.currentName = AccountWrapper.instance().getMyselfName();
        this.currentAccount = AccountWrapper.instance().getAccount();
    }

    public String getAccountName() {
        return currentName;
    }


    /**
     * Returns an empty list when the member is not online, so the screen shows no rows and
     * updateItemByAction finds nothing to refresh. Rows with action -1 are display only. When
     * isNeedCacheSize is true and no cache task is running, this also starts loadCacheSize, whose
     * result arrives later through a CacheEvent rather than in the returned list. Row order
     * follows the order of the add calls.
     */
    public List<SettingItemEvent> getAccountList(boolean isNeedCacheSize) {
        List<SettingItemEvent> accountList = new ArrayList<>();

        boolean memberOnline = MemberWrapper.instance().isMeOnline(false);
        if (!memberOnline) {
            return accountList;
        }
        boolean screenSmallHybrid = ConfigWrapper.instance().isScreenSmallHybrid();
        boolean platformEnable = ConfigWrapper.isPlatformEnable();
        // The platform row appears only when the hybrid small-screen layout and the platform
        // feature are both on.
        if (screenSmallHybrid && platformEnable) {
            //平台
            accountList.add(new SettingItemEvent(StringUtils.getString(R.string.platform_switch), SwiftPlatformManager.instance().getCurrentPlatformName(), 37));
        }
        //scene enable
        boolean showWatchGroupEnable = AccountUiUtils.showWatchGroupEnable();
        if (showWatchGroupEnable) {
            AccountUiUtils.getWatchGroupSwitch();
        }
        //名称
        accountList.add(new SettingItemEvent(StringUtils.getString(R.string.account_item_name), currentName, -1));

        //帐号
        accountList.add(new SettingItemEvent(StringUtils.getString(R.string.account_item_account), currentAccount, -1));

        //ICCID
        accountList.add(new SettingItemEvent(StringUtils.getString(R.string.account_item_iccid), SmallCommUtils.getICCID(BaseApplication.context(), 0), -1));

        //帐号过期时间
        SettingItemEvent expiredTime = getExpiredTime();
        // getExpiredTime may leave the subtitle empty and may show a toast as a side effect of
        // building this row.
        accountList.add(expiredTime);

        //网络
        accountList.add(new SettingItemEvent(StringUtils.getString(R.string.account_item_network), SmallCommUtils.getNetworkType(), -1));

        //语言设置
        if (IntentUtils.isIntentAvailable(SmallCommUtils.languageIntent())) {
            // Shows the current default locale string, for example en_US, and is added only when
            // some activity can handle the language settings intent.
            accountList.add(new SettingItemEvent(StringUtils.getString(R.string.account_item_language), Locale.getDefault().toString(), 0));
        }

        //网络测试
        if (NettestWrapper.getInstance().isSupportTest()) {
            accountList.add(new SettingItemEvent(StringUtils.getString(R.string.nettest), "", 50));
        }

        //角色
        String role = BizUtil.getRole();
        // Role is shown as returned by BizUtil, with no switch state.
        accountList.add(new SettingItemEvent(StringUtils.getString(R.string.account_item_role), role, -1));

        //导管组|入会设置
        boolean leaderGroupEnable = RWWrapper.getLeaderGroupEnable();
        if (leaderGroupEnable) {
            accountList.add(new SettingItemEvent(StringUtils.getString(R.string.account_item_leader_group), StringUtils.getString(R.string.account_item_leader_group_click_to_set), 21));
        }

        //缓存清理
        boolean clearCache = false;
        StringBuilder stringBuilder = new StringBuilder();
        // A running size computation shows the loading text and forces isNeedCacheSize to false so
        // it is not restarted. A running clear shows the clear text and blocks a new computation.
        // Otherwise the loading text appears only when a computation is about to start, and the
        // subtitle stays empty when isNeedCacheSize is false.
        if (isCalculationCacheSize()) {
            stringBuilder.append(StringUtils.getString(R.string.listview_loading));
            isNeedCacheSize = false;
        } else {
            if (!isClearCache()) {
                if (isNeedCacheSize) {
                    stringBuilder.append(StringUtils.getString(R.string.listview_loading));
                }
            } else {
                stringBuilder.append(StringUtils.getString(R.string.clear_cache));
                clearCache = true;
            }
        }
        accountList.add(new SettingItemEvent(StringUtils.getString(R.string.clear_cache), stringBuilder.toString(), 9));
        // Reached only when neither task is running and the caller asked for the size, so this
        // call starts at most one computation.
        if (!clearCache && isNeedCacheSize) {
            loadCacheSize();
        }

        //接收缓存设置
        boolean showCacheSetEnable = AccountUiUtils.showCacheSetEnable();
        if (showCacheSetEnable) {
            // Subtitle is the current receive-cache watermark text from SlClientUtil.
            accountList.add(new SettingItemEvent(StringUtils.getString(R.string.receiving_cache_setting), SlClientUtil.getWaterMarkStr(), 16));
        }

        //亮屏提醒
        boolean showScreenLightEnable = AccountUiUtils.showScreenLightEnable();
        if (showScreenLightEnable) {
            boolean enable = CloudControlWrapper.getSendLightEnable();
            String str = getSwitchStr(enable);
            // The send and receive screen-light rows share one visibility flag but carry separate
            // action codes, 6 and 7.
            accountList.add(new SettingItemEvent(StringUtils.getString(R.string.send_screennotify), str, enable, 6));
            enable = CloudControlWrapper.getReceiverLightEnable();
            str = getSwitchStr(enable);
            accountList.add(new SettingItemEvent(StringUtils.getString(R.string.receive_scrennnotify), str, enable, 7));
        }

        //TTS 播报
        boolean isEnableTts = RWWrapper.getEnabledTts();
        String sTtsStr = getSwitchStr(isEnableTts);
        // Unlike most switch rows, the TTS row has no visibility check and is always present.
        accountList.add(new SettingItemEvent(StringUtils.getString(R.string.tts_enable_settings), sTtsStr, isEnableTts, 8));

        //提醒功能
        boolean showTimeReminderEnable = AccountUiUtils.showTimeReminderEnable();
        if (showTimeReminderEnable) {
            boolean bSwitch = getRecordSwitch();
            String str = getSwitchStr(bSwitch);
            accountList.add(new SettingItemEvent(StringUtils.getString(R.string.reminder), str, bSwitch, 17));
        }
        //场景设置
        if (AccountUiUtils.showWatchGroupEnable()) {
            // The switch value is read here for the row's state and subtitle.
            boolean bSwitch = AccountUiUtils.getWatchGroupSwitch();
            String str = getSwitchStr(bSwitch);
            accountList.add(new SettingItemEvent(StringUtils.getString(R.string.setting_watch_group), str, bSwitch, 3));
        }
        //组入会偏好
        boolean autoJoinTempBack = RWWrapper.autoJoinDefaultGroup();
        String autoJoinTempBackStr = getJoinGroupPreferenceStr(autoJoinTempBack);
        // Subtitle names the join preference: true means the default group, false means the last
        // joined group.
        accountList.add(new SettingItemEvent(StringUtils.getString(R.string.setting_join_group_preference), autoJoinTempBackStr, autoJoinTempBack, 49));

        //sos设置
        boolean showSosRelevantEnable = AccountUiUtils.showSosRelevantEnable();
        if (showSosRelevantEnable) {
            boolean allowClientControl = CloudControlWrapper.getSosOperateEnable();
            // Both SOS rows need cloud control to allow client-side SOS changes, on top of the UI
            // flag.
            if (allowClientControl) {
                boolean enabledSos = RWWrapper.getEnabledSos();
                String str = getSwitchStr(enabledSos);
                accountList.add(new SettingItemEvent(StringUtils.getString(R.string.sos_switch), str, enabledSos, 1));
                boolean sosGetOtherEnable = CloudControlWrapper.getSosGetOtherEnable();
                str = getSwitchStr(sosGetOtherEnable);
                accountList.add(new SettingItemEvent(StringUtils.getString(R.string.sos_beep), str, sosGetOtherEnable, 2));
            }
        }
        boolean manDownServiceEnable = SOSWrapper.instance().manDownServiceEnable;
        if (manDownServiceEnable) {
            // The man-down switch lives in shared preferences and counts as on when it has never
            // been written.
            boolean enable = SPStaticUtils.getBoolean(SpConstants.MAN_DOWN, true);
            String str = getSwitchStr(enable);
            accountList.add(new SettingItemEvent(StringUtils.getString(R.string.man_down), str, enable, 48));
        }
        //设置勿扰（仅一些特定模式支持）
        boolean showSetDisturbEnable = AccountUiUtils.showSetDisturbEnable();
        if (showSetDisturbEnable) {
            // Hidden in single-call mode without invitation even when the UI flag allows it; the
            // auto-answer row below follows the same rule.
            if (!ServiceAvailableWrapper.instance().isSingleCallModeNoInvite()) {
                boolean bSwitch = RWWrapper.getUnDisturbedMode();
                String str = getSwitchStr(bSwitch);
                accountList.add(new SettingItemEvent(StringUtils.getString(R.string.singlecall_setnodisturbing), str, bSwitch, 4));
            }
        }

        //对讲应答（仅一些特定模式支持）
        boolean showAutoAnswerEnable = AccountUiUtils.showAutoAnswerEnable();
        if (showAutoAnswerEnable) {
            if (!ServiceAvailableWrapper.instance().isSingleCallModeNoInvite()) {
                boolean bSwitch = RWWrapper.getAutoAccept();
                String str = getSwitchStr(bSwitch);
                accountList.add(new SettingItemEvent(StringUtils.getString(R.string.singlecall_setautoresponse), str, bSwitch, 5));
            }
        }

        // The three audio rows (actions 51 to 53) appear together whenever DSP settings are
        // allowed.
        if (RWWrapper.isDspAllowSetting()) {
            String desc = DspConfigWrapper.INSTANCE.getAudioSysStr();
            accountList.add(new SettingItemEvent(StringUtils.getString(R.string.set_audio_sys_title), desc, 51));
            desc = DspConfigWrapper.INSTANCE.getPlayStreamStr();
            accountList.add(new SettingItemEvent(StringUtils.getString(R.string.set_audio_play_stream_title), desc, 52));
            desc = DspConfigWrapper.INSTANCE.getRecordStreamStr();
            accountList.add(new SettingItemEvent(StringUtils.getString(R.string.set_audio_record_stream_title), desc, 53));
            // OEM rows use fixed English titles instead of string resources.
            if (Switcher.supportOEM) {
                String oem = RWWrapper.getDSPOEMRecordEngine();
                accountList.add(new SettingItemEvent("OEM RECORD ENGINE", oem, 55));
                oem = RWWrapper.getDSPOEMBufferType();
                accountList.add(new SettingItemEvent("OEM BUFFER TYPE", oem, 56));
            }
        }

        boolean locationAllowSetting = RWWrapper.isLocationAllowSetting();
        if (locationAllowSetting) {
            accountList.add(new SettingItemEvent(StringUtils.getString(R.string.location_type), RWWrapper.getLocationTypeStr(), 54));
        }

        //当前版本号
        accountList.add(new SettingItemEvent(StringUtils.getString(R.string.account_item_version), AppUtils.getVersionName(), 20));

        return accountList;
    }

    /**
     * Rebuilds the full list without requesting a cache size and refreshes the first row whose
     * action matches the event. A null event or action -1 does nothing, so display-only rows are
     * never refreshed this way. When the member is offline the list is empty and nothing is
     * refreshed. Each rebuild reruns getExpiredTime, so the near-expiry toast can appear again.
     */
    public void updateItemByAction(AccountItemChangeEvent changeEvent) {
        int action = -1;
        if (changeEvent != null) {
            action = changeEvent.getAction();
        }
        if (action == -1) {
            return;
        }
        final List<SettingItemEvent> accountList = getAccountList(false);
        if (accountList == null) {
            return;
        }
        SettingItemEvent settingItemEvent = null;
        for (SettingItemEvent setting : accountList) {
            if (setting.getAction() == action) {
                settingItemEvent = setting;
                break;
            }
        }
        if (settingItemEvent != null && mRootView != null) {
            mRootView.refreshItem(settingItemEvent);
        }
    }

    /**
     * Looks up a row on the secondary page of primaryAction. Only primary actions 3 and 17 produce
     * rows, so any other value, or no match, returns null.
     */
    public SettingItemEvent getSecondaryItemByAction(int action, int primaryAction) {
        if (action == -1) {
            return null;
        }
        final List<SettingItemEvent> accountSecondaryList = getSecondaryList(primaryAction);
        if (accountSecondaryList == null) {
            return null;
        }
        for (SettingItemEvent setting : accountSecondaryList) {
            if (setting.getAction() == action) {
                return setting;
            }
        }
        return null;
    }

    /**
     * Every on/off row reuses the SOS beep on and off strings as its subtitle.
     */
    private String getSwitchStr(boolean enable) {
        if (enable) {
            return StringUtils.getString(R.string.sos_beep_on);
        } else {
            return StringUtils.getString(R.string.sos_beep_off);
        }
    }

    private String getJoinGroupPreferenceStr(boolean autoJoinDefault) {
        if (autoJoinDefault) {
            return StringUtils.getString(R.string.default_group);
        } else {
            return StringUtils.getString(R.string.last_join_group);
        }
    }

    /**
     * Builds the sub-page for a primary row. Code 3 gives the watch group selector (32) and its
     * switch (3), and code 17 gives the reminder switch (17) and duration (18). Any other code
     * yields an empty list.
     */
    public List<SettingItemEvent> getSecondaryList(int actionType) {
        List<SettingItemEvent> accountList = new ArrayList<>();
        if (actionType == 3) {
            //组设置
            accountList.add(new SettingItemEvent(StringUtils.getString(R.string.setting_selector_watch_group), "", 32));
            boolean watchGroupSwitch = AccountUiUtils.getWatchGroupSwitch();
            String watchGroupSwitchStr = getSwitchStr(watchGroupSwitch);
            accountList.add(new SettingItemEvent(StringUtils.getString(R.string.setting_watch_group_switch), watchGroupSwitchStr, watchGroupSwitch, 3));
        } else if (actionType == 17) {
            //记录 开关
            boolean bSwitch = getRecordSwitch();
            String str = getSwitchStr(bSwitch);
            accountList.add(new SettingItemEvent(StringUtils.getString(R.string.reminder), str, bSwitch, 17));
            //时间
            int timeReminderDuration = CloudControlWrapper.getTimeReminderDuration();
            // The number is followed directly by the minute string, so 30 shows as 30 plus that
            // suffix.
            String time = timeReminderDuration + StringUtils.getString(R.string.minute);
            accountList.add(new SettingItemEvent(StringUtils.getString(R.string.reminder_time), time, 18));
        }
        return accountList;
    }

    public boolean getRecordSwitch() {
        return CloudControlWrapper.getTimeReminderEnable();
    }

    /**
     * The subtitle stays empty when the stored time is zero, negative or already in the past.
     */
    private SettingItemEvent getExpiredTime() {
        SettingItemEvent settingItemEvent = new SettingItemEvent(StringUtils.getString(R.string.account_item_account_time), "", -1);
        long expiredTime = AccountWrapper.instance().getAccountExpiredTime();
        // Values between 0 and 9999999999 are taken as seconds and scaled to milliseconds, so 5000
        // becomes 5000000; larger values are used unchanged as milliseconds.
        if (expiredTime > 0 && expiredTime < 9999999999L) {
            expiredTime *= 1000;
        }

        LogManger.print(Log.INFO, "SMALL", "Account expired time:" + expiredTime);

        long current = System.currentTimeMillis();
        if (expiredTime > current) {
            String accountExpiredTime = DateTimeUtil.getTime(expiredTime, DateTimeUtil.DATE_FORMAT_YYMMDDHHMM);
            settingItemEvent.setSubTitle(accountExpiredTime);

            long elapsed = expiredTime - current;
            // 15 days is 1296000000 ms, which still fits in an int, so the constant does not
            // overflow. Inside that window the subtitle gets the warning color and a toast is
            // shown on every build of the list.
            if (elapsed < 15 * 24 * 60 * 60 * 1000) { //小于十五天
                settingItemEvent.setSubTitleColorRes(R.color.pocstar_small_state_view_bg_audio_disable);
                SmallToastUtil.showToast(R.string.tip_account_time);
            }
        }

        return settingItemEvent;
    }

    /**
     * Recursively logs each file and folder under dir with file sizes. dir must not be null, and a
     * null or empty listing, for example for a plain file, logs nothing.
     */
    public void debugPrintFiles(File dir) {
        File[] files = dir.listFiles();
        if (files != null && files.length > 0) { //非空文件夹
            for (File tmp : files) {
                if (tmp.isDirectory()) {
                    LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "fold:" + tmp.getAbsolutePath());
                    debugPrintFiles(tmp);
                } else {
                    LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "file：" + tmp.getAbsolutePath() + "file size=" + tmp.length());
                }
            }
        }
    }

    /**
     * Replaces any pending size computation with a new one so the cache row reflects the latest
     * request.
     */
    public void loadCacheSize() {
        String cacheDirectory = CachePathWrapper.getCacheDirectory();
        if (calculationTask != null) {
            ThreadUtils.cancel(calculationTask);
            calculationTask = null;
        }
        LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "开始计算缓存大小");
        calculationTask = new ThreadUtils.Task<String>() {
            // Set when the task object is created, so the elapsed time also includes any wait in
            // the executor queue.
            protected long startTimer = System.currentTimeMillis();

            @Override
            public String doInBackground() throws Throwable {
                String size = FileUtils.getSize(cacheDirectory);
                // An empty cache reported as 0.000B is turned into an empty subtitle.
                if (StringUtils.equals("0.000B", size)) {
                    size = "";
                }
                //计算耗时过短时延时返回
                long delay = 200 - (System.currentTimeMillis() - startTimer);
                // Sleeps only when the elapsed time t is below 200 - t, which means under 100 ms.
                // For t=30 the delay is 170 and the total comes near 200 ms; for t=120 the delay
                // is 80 and there is no sleep.
                if (System.currentTimeMillis() - startTimer < delay) {
                    Thread.sleep(delay);
                    LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "计算缓存成功大小，延时：" + delay + "ms");
                }
                return size;
            }

            @Override
            public void onSuccess(String result) {
                // The view learns the size only through this event, not through getAccountList.
                CacheEvent.postGetCacheEvent(result);
                LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "计算缓存成功大小：" + result);
                calculationTask = null;
            }

            @Override
            public void onCancel() {
                calculationTask = null;
                LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "计算缓存大小取消");
            }

            @Override
            public void onFail(Throwable t) {
                calculationTask = null;
                LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "计算缓存大小失败");
            }
        };
        ThreadUtils.executeBySingle(calculationTask);
    }

    /**
     * True only while the task exists and is neither cancelled nor finished.
     */
    public boolean isCalculationCacheSize() {
        return null != calculationTask && !calculationTask.isCanceled() && !calculationTask.isDone();
    }

    /**
     * Like loadCacheSize, this replaces any earlier clear task; completion is announced by a
     * clean-cache event so the view can refresh the cache row.
     */
    public void clearCache() {
        if (clearTask != null) {
            ThreadUtils.cancel(clearTask);
            clearTask = null;
        }
        LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "清理缓存开始");
        clearTask = new ThreadUtils.Task<String>() {
            @Override
            public String doInBackground() {
                com.galdetia.pocstar.common.utils.FileUtils.manualClearCache(true);
                LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "清理缓存结束");
                return "";
            }

            @Override
            public void onSuccess(String result) {
                CacheEvent.postCleanCacheEvent();
                clearTask = null;
                LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "清理缓存成功");
            }

            @Override
            public void onCancel() {
                clearTask = null;
                LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "清理缓存取消");
            }

            @Override
            public void onFail(Throwable t) {
                clearTask = null;
                LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "清理缓存失败");
            }
        };
        ThreadUtils.executeBySingle(clearTask);
    }

    /**
     * Checked by getAccountList and onAccountItemEvent, so a clear already in flight is not
     * started twice.
     */
    public boolean isClearCache() {
        return null != clearTask && !clearTask.isCanceled() && !clearTask.isDone();
    }

    /**
     * Cancels both tasks when the screen is destroyed, so their success callbacks do not post
     * cache events afterward.
     */
    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (calculationTask != null) {
            ThreadUtils.cancel(calculationTask);
            calculationTask = null;
        }
        if (clearTask != null) {
            ThreadUtils.cancel(clearTask);
            clearTask = null;
        }
    }

    /**
     * Sticky main-thread subscriber, so the last sticky AccountItemChangeEvent is also delivered
     * when the presenter registers. Action 9 with a true value starts a cache clear unless one is
     * running, action 9 with false is ignored, and every other action refreshes its row.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAccountItemEvent(AccountItemChangeEvent changeEvent) {
        if (changeEvent != null) {
            if (9 == changeEvent.getAction()) {
                if (changeEvent.isValue()) {
                    if (isClearCache()) {
                        LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "正在清理缓存...");
                    } else {
                        clearCache();
                    }
                }
            } else {
                updateItemByAction(changeEvent);
            }
        }
    }
}
