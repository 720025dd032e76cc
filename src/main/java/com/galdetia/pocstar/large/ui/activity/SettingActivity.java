/*
 * Builds the personal-center settings screen: initView shows or hides rows according to the SOS,
 * man-down, font, storage-path, net-test and login-mode flags and wires their clicks, and initData
 * asks SettingPresenter to load each value. The presenter answers through the SettingContract.View
 * callbacks, and each one writes its result into one row. A network listener registered in
 * initView and removed in onDestroy feeds connection quality 0 or 3 back through the presenter.
 * Logging out goes through a confirm dialog and the presenter, and ends in logoutFinish, which
 * clears the back stack by app type and login mode.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmBaseDialog;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmTitleDialog;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.biz.wrapper.NettestWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.biz.wrapper.UpgradeWrapper;
import com.galdetia.pocstar.common.contract.SettingContract;
import com.galdetia.pocstar.common.databinding.LayoutCommonTitleBinding;
import com.galdetia.pocstar.common.presenter.SettingPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.wrapper.IntentWrapper;
import com.galdetia.pocstar.large.databinding.LargeActivitySettingBinding;

public class SettingActivity extends PocBaseActivity<SettingPresenter, LargeActivitySettingBinding> implements SettingContract.View, View.OnClickListener {
    /**
     * String resources indexed by connection quality, from 0 (disconnected) to 5 (perfect);
     * networkConnectionQuality uses the value as a direct array index.
     */
    private final int[] qualities = {R.string.mos_disconnected, R.string.mos_very_weak, R.string.mos_weak, R.string.mos_normal, R.string.mos_good, R.string.mos_perfect};
    /**
     * Created only once in initView, and unregistered and set back to null in onDestroy, so one
     * activity never holds two registrations.
     */
    private NetworkUtils.OnNetworkStatusChangedListener listener;

    /**
     * Starts from the application context rather than an activity, so it can be called without an
     * activity reference.
     */
    public static void start() {
        Intent intent = new Intent(BaseApplication.context(), SettingActivity.class);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public LargeActivitySettingBinding initViewBinding(LayoutInflater layoutInflater) {
        return LargeActivitySettingBinding.inflate(layoutInflater);
    }

    @Override
    public void initView() {
        // The returned title binding is kept so the hidden DEBUG button can be added to the same
        // title bar.
        LayoutCommonTitleBinding viewDataBinding = CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.personal_center);
        // The DEBUG button appears only after ten quick taps on the title; a single tap does
        // nothing.
        viewDataBinding.rlTitle.setOnClickListener(new ClickUtils.OnMultiClickListener(10) {
            @Override
            public void onBeforeTriggerClick(View view, int i) {

            }

            @Override
            public void onTriggerClick(View view) {
                setDebugBtn(viewDataBinding);
            }
        });

        // The SOS and man-down rows start from the wrapper flags; SosSwitch and mandownSwitch can
        // change them later.
        viewBinding.rvSos.setVisibility(SOSWrapper.instance().sosServiceEnable ? View.VISIBLE : View.GONE);
        viewBinding.rlFallDown.setVisibility(SOSWrapper.instance().manDownServiceEnable ? View.VISIBLE : View.GONE);
        // Five quick taps on the fall-down row open the man-down debug screen.
        viewBinding.rlFallDown.setOnClickListener(new ClickUtils.OnMultiClickListener(5) {
            @Override
            public void onBeforeTriggerClick(View view, int i) {

            }

            @Override
            public void onTriggerClick(View view) {
                ActivityUtils.startActivity(DebugMandownActivity.class);
            }
        });
        viewBinding.rvFont.setVisibility(RWWrapper.getFontEnlargeVisible() ? View.VISIBLE : View.GONE); // 设置是否展示字体变大按钮
        viewBinding.rvStoragePath.setVisibility(RWWrapper.getSwitchStoragePathVisible() ? View.VISIBLE : View.GONE);
        viewBinding.rvFont.setOnClickListener(this);
        viewBinding.rlInfo.setOnClickListener(this);
        viewBinding.rvVersion.setOnClickListener(this);

        // The net-test row gets a click listener only when testing is supported; otherwise it
        // keeps its layout visibility.
        if (NettestWrapper.getInstance().isSupportTest()) {
            viewBinding.rvNettest.setVisibility(View.VISIBLE);
            viewBinding.rvNettest.setOnClickListener(this);
        }
        viewBinding.rvClear.setOnClickListener(this);
        viewBinding.rvPwd.setOnClickListener(this);
        viewBinding.rvSetting.setOnClickListener(this);
        viewBinding.rvDevices.setOnClickListener(this);
        viewBinding.rvSos.setOnClickListener(this);
        viewBinding.rvStoragePath.setOnClickListener(this);
        viewBinding.rvLoginType.setOnClickListener(this);
        viewBinding.rvBackground.setOnClickListener(this);
        viewBinding.btnLogout.setOnClickListener(this);

        viewBinding.rvVersion.setRightColor(R.color.pocstar_setting_tv_version);
        // Turning auto boot on happens at once, but turning it off first asks for confirmation;
        // only confirm disables it and unselects the control, while cancel leaves it on.
        viewBinding.cbAutoBoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommUtils.isAutoBoot()) {
                    mPresenter.setAutoBootToggle(true);
                    viewBinding.cbAutoBoot.setSelected(true);
                } else {
                    CommonConfirmTitleDialog.build(mActivity)
                            .msg(getString(R.string.is_boot_up))
                            .cancelText(getString(R.string.set_ignore))
                            .confirmText(getString(R.string.set_open))
                            .action(new CommonConfirmBaseDialog.ConfrimAction() {
                                @Override
                                public void confirm(CommonConfirmBaseDialog baseDialog) {
                                    baseDialog.dismiss();
                                    mPresenter.setAutoBootToggle(false);
                                    viewBinding.cbAutoBoot.setSelected(false);
                                }

                                @Override
                                public void cancel(CommonConfirmBaseDialog baseDialog) {
                                    baseDialog.dismiss();
                                }
                            }).show();
                }
            }
        });
        // Every checked change, including one set by refreshFallDownToggle, is sent back to the
        // presenter.
        viewBinding.cbFallDown.setOnCheckedChangeListener((buttonView, isChecked) -> mPresenter.setFallDownToggle(isChecked));

        if (listener == null) {
            // Maps the connection state onto the qualities array: disconnected gives index 0
            // (mos_disconnected), connected gives index 3 (mos_normal).
            listener = new NetworkUtils.OnNetworkStatusChangedListener() {
                @Override
                public void onDisconnected() {
                    mPresenter.loadNetworkConnectionQuality(0);
                }

                @Override
                public void onConnected(NetworkUtils.NetworkType networkType) {
                    mPresenter.loadNetworkConnectionQuality(3);
                }
            };
        }
        NetworkUtils.registerNetworkStatusChangedListener(listener);
        // The password-change row is shown only for the "account" login mode.
        if (StringUtils.equals("account", LoginWrapper.instance().getLoginMode())) {
            viewBinding.rvPwd.setVisibility(View.VISIBLE);
        } else {
            viewBinding.rvPwd.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // Each load call reports back through a matching View callback, such as currentAppVersion,
        // refreshCacheSize or refreshAutoBootToggle.
        mPresenter.loadUserInfo();
        mPresenter.loadCurrentAppVersion();
        // 开始刷新运行时间和 流量
        mPresenter.startTrafficAndRuntime();
        mPresenter.loadCacheSize();
        mPresenter.loadLoginMode();
        mPresenter.loadAutoBootToggle();
        // Sets the starting quality with the same 3 or 0 mapping the listener uses, before any
        // network change fires.
        mPresenter.loadNetworkConnectionQuality(NetworkUtils.isConnected() ? 3 : 0);
        mPresenter.loadFallDownToggle();
    }

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    /**
     * Like the empty refresh callbacks further down, this is part of the shared contract but
     * changes nothing on this screen.
     */
    @Override
    public void loadDspConfig(int bluetoothType, int position, int keyDelay, int keyVolume, String recorderDuration) {
    }

    @Override
    public void currentAppVersion(String version) {
        viewBinding.rvVersion.setRightStr(version);
    }

    @Override
    public void SosSwitch(boolean enable) {
        viewBinding.rvSos.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void mandownSwitch(boolean enable) {
        viewBinding.rlFallDown.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void networkSpeedAndTraffic(String speed, String traffic) {
        // Shows traffic followed by the speed in parentheses, for example traffic "12MB" and speed
        // "3KB/s" give "12MB(3KB/s)".
        viewBinding.rvNetworkSpeedAndTraffic.setRightStr(StringUtil.contact(traffic, "(", speed, ")"));
    }

    @Override
    public void refreshAudioChannel(int channel) {

    }

    @Override
    public void refreshJoinGroupMethod(boolean enable) {

    }

    @Override
    public void refreshCustomPTTKeyCode(int keyCode) {

    }

    @Override
    public void refreshAutoAccept(boolean select) {

    }

    @Override
    public void refreshVibratorToggle(boolean enable) {

    }

    @Override
    public void refreshPttTone(boolean enable) {

    }

    @Override
    public void refreshMsgAlarmToneToggle(boolean enable) {

    }

    @Override
    public void refreshSosAlarmToneToggle(boolean enable) {

    }

    @Override
    public void refreshUnDisturbedMode(boolean selected) {

    }

    @Override
    public void refreshAutoAnswer(boolean selected) {

    }

    @Override
    public void refreshLocationType(long locationType) {

    }

    @Override
    public void refreshVideoMsgRetentionTime(int type) {

    }

    @Override
    public void refreshCommonMsgRetentionTime(int type) {

    }

    @Override
    public void refreshSuspendedPttViewToggle(boolean enable) {
    }

    @Override
    public void refreshRunTime(String runTime) {
        viewBinding.rvRunTime.setRightStr(runTime);
    }

    @Override
    public void refreshCacheSize(String cacheSize) {
        viewBinding.rvClear.setRightStr(cacheSize);
    }

    @Override
    public void refreshUserInfo(String account, String name) {
        viewBinding.tvAccount.setText(account);
        viewBinding.tvName.setText(name);
    }

    @Override
    public void refreshAutoLoginToggle(boolean enable) {
    }

    @Override
    public void refreshAccessibilityToggle(boolean enable) {
    }

    @Override
    public void refreshAutoBootToggle(boolean enable) {
        viewBinding.cbAutoBoot.setSelected(enable);
    }

    @Override
    public void refreshFallDownToggle(boolean state) {
        viewBinding.cbFallDown.setChecked(state);
    }

    @Override
    public void networkConnectionQuality(int quality) {
        // quality must be 0 to 5, or the array lookup throws ArrayIndexOutOfBoundsException.
        viewBinding.rvNetworkConnectionQuality.setRightStr(getString(qualities[quality]));
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void refreshLoginMode(String mode) {
        // Reads the mode from LoginWrapper, not from the mode argument; any mode other than
        // "serial" or "iccid" shows the ID-login label.
        switch (LoginWrapper.instance().getLoginMode()) {
            case "account":
                viewBinding.rvLoginType.setRightStr(getString(R.string.id_login));
                break;
            case "serial":
                viewBinding.rvLoginType.setRightStr(getString(R.string.imei_login));
                break;
            case "iccid":
                viewBinding.rvLoginType.setRightStr(getString(R.string.iccid_login));
                break;
            default:
                viewBinding.rvLoginType.setRightStr(getString(R.string.id_login));
                break;
        }
    }

    // 设置调试按钮
    private void setDebugBtn(LayoutCommonTitleBinding viewBinding) {
        // Only shows the button and wires it, so repeated triggers just set the same text and
        // listener again.
        viewBinding.tvRight.setVisibility(View.VISIBLE);
        viewBinding.tvRight.setText("DEBUG");
        viewBinding.tvRight.setOnClickListener(view ->
                ActivityUtils.startActivity(SettingActivity.this, DebugActivity.class));
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rlInfo) {
            UserInfoActivity.start();
        } else if (i == R.id.rvVersion) {
            // The result comes back in a callback. The upgrade screen opens only when a newer
            // version exists and this activity is not already finishing.
            UpgradeWrapper.requestVersionUpdate((isNew, result) -> {
                if (isNew && !isFinishing()) {
                    Intent intent = UpgradeActivity.getUpgradeIntent(result);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });
        }else if (i == R.id.rvNettest) {
            ActivityUtils.startActivity(NettestActivity.class);
        } else if (i == R.id.rvClear) {
            showClearCacheDialog();
        } else if (i == R.id.rvPwd) {
            UserPasswordModifyActivity.start();
        } else if (i == R.id.rvSetting) {
            PttSettingActivity.start();
        } else if (i == R.id.rvDevices) {
        } else if (i == R.id.rvSos) {
            MapActivity.startSosDefault();
        } else if (i == R.id.rvLoginType) {
            ActivityUtils.startActivity(SwitchLoginModeActivity.class);
        } else if (i == R.id.rvStoragePath) {
            ActivityUtils.startActivity(SwitchStoragePathActivity.class);
        } else if (i == R.id.rvBackground) {
            // Passes the app name so the whitelist guidance can refer to this app.
            IntentWrapper.whiteListMatters(SettingActivity.this, getString(R.string.app_name));
        } else if (i == R.id.btnLogout) {
            showLogoutDialog();
        } else if (i == R.id.rvFont) {
            ActivityUtils.startActivity(this, FontActivity.class);
        }

    }

    @Override
    public void logoutFinish() {
        // Recorder builds keep RecorderHomeActivity and close everything else.
        if (RWWrapper.getIsRecorderVersion()) {
            ActivityUtils.finishOtherActivities(RecorderHomeActivity.class);
        } else {
            String loginMode = LoginWrapper.instance().getLoginMode();
            // "iccid" and "serial" logins close every activity without opening a login screen.
            // "account" and any other mode keep LoginActivity and start it with the current mode.
            switch (loginMode) {
                case "iccid":
                case "serial":
                    ActivityUtils.finishAllActivities();
                    break;
                case "account":
                default:
                    ActivityUtils.finishOtherActivities(LoginActivity.class);
                    LogManger.print(LogUtils.D, "LOG_TAG_LOGIN", "用户从设置UI选择退出登录,进入到登录UI");
                    LoginActivity.start(loginMode);
                    break;
            }
        }
    }

    private void showClearCacheDialog() {
        CommonConfirmTitleDialog.build(this)
                .msg(getString(R.string.is_clear_cache))
                .action(new CommonConfirmBaseDialog.ConfrimAction() {
                    @Override
                    public void confirm(CommonConfirmBaseDialog baseDialog) {
                        // Dismisses before clearing; the new size arrives later through
                        // refreshCacheSize.
                        baseDialog.dismiss();
                        mPresenter.clearCache();
                    }

                    @Override
                    public void cancel(CommonConfirmBaseDialog baseDialog) {

                    }
                })
                .show();
    }

    private void showLogoutDialog() {
        CommonConfirmTitleDialog.build(this)
                .msg(getString(R.string.logout_tip))
                .action(new CommonConfirmBaseDialog.ConfrimAction() {
                    @Override
                    public void confirm(CommonConfirmBaseDialog baseDialog) {
                        // Unlike the cache dialog, confirm calls logout without dismissing first;
                        // the screen changes later in logoutFinish.
                        mPresenter.logout();
                    }

                    @Override
                    public void cancel(CommonConfirmBaseDialog baseDialog) {
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so network changes stop reaching the presenter of a
        // destroyed screen.
        if (listener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(listener);
            listener = null;
        }
        super.onDestroy();
    }
}
