/*
 * Shows the PTT settings screen and keeps its controls in step with stored settings. initView
 * attaches listeners that pass each user change to SettingPresenter setters, or to RWWrapper for
 * the PTT call switch. onResume asks the presenter to load every value, and the refresh callbacks
 * below set the controls. Setting a control in code fires the same listeners, so the flags
 * isRefreshSuspension, isRefreshAccessibility, isRefreshAudioChannel and isFirstLoadUI tell those
 * listeners not to write the value back. The overlay and accessibility permissions are granted on
 * other screens, and the result is picked up when onResume runs again.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.ServiceAvailableChangedEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;
import com.galdetia.pocstar.common.biz.manager.KeycodeAccessibilityManager;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.contract.SettingContract;
import com.galdetia.pocstar.common.presenter.SettingPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.PttKeycodeUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.dialog.MsgRetentionTimeDialog;
import com.galdetia.pocstar.large.biz.widget.suspension.FloatWindowParamManager;
import com.galdetia.pocstar.large.databinding.LargeActivityPttSettingBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ptt设置页面
 */
public class PttSettingActivity extends PocBaseActivity<SettingPresenter, LargeActivityPttSettingBinding> implements SettingContract.View {

    /**
     * Set just before the user is sent to the overlay permission screen. onResume reads it once,
     * clears it, and saves the floating PTT setting based on whether permission was granted.
     */
    private boolean checkOps = false;

    /**
     * Starts from the application context through ActivityUtils, with no extras, so the screen
     * gets all its state from the presenter loads in onResume.
     */
    public static void start() {
        Intent intent = new Intent(BaseApplication.context(), PttSettingActivity.class);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public LargeActivityPttSettingBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityPttSettingBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        // Listeners are attached here only once. Apart from cbPttCall, no control gets its
        // starting state in this method, so the values shown come from the loads in onResume.
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.setting_set);
        //加组偏好
        viewBinding.rlJoinGroupPreference.setOnClickListener(v -> {
            ActivityUtils.startActivity(mActivity, JoinGroupPreferenceActivity.class);
        });
        //ptt设置
        viewBinding.rlSettingPpt.setOnClickListener(v -> {
            ActivityUtils.startActivity(mActivity, SettingCustomPttKeyActivity.class);
        });
        //ptt提示音开关
        viewBinding.cbToneSound.setOnCheckedChangeListener((btn, check) -> {
            mPresenter.setPTTToneToggle(check);
        });
        //自动响应模式开关
        viewBinding.cbAutomaticResponseMode.setOnCheckedChangeListener((btn, check) -> {
            mPresenter.setAutoAccept(check);
        });
        //免打扰模式模式开关
        viewBinding.cbNoDisturbMode.setOnCheckedChangeListener((btn, check) -> {
            mPresenter.setUnDisturbedModeToggle(check);
        });
        //sos报警
        viewBinding.rlSosAlarm.setVisibility(SOSWrapper.instance().sosServiceEnable ? View.VISIBLE : View.GONE);
        viewBinding.cbSosAlarm.setOnCheckedChangeListener((btn, check) -> {
            mPresenter.setSosAlarmToneToggle(check);
        });
        //震动提醒开关
        viewBinding.cbVibrationAlarm.setOnCheckedChangeListener((btn, check) -> {
            mPresenter.setVibratorToggle(check);
        });
        //消息提示音开关
        viewBinding.cbMsgAlarmTone.setOnCheckedChangeListener((btn, check) -> {
            mPresenter.setMsgAlarmToneToggle(check);
        });
        //悬浮窗开关
        viewBinding.cbSuspension.setOnCheckedChangeListener((btn, check) -> {
            // Checking the box without overlay permission saves nothing here. A refresh from
            // refreshSuspendedPttViewToggle returns at once. A user tap sets checkOps and opens
            // the permission screen, and onResume then saves true or false.
            if (check) {
                if (!FloatWindowParamManager.getInstance().checkPermission()) {
                    if (isRefreshSuspension) {
                        return;
                    }
                    checkOps = true;
                    FloatWindowParamManager.getInstance().gotoApplyPermission();
                    return;
                } else {
                    mPresenter.setSuspendedPttViewToggle(true);
                    FloatWindowParamManager.getInstance().showFloatPTT();
                }
            } else {
                mPresenter.setSuspendedPttViewToggle(false);
                FloatWindowParamManager.getInstance().dismissPTT();
            }

        });


        //ptt通话模式-开关
        viewBinding.cbPttCall.setChecked(RWWrapper.getPttCall());
        viewBinding.cbPttCall.setOnCheckedChangeListener((btn, check) -> {
            RWWrapper.setPttCall(check);
        });


        // On the recorder version the rbEar choice is hidden, so only rbLanya and the loudspeaker
        // choice can be picked.
        if (RWWrapper.getIsRecorderVersion()) {
            //录音版隐藏听筒
            viewBinding.rbEar.setVisibility(View.GONE);
        }
        // The whole channel row depends on AudioChannelManager allowing a switch of communication
        // device. When it is hidden, refreshAudioChannel still sets the buttons.
        if (AudioChannelManager.getInstance().switchCommunicationDeviceEnable()) {
            viewBinding.rlSoundChannel.setVisibility(View.VISIBLE);
        } else {
            viewBinding.rlSoundChannel.setVisibility(View.GONE);
        }
        //通话频道
        viewBinding.rgSpeaker.setOnCheckedChangeListener((group, checkId) -> {

            LogManger.print(Log.DEBUG, "AudioChannelManager", "isFirstLoadUI: " + isFirstLoadUI);
            // initData sets isFirstLoadUI, so the first channel callback after creation is
            // skipped. Callbacks fired while refreshAudioChannel checks the stored channel are
            // skipped too, so loading does not save it back. Every other callback saves the choice.
            if (!isFirstLoadUI && !isRefreshAudioChannel) {
                // Channel codes match refreshAudioChannel: rb_lanya gives 0, rb_ear gives 1, and
                // any other id gives 2. For example, tapping the earpiece button passes 1 to
                // setAudioChannel.
                int type = 0;
                if (checkId == R.id.rb_lanya) {
                    type = 0;
                } else if (checkId == R.id.rb_ear) {
                    type = 1;
                } else {
                    type = 2;
                }
                mPresenter.setAudioChannel(type);
            }
            // Cleared on every callback, skipped or not, so only the first channel callback after
            // initData is suppressed.
            isFirstLoadUI = false;

        });

        //定位类型
        viewBinding.rgLocationType.setOnCheckedChangeListener((group, checkId) -> {
            // This listener has no refresh guard, so a check set by refreshLocationType also
            // passes that same code to setLocationType. Codes: rb_baidu 1, rb_google 2, rb_gps 3,
            // rb_baidu2 4. An id that matches none of them keeps the default 1.
            long locationType = 1L;
            if (checkId == R.id.rb_google) {
                locationType = 2L;
            } else if (checkId == R.id.rb_baidu) {
                locationType = 1L;
            } else if (checkId == R.id.rb_gps) {
                locationType = 3L;
            } else if (checkId == R.id.rb_baidu2) {
                locationType = 4L;
            }
            mPresenter.setLocationType(locationType);
        });

        //音频引擎
        viewBinding.rgAudioEngine.setOnCheckedChangeListener((group, checkId) -> {
            // Engine codes 1 to 3 match the dspType checks in loadDspConfig. An id that matches
            // none, such as -1 when the group's check is cleared, sends 0.
            int engineType = 0;
            if (checkId == R.id.rb_audio_engine_default) {
                engineType = 1;
            } else if (checkId == R.id.rb_audio_engine_sles) {
                engineType = 2;
            } else if (checkId == R.id.rb_audio_engine_oem) {
                engineType = 3;
            }

            mPresenter.setDspEngine(engineType);

        });

        //播放流设置
        viewBinding.rgAudioPlayStream.setOnCheckedChangeListener((group, checkId) -> {
            // Play stream codes: voice 1, music 2. Any other id sends 0. loadDspConfig checks the
            // same 1 and 2.
            int playStream = 0;
            if (checkId == R.id.rb_audio_play_stream_voice) {
                playStream = 1;
            } else if (checkId == R.id.rb_audio_play_stream_music) {
                playStream = 2;
            }

            mPresenter.setDspPlayStream(playStream);

        });

        //录音流设置
        viewBinding.rgAudioRecordStream.setOnCheckedChangeListener((group, checkId) -> {
            // Record stream codes 1 to 4 follow the button order mic, voice, communication,
            // recognition, which is also the order loadDspConfig checks. An id that matches none
            // sends 0.
            int recordStream = 0;
            if (checkId == R.id.rb_audio_record_stream_mic) {
                recordStream = 1;
            } else if (checkId == R.id.rb_audio_record_stream_voice) {
                recordStream = 2;
            } else if (checkId == R.id.rb_audio_record_stream_communication) {
                recordStream = 3;
            } else if (checkId == R.id.rb_audio_record_stream_recognition) {
                recordStream = 4;
            }

            mPresenter.setDspRecordStream(recordStream);

        });

        //OEM
        viewBinding.rgOemRecordEngine.setOnCheckedChangeListener((group, checkId) -> {
            // OEM record engine codes: normal 1, delay 2, queue delay 3. Any other id sends 0.
            int engineType = 0;
            if (checkId == R.id.rb_oem_record_engine_normal) {
                engineType = 1;
            } else if (checkId == R.id.rb_oem_record_engine_delay) {
                engineType = 2;
            } else if (checkId == R.id.rb_oem_record_engine_queue_delay) {
                engineType = 3;
            }

            mPresenter.setDspOEMEngine(engineType);
        });
        viewBinding.rgOEMBufferType.setOnCheckedChangeListener((group, checkId) -> {
            // Sends the string "stable" unless the auto button is checked. loadDspConfig also
            // falls back to stable for any stored value it does not know.
            String type = "stable";
            if (checkId == R.id.rbOEMBufferTypeStable) {
                type = "stable";
            } else if (checkId == R.id.rbOEMBufferTypeAuto) {
                type = "auto";
            }

            mPresenter.setDSPOEMBufferType(type);
        });

        //消息保留时间设置
        viewBinding.rlOtherMsgTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback only updates the label through refreshCommonMsgRetentionTime, and
                // no presenter setter is called here. The dialog gets 1 as its second argument
                // here and 0 for the video row below.
                MsgRetentionTimeDialog dialog = new MsgRetentionTimeDialog(mActivity, 1, (days) -> {
                    refreshCommonMsgRetentionTime(days);
                });
                dialog.show();
            }
        });
        viewBinding.rlVideoMsgTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MsgRetentionTimeDialog dialog = new MsgRetentionTimeDialog(mActivity, 0, (days) -> {
                    refreshVideoMsgRetentionTime(days);
                });
                dialog.show();
            }
        });
        //支持无感模式时显示入口
        if (RWWrapper.isSupportAccessibility() && KeycodeAccessibilityManager.getInstance().isSupportAccessibility(this, "android.settings.ACCESSIBILITY_SETTINGS")) {
            viewBinding.rlAccessibilityMode.setVisibility(View.VISIBLE);
        }

        //无感开关
        viewBinding.cbAccessibilityMode.setOnCheckedChangeListener((btn, check) -> {
            // The flag is cleared here as well as in refreshAccessibilityToggle. Checking without
            // permission, or unchecking while permission is held, opens the permission page and
            // saves nothing. The other two cases save the checked state directly, and onResume
            // later syncs it with checkPermission.
            if (isRefreshAccessibility) {
                isRefreshAccessibility = false;
                return;
            }
            if (check) {
                if (!KeycodeAccessibilityManager.getInstance().checkPermission(this)) {
                    KeycodeAccessibilityManager.getInstance().gotoApplyPermission();
                } else {
                    mPresenter.setAccessibilityToggle(true);
                }
            } else {
                if (!KeycodeAccessibilityManager.getInstance().checkPermission(this)) {
                    mPresenter.setAccessibilityToggle(false);
                } else {
                    KeycodeAccessibilityManager.getInstance().gotoApplyPermission();
                }
            }
        });

    }

    /**
     * Each isRefresh flag is true only while the matching refresh callback calls setChecked, so
     * the listener can tell a code change from a tap.
     */
    private boolean isRefreshAccessibility = false;
    private boolean isRefreshSuspension = false;
    private boolean isRefreshAudioChannel = false;
    /**
     * Set true by initData and cleared by the first rgSpeaker callback.
     */
    private boolean isFirstLoadUI = false;

    @Override
    public void initData() {
        isFirstLoadUI = true;
    }

    @Override
    protected void onResume() {
        // Runs each time the screen comes back, including returns from permission pages and child
        // settings screens, so changes made there appear here.
        super.onResume();
        //悬浮窗权限在onResume单独获取，上面还加了判断
        if (checkOps) {
            checkOps = false;
            if (FloatWindowParamManager.getInstance().checkPermission()) {
                mPresenter.setSuspendedPttViewToggle(true);
                FloatWindowParamManager.getInstance().showFloatPTT();
            } else {
                mPresenter.setSuspendedPttViewToggle(false);
                FloatWindowParamManager.getInstance().dismissPTT();
            }
        }

        mPresenter.loadJoinGroupMethod();
        //无感开关
        mPresenter.setAccessibilityToggle(KeycodeAccessibilityManager.getInstance().checkPermission(this));
        //自动响应
        mPresenter.loadAutoAnswer();
        //ptt提示音开关
        mPresenter.loadPTTToneToggle();
        //自动响应模式开关
        mPresenter.loadAutoAcceptToggle();
        //免打扰模式模式开关
        mPresenter.loadUnDisturbedModeToggle();
        //ptt设置
        mPresenter.loadCustomPTTKeyCode();
        //sos提示音开关
        mPresenter.loadSosAlarmToneToggle();
        //音频通道
        mPresenter.loadAudioChannel();
        //震动提醒开关
        mPresenter.loadVibratorToggle();
        //消息提示音开关
        mPresenter.loadMsgAlarmToneToggle();
        //悬浮窗开关
        mPresenter.loadSuspendedPttViewToggle();
        //消息保留时间设置
        mPresenter.loadCommonMsgRetentionTime();
        //视频保留时间设置
        mPresenter.loadVideoMsgRetentionTime();
        //无感开关刷新
        mPresenter.loadAccessibilityToggle();

        // The DSP groups are made visible, and their values loaded, only when RWWrapper allows DSP
        // settings. The OEM engine button and OEM section also need Switcher.supportOEM.
        if (RWWrapper.isDspAllowSetting()) {
            viewBinding.llAudioEngine.setVisibility(View.VISIBLE);
            viewBinding.llAudioRecordStream.setVisibility(View.VISIBLE);
            viewBinding.llAudioPlayStream.setVisibility(View.VISIBLE);
            if (Switcher.supportOEM) {
                viewBinding.rbAudioEngineOem.setVisibility(View.VISIBLE);
                viewBinding.llOemEngine.setVisibility(View.VISIBLE);
            }
            mPresenter.loadDspConfig();
        }

        // The location type row appears and is loaded only when RWWrapper allows location
        // settings.
        if (RWWrapper.isLocationAllowSetting()) {
            viewBinding.rlLocationType.setVisibility(View.VISIBLE);
            mPresenter.loadLocationType();
        }
        // The vibration row is hidden on each resume for the recorder version, after initView has
        // hidden rbEar for the same version.
        if (RWWrapper.getIsRecorderVersion()) {
            viewBinding.rlVibrationAlarm.setVisibility(View.GONE);
        }

    }

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    /**
     * This screen has no user info, cache, logout or version controls, so those callbacks are left
     * empty.
     */
    @Override
    public void refreshUserInfo(String userName, String account) {

    }

    @Override
    public void refreshCacheSize(String cache) {

    }

    @Override
    public void refreshJoinGroupMethod(boolean isDefaultGroup) {
        // Shows default_group when the join method is the default group, and last_join_group
        // otherwise.
        viewBinding.tvJoinGroupPreference.setText(isDefaultGroup ? R.string.default_group : R.string.last_join_group);
    }

    @Override
    public void logoutFinish() {

    }




    @Override
    public void refreshPttTone(boolean toggle) {
        viewBinding.cbToneSound.setChecked(toggle);
    }

    @Override
    public void refreshCustomPTTKeyCode(int keycode) {
        // The stored key code is shown by the display name PttKeycodeUtils gives for it, not by
        // its number.
        viewBinding.tvSettingCustomPttKeyCode.setText(PttKeycodeUtils.getPttKeycodeShowName(keycode));
    }

    @Override
    public void refreshUnDisturbedMode(boolean isUnDisturbedMode) {
        viewBinding.cbNoDisturbMode.setChecked(isUnDisturbedMode);
    }

    @Override
    public void refreshAutoAccept(boolean isAutoAccept) {
        viewBinding.cbAutomaticResponseMode.setChecked(isAutoAccept);
    }

    @Override
    public void refreshSosAlarmToneToggle(boolean toggle) {
        viewBinding.cbSosAlarm.setChecked(toggle);
    }

    @Override
    public void refreshVibratorToggle(boolean toggle) {
        viewBinding.cbVibrationAlarm.setChecked(toggle);
    }

    @Override
    public void refreshMsgAlarmToneToggle(boolean toggle) {
        viewBinding.cbMsgAlarmTone.setChecked(toggle);
    }

    @Override
    public void refreshSuspendedPttViewToggle(boolean toggle) {
        // The guard lets the overlay listener skip opening the permission screen when a stored
        // true is shown while permission is missing.
        isRefreshSuspension = true;
        viewBinding.cbSuspension.setChecked(toggle);
        isRefreshSuspension = false;
    }

    @Override
    public void refreshAudioChannel(int audioType) {
        // Example: stored type 0 with no connected Bluetooth device. rbLanya is disabled and
        // greyed, the type becomes 2, and rbLoud is checked. The flag stops the rgSpeaker listener
        // from saving 2, so the stored 0 stays.
        isRefreshAudioChannel = true;
        boolean isConnected = AudioChannelManager.getInstance().isBluetoothConnected();
        if (isConnected) {
            viewBinding.rbLanya.setEnabled(true);
            viewBinding.rbLanya.setButtonDrawable(R.drawable.large_radio_sound_channel);
            viewBinding.rbLanya.setTextColor(getResources().getColor(R.color.pocstar_color_text_content));
            viewBinding.rbLanya.setChecked(audioType == 0);
        } else {
            viewBinding.rbLanya.setEnabled(false);
            viewBinding.rbLanya.setButtonDrawable(R.mipmap.comm__rb__disable);
            viewBinding.rbLanya.setTextColor(getResources().getColor(R.color.pocstar_common_btn_solid_style_text_disable));
            //蓝牙未连接时切换到外放
            if (audioType == 0) {
                audioType = 2;
            }
        }


        viewBinding.rbEar.setChecked(audioType == 1);
        viewBinding.rbLoud.setChecked(audioType == 2);
        isRefreshAudioChannel = false;

    }

    @Override
    public void refreshLocationType(long lType) {
        // Stored codes map to the same buttons as the rgLocationType listener. Any unknown code
        // checks rbGoogle, and that listener then passes 2 to setLocationType.
        if (2L == lType) {
            viewBinding.rbGoogle.setChecked(true);
        } else if (1L == lType) {
            viewBinding.rbBaidu.setChecked(true);
        } else if (3L == lType) {
            viewBinding.rbGps.setChecked(true);
        } else if (4L == lType) {
            viewBinding.rbBaidu2.setChecked(true);
        } else {
            viewBinding.rbGoogle.setChecked(true);
        }
    }

    @Override
    public void refreshCommonMsgRetentionTime(int days) {
        // The label is built from the day count and the R.string.day text by StringUtil.contact.
        // The dialog callback in initView shares this method.
        viewBinding.tvOtherMsgTime.setText(StringUtil.contact(days, getString(R.string.day)));
    }

    @Override
    public void refreshVideoMsgRetentionTime(int days) {
        viewBinding.tvVideoMsgTime.setText(StringUtil.contact(days, getString(R.string.day)));
    }

    @Override
    public void currentAppVersion(String version) {

    }

    /**
     * Auto-boot, auto-login, fall-down, man-down, network speed and run-time values have no
     * control on this screen, so these callbacks do nothing.
     */
    @Override
    public void refreshAutoBootToggle(boolean toggle) {

    }

    @Override
    public void refreshAutoLoginToggle(boolean toggle) {

    }

    @Override
    public void refreshFallDownToggle(boolean toggle) {

    }

    @Override
    public void mandownSwitch(boolean toggle) {

    }

    @Override
    public void networkSpeedAndTraffic(String upSpeed, String downSpeed) {

    }


    @Override
    public void refreshRunTime(String time) {

    }

    @Override
    public void refreshAutoAnswer(boolean toggle) {
        // The auto-answer value only sets whether both the auto-response and no-disturb rows are
        // shown. Their checked state comes from their own loads.
        viewBinding.rlAutomaticResponseMode.setVisibility(toggle ? View.VISIBLE : View.GONE);
        viewBinding.rlNoDisturbMode.setVisibility(toggle ? View.VISIBLE : View.GONE);
    }

    @Override
    public void SosSwitch(boolean open) {
        // Later calls override the starting SOS row visibility that initView took from
        // SOSWrapper.sosServiceEnable.
        viewBinding.rlSosAlarm.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshAccessibilityToggle(boolean toggle) {
        // The listener clears the flag itself when it fires. Resetting it here covers the case
        // where setChecked does not change the state and the listener never fires.
        isRefreshAccessibility = true;
        viewBinding.cbAccessibilityMode.setChecked(toggle);
        isRefreshAccessibility = false;
    }

    @Override
    public void refreshLoginMode(String type) {

    }

    @Override
    public void networkConnectionQuality(int quality) {

    }

    @Override
    public void loadDspConfig(int dspType, int dspPlayStream, int dspRecordStream, int dspOemType, String dspOemBufferType) {
        // Sibling buttons are unchecked explicitly for each known code. Any code outside the known
        // ones leaves that group as it was. Checking a button also fires that group's listener,
        // which sends the same code back to the presenter.
        if (dspType == 1) {
            viewBinding.rbAudioEngineDefault.setChecked(true);
            viewBinding.rbAudioEngineSles.setChecked(false);
            viewBinding.rbAudioEngineOem.setChecked(false);
        } else if (dspType == 2) {
            viewBinding.rbAudioEngineDefault.setChecked(false);
            viewBinding.rbAudioEngineSles.setChecked(true);
            viewBinding.rbAudioEngineOem.setChecked(false);
        } else if (dspType == 3) {
            viewBinding.rbAudioEngineDefault.setChecked(false);
            viewBinding.rbAudioEngineSles.setChecked(false);
            viewBinding.rbAudioEngineOem.setChecked(true);
        }
        if (dspPlayStream == 1) {
            viewBinding.rbAudioPlayStreamVoice.setChecked(true);
            viewBinding.rbAudioPlayStreamMusic.setChecked(false);
        } else if (dspPlayStream == 2) {
            viewBinding.rbAudioPlayStreamVoice.setChecked(false);
            viewBinding.rbAudioPlayStreamMusic.setChecked(true);
        }
        if (dspRecordStream == 1) {
            viewBinding.rbAudioRecordStreamMic.setChecked(true);
            viewBinding.rbAudioRecordStreamVoice.setChecked(false);
            viewBinding.rbAudioRecordStreamCommunication.setChecked(false);
            viewBinding.rbAudioRecordStreamRecognition.setChecked(false);
        } else if (dspRecordStream == 2) {
            viewBinding.rbAudioRecordStreamMic.setChecked(false);
            viewBinding.rbAudioRecordStreamVoice.setChecked(true);
            viewBinding.rbAudioRecordStreamCommunication.setChecked(false);
            viewBinding.rbAudioRecordStreamRecognition.setChecked(false);
        } else if (dspRecordStream == 3) {
            viewBinding.rbAudioRecordStreamMic.setChecked(false);
            viewBinding.rbAudioRecordStreamVoice.setChecked(false);
            viewBinding.rbAudioRecordStreamCommunication.setChecked(true);
            viewBinding.rbAudioRecordStreamRecognition.setChecked(false);
        } else if (dspRecordStream == 4) {
            viewBinding.rbAudioRecordStreamMic.setChecked(false);
            viewBinding.rbAudioRecordStreamVoice.setChecked(false);
            viewBinding.rbAudioRecordStreamCommunication.setChecked(false);
            viewBinding.rbAudioRecordStreamRecognition.setChecked(true);
        }
        // Codes outside 1 to 3 leave the OEM engine group as it was.
        if (dspOemType == 1) {
            viewBinding.rbOemRecordEngineNormal.setChecked(true);
        } else if (dspOemType == 2) {
            viewBinding.rbOemRecordEngineDelay.setChecked(true);
        } else if (dspOemType == 3) {
            viewBinding.rbOemRecordEngineQueueDelay.setChecked(true);
        }

        if (StringUtil.equals(dspOemBufferType, "stable")) {
            viewBinding.rbOEMBufferTypeStable.setChecked(true);
        } else if (StringUtil.equals(dspOemBufferType, "auto")) {
            viewBinding.rbOEMBufferTypeAuto.setChecked(true);
        } else {
            viewBinding.rbOEMBufferTypeStable.setChecked(true);
        }
    }

    /**
     * Delivered on the main thread. Reloading auto-answer re-runs refreshAutoAnswer, so the
     * auto-response and no-disturb rows follow the new service availability.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void serviceAvailableChangedEvent(ServiceAvailableChangedEvent availableEvent) {
        mPresenter.loadAutoAnswer();
    }
}
