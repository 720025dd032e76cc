/*
 * Provides a debug screen that shows diagnostic text about the service, device, audio and
 * location, and exposes switches, text fields and buttons that write configuration values through
 * RWWrapper or a package-specific config.json. initView fills every view from stored values first
 * and attaches listeners afterwards, so that setting up the screen does not write the same values
 * back. The activity registers with the event bus in initView and unregisters in onDestroy; while
 * registered, its main-thread subscribers refresh the signal, location, battery and platform text.
 * The remaining public methods take a View so that layout buttons can call them, and each one
 * starts a single test action.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.model.Response;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.ServiceAvailableChangedEvent;
import com.galdetia.pocstar.common.bean.event.forward.BatteryEvent;
import com.galdetia.pocstar.common.bean.event.forward.LocationEvent;
import com.galdetia.pocstar.common.bean.event.forward.SignalStrengthEvent;
import com.galdetia.pocstar.common.bean.request.MediaRequestFactory;
import com.galdetia.pocstar.common.biz.listener.TextChangeListener;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.common.biz.wrapper.UploadLogWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.contract.DebugContract;
import com.galdetia.pocstar.common.presenter.DebugPresenter;
import com.galdetia.pocstar.common.ui.service.UploadLogService;
import com.galdetia.pocstar.common.utils.AppUtils;
import com.galdetia.pocstar.common.utils.AssetUtils;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityDebugBinding;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.callback.FileCallback;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements DebugContract.View and gets its presenter and view binding from the PocBaseActivity
 * hooks below.
 */
public class DebugActivity extends PocBaseActivity<DebugPresenter, LargeActivityDebugBinding> implements DebugContract.View {
    /**
     * Set by voiceStop to the result of TalkWrapper.stopRecord.
     */
    Types.MediaFile mediaFile;

    /**
     * Computed once when the activity is created, with the current time in milliseconds in the
     * name, so voiceConvert writes to and voicePlayFile reads from the same file for the life of
     * this instance.
     */
    String desFile = "/sdcard/Android/data/com.shli.interphone/files/cache/audio" + System.currentTimeMillis() + ".amr";
    /**
     * Codec names for the play type argument of playFoolishFile; voicePlayOldFile uses amrnb.
     */
    String amrnb = "amrnb";// AMR
    String evrc8k = "evrc8k";// EVRC8K
    String opus = "opus";
    String amr = "amr";
    /**
     * Filled in initView and used to find the app-specific config.json for both the initial read
     * and the save button.
     */
    String packageName;

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView, so event bus subscribers stop before the views
        // are torn down.
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    @Override
    public LargeActivityDebugBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityDebugBinding.inflate(inflater);
    }

    @Override
    public DebugPresenter createPresenter() {
        return new DebugPresenter(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Keeps the soft keyboard hidden at start, even though the screen contains several
        // EditText fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.app_name);
        // Registering here, before the subscribers below can fire, lets event delivery update
        // views that already exist.
        EventBusUtil.register(this);
        // The sections are appended in order, so the text shows them top to bottom; the getState
        // button later replaces all of it.
        viewBinding.tvUserInfo.append(BizUtil.debugServiceInfo());
        viewBinding.tvUserInfo.append(BizUtil.debugServiceNodeInfo());
        viewBinding.tvUserInfo.append(BizUtil.debugUpgradeInfo());
        viewBinding.tvUserInfo.append(BizUtil.debugPhoneInfo());
        viewBinding.tvUserInfo.append(BizUtil.debugAudioConfigInfo());
        viewBinding.tvUserInfo.append(BizUtil.debugLocationInfo());
        viewBinding.tvUserInfo.append(BizUtil.debugUserInfo());

        viewBinding.tvOperationPlatform.setText(BizUtil.debugOperationPlatform());
        viewBinding.tvPlatform.setText(BizUtil.debugPlatformInfo());

        // The check state is set before the listener is attached at the change-listener call
        // below, so this initial setChecked does not write the value back to the config.
        viewBinding.cbSdkLog.setChecked(RWWrapper.getConfigBool(
                "log", "enabled",
                false, true, false));

        boolean appLogEnable = RWWrapper.getConfigBool(
                "log", "app_log_enable",
                false, true, false);
        viewBinding.cbAppLog.setChecked(appLogEnable);
        // The duration field is shown and filled only while app log upload is enabled; when
        // disabled it stays INVISIBLE, so it still takes its place in the layout.
        if (appLogEnable) {
            viewBinding.etAppLogDuration.setVisibility(View.VISIBLE);
            viewBinding.etAppLogDuration.setText(String.valueOf(RWWrapper.getAppLogUploadDurationMinute()));
        } else {
            viewBinding.etAppLogDuration.setVisibility(View.INVISIBLE);
        }

        viewBinding.cbSdkLog.setOnCheckedChangeListener((compoundButton, b) -> RWWrapper.setConfigBoolean(
                "log",
                "enabled",
                b, false, false));

        // Turning app logging on persists the flag, shows the duration field, toggles LogManger,
        // stores an uploadEnable marker in SharedPreferences and starts UploadLogService; turning
        // it off removes the marker and stops the service.
        viewBinding.cbAppLog.setOnCheckedChangeListener((compoundButton, b) -> {
            RWWrapper.setConfigBoolean(
                    "log",
                    "app_log_enable",
                    b, false, false);
            viewBinding.etAppLogDuration.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
            LogManger.toggle(b);
            if (b) {
                SPStaticUtils.put("uploadEnable", true);
                UploadLogService.start();
            } else {
                SPStaticUtils.remove("uploadEnable");
                UploadLogService.stop();
            }
        });

        // Fires on every edit, so each partial value is stored: typing 15 first stores 1, then 15,
        // in both UploadLogWrapper's defaultUploadPeriodMinute and the persisted config.
        viewBinding.etAppLogDuration.addTextChangedListener(new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                long value = StringUtil.parse2Long(s.toString());
                UploadLogWrapper.instance().defaultUploadPeriodMinute = value;
                RWWrapper.setAppLogUploadDurationMinute(value);
            }
        });

        // The same pattern as app logging: the level field is shown and filled only when video AGC
        // is enabled.
        boolean videoAgcEnable = RWWrapper.getVideoAgcEnable();
        viewBinding.cbVideoAgcEnable.setChecked(videoAgcEnable);

        if (videoAgcEnable) {
            viewBinding.etVideoAgcLevel.setVisibility(View.VISIBLE);
            viewBinding.etVideoAgcLevel.setText(String.valueOf(RWWrapper.getVideoAgcLevel(false)));
        } else {
            viewBinding.etVideoAgcLevel.setVisibility(View.INVISIBLE);
        }

        // Enabling AGC calls setText on the level field after its text listener is attached, so
        // the listener stores the level it just read back through setVideoAgcLevel.
        viewBinding.cbVideoAgcEnable.setOnCheckedChangeListener((compoundButton, b) -> {
            RWWrapper.setVideoAgcEnable(b);
            if (b) {
                viewBinding.etVideoAgcLevel.setVisibility(View.VISIBLE);
                viewBinding.etVideoAgcLevel.setText(String.valueOf(RWWrapper.getVideoAgcLevel(false)));
            } else {
                viewBinding.etVideoAgcLevel.setVisibility(View.INVISIBLE);
            }
        });

        viewBinding.etVideoAgcLevel.addTextChangedListener(new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                long value = StringUtil.parse2Long(s.toString());
                // Accepts 0 to 65536 inclusive; a value outside the range only shows a toast and
                // keeps the last stored value, so typing 70000 stores 7, 70, 700 and 7000, then
                // rejects 70000, and 7000 stays saved.
                if (value >= 0 && value <= 65536) {
                    RWWrapper.setVideoAgcLevel(value);
                } else {
                    ToastUtils.showShort("错误的值, 取值范围[0, 65536]");
                }
            }
        });

        packageName = AppUtils.getPackageName(BaseApplication.context());
        // Reads the three voice call flags from the poc section, with false as the default, before
        // wiring the matching switches.
        boolean dnd_enabled = RWWrapper.getConfigBool(
                "poc", "dnd_enabled",
                false,
                true, false);
        boolean whisper_invite_enabled = RWWrapper.getConfigBool(
                "poc", "whisper_invite_enabled",
                false,
                true, false);
        boolean autoanswer_enabled = RWWrapper.getConfigBool(
                "poc", "autoanswer_enabled",
                false,
                true, false);
        viewBinding.dndEnabled.setChecked(dnd_enabled);
        viewBinding.whisperInviteEnabled.setChecked(whisper_invite_enabled);
        viewBinding.autoanswerEnabled.setChecked(autoanswer_enabled);

        // Each switch writes its own key back to the poc section with the same two trailing flags
        // used when reading it.
        viewBinding.dndEnabled.setOnCheckedChangeListener((compoundButton, b) ->
                RWWrapper.setConfigBoolean(
                        "poc",
                        "dnd_enabled",
                        b,
                        true,
                        false));
        viewBinding.whisperInviteEnabled.setOnCheckedChangeListener((compoundButton, b) ->
                RWWrapper.setConfigBoolean(
                        "poc",
                        "whisper_invite_enabled",
                        b,
                        true,
                        false));
        viewBinding.autoanswerEnabled.setOnCheckedChangeListener((compoundButton, b) ->
                RWWrapper.setConfigBoolean(
                        "poc",
                        "autoanswer_enabled",
                        b,
                        true,
                        false));

        // Reads the three flags again at click time rather than reusing the values above, so the
        // text reflects changes made with the switches, then replaces the whole user info text
        // with them and the current group name.
        viewBinding.getState.setOnClickListener(v -> {
            boolean dnd_enabled1 = RWWrapper.getConfigBool(
                    "poc", "dnd_enabled",
                    false,
                    true, false);
            boolean whisper_invite_enabled1 = RWWrapper.getConfigBool(
                    "poc", "whisper_invite_enabled",
                    false,
                    true, false);
            boolean autoanswer_enabled1 = RWWrapper.getConfigBool(
                    "poc", "autoanswer_enabled",
                    false,
                    true, false);
            String group = GroupWrapper.instance().getCurrentGroupName(false);
            viewBinding.tvUserInfo.setText("\n\n===语音呼叫参数===========" +
                    "\ndnd_enabled\t\"" + dnd_enabled1 +
                    "\"\nwhisper_invite_enabled\t\"" + whisper_invite_enabled1 + "\"" +
                    "\nautoanswer_enabled\t\"" + autoanswer_enabled1 + "\"" +
                    "\ncurrent group\t\"" + group + "\"");
        });

        // Hides one of the two whisper call toggles depending on the device model; on any other
        // model both stay visible.
        if (Build.MODEL.equalsIgnoreCase("M5")) {
            viewBinding.callQ3.setVisibility(View.GONE);
        } else if (Build.MODEL.equalsIgnoreCase("PNC550")) {
            viewBinding.callQ4.setVisibility(View.GONE);
        }
        // Checking the toggle starts a whisper call to a fixed numeric ID, and unchecking hangs up
        // through VoiceCallWrapper; the second toggle behaves the same with another ID.
        viewBinding.callQ3.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                VoiceCallWrapper.instance().whisperCall(45195L);
            } else {
                VoiceCallWrapper.instance().hangUp();
            }
        });
        viewBinding.callQ4.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                VoiceCallWrapper.instance().whisperCall(45194L);
            } else {
                VoiceCallWrapper.instance().hangUp();
            }
        });

        // These SDK rtp values are only logged; the fields below are filled from config.json
        // instead.
        long watermarkMs = RWWrapper.getConfigNumber(
                "rtp",
                "watermark_ms",
                0L,
                true, false);
        long watermarkPkg = RWWrapper.getConfigNumber(
                "rtp",
                "watermark_pkg",
                0L,
                true, false);
        LogManger.debug("read SDK watermark_ms: " + watermarkMs + " watermark_pkg: " + watermarkPkg + " packageName: " + packageName);

        // The five rows reuse one layout with tvLeft and etRight children, so each label and field
        // is found inside its own row container rather than through the binding.
        TextView tvPacketFrames = findViewById(R.id.llPacketFrames).findViewById(R.id.tvLeft);
        tvPacketFrames.setText("packet_frames");
        TextView tvWatermarkMs = findViewById(R.id.llWatermarkMs).findViewById(R.id.tvLeft);
        tvWatermarkMs.setText("watermark_ms");
        TextView tvWatermarkPkg = findViewById(R.id.llWatermarkPkg).findViewById(R.id.tvLeft);
        tvWatermarkPkg.setText("watermark_pkg");
        //latency_factor
        TextView tvLatencyFactor = findViewById(R.id.llLatencyFactor).findViewById(R.id.tvLeft);
        tvLatencyFactor.setText("latency_factor");
        //jb_max_late_rate
        TextView tvMaxLateRate = findViewById(R.id.llJbMaxLateRate).findViewById(R.id.tvLeft);
        tvMaxLateRate.setText("jb_max_late_rate");

        // The config.json contents are searched for keys under the rtp section; jb_continuous is
        // read as a boolean and the rest as strings.
        String jsonString = AssetUtils.readConfigJson("config.json", packageName);

        String packet_frames = StringUtil.getStringValue(jsonString, "packet_frames", "rtp");
        String myWatermarkMs = StringUtil.getStringValue(jsonString, "watermark_ms", "rtp");
        String myWatermarkPkg = StringUtil.getStringValue(jsonString, "watermark_pkg", "rtp");
        String latencyFactor = StringUtil.getStringValue(jsonString, "latency_factor", "rtp");
        String maxLateRate = StringUtil.getStringValue(jsonString, "jb_max_late_rate", "rtp");
        boolean continuous = StringUtil.getBooleanValue(jsonString, "jb_continuous", new String[]{"rtp"});

        LogManger.debug("readConfigJson packet_frames: " + packet_frames + " watermark_ms: " + myWatermarkMs + " watermark_pkg: " + myWatermarkPkg + " latency_factor: " + latencyFactor + " jb_max_late_rate: " + maxLateRate + " jb_continuous: " + continuous);
        // A key that is missing or empty falls back to a fixed default for display: 5 frames, 200
        // ms, 2 packets, factor 1.0 and late rate 0.01.
        String showFrames = TextUtils.isEmpty(packet_frames) ? "5" : packet_frames;
        String showWatermarkMs = TextUtils.isEmpty(myWatermarkMs) ? "200" : myWatermarkMs;
        String showWatermarkPkg = TextUtils.isEmpty(myWatermarkPkg) ? "2" : myWatermarkPkg;
        String showFactor = TextUtils.isEmpty(latencyFactor) ? "1.0" : latencyFactor;
        String showMaxLateRate = TextUtils.isEmpty(maxLateRate) ? "0.01" : maxLateRate;
        boolean showContinuous = continuous;

        EditText etFrames = findViewById(R.id.llPacketFrames).findViewById(R.id.etRight);
        etFrames.setText(showFrames);
        EditText etWatermarkMs = findViewById(R.id.llWatermarkMs).findViewById(R.id.etRight);
        etWatermarkMs.setText(showWatermarkMs);
        EditText etWatermarkPkg = findViewById(R.id.llWatermarkPkg).findViewById(R.id.etRight);
        etWatermarkPkg.setText(showWatermarkPkg);
        EditText etFactor = findViewById(R.id.llLatencyFactor).findViewById(R.id.etRight);
        etFactor.setText(showFactor);
        EditText etMaxLateRate = findViewById(R.id.llJbMaxLateRate).findViewById(R.id.etRight);
        etMaxLateRate.setText(showMaxLateRate);
        viewBinding.cbJbContinuous.setChecked(showContinuous);

        // Save reads the file again at click time, passes frames and both watermarks as longs and
        // the factor and late rate as trimmed strings to appendRTPConfig, then writes the result
        // back to config.json for the same package.
        viewBinding.btnSaveVoiceQuality.setOnClickListener(view -> {
            long frames = StringUtil.parse2Long(etFrames.getText().toString().trim());
            long waterMarkMs = StringUtil.parse2Long(etWatermarkMs.getText().toString().trim());
            long waterMarkPkg = StringUtil.parse2Long(etWatermarkPkg.getText().toString().trim());
            String factor = etFactor.getText().toString().trim();
            String maxLate = etMaxLateRate.getText().toString().trim();
            boolean cont = viewBinding.cbJbContinuous.isChecked();
            String s = AssetUtils.readConfigJson("config.json", packageName);
            String write = AssetUtils.appendRTPConfig(s, frames, waterMarkMs, waterMarkPkg, factor, maxLate, cont);
            AssetUtils.writeConfigFile(write, packageName, "config.json");
        });
        // The ANR button is wired to anrApp in code instead of from the layout.
        viewBinding.btnAnrApp.setOnClickListener(this::anrApp);

        // 检测当前设备是否有加速度传感器
        SensorManager sensorManager = ((SensorManager) getSystemService(SENSOR_SERVICE));
        boolean existAccSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
        viewBinding.tvSensor.setText("加速度传感器是否可用：" + existAccSensor);
    }

    /**
     * Starts a TalkWrapper recording; voiceStop ends it.
     */
    public void voiceStar(View view) {
        TalkWrapper.instance().startRecord();
    }

    /**
     * Stops the recording, keeps the returned media file, and immediately plays back the latest
     * recording.
     */
    public void voiceStop(View view) {
        mediaFile = TalkWrapper.instance().stopRecord();
        TalkWrapper.instance().playRecordLast();
    }

    /**
     * Converts the last recording into the file at desFile through the remote client; a
     * RemoteException is only printed, so the button gives no feedback on failure.
     */
    public void voiceConvert(View view) {
        File encode = new File(desFile);
        try {
            SLPocWrapper.instance().client().convertRecordFoolish(encode.getAbsolutePath(), false);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void voicePlay(View view) {
        TalkWrapper.instance().playRecordLast();
    }

    /**
     * Plays the file written by voiceConvert, so it only has something to play after a conversion
     * has run in this activity instance.
     */
    public void voicePlayFile(View view) {
        TalkWrapper.instance().playRecord(desFile, 0);
    }

    /**
     * Plays a fixed file on disk through the remote client with the amrnb play type and prints the
     * boolean result together with the type and path.
     */
    public void voicePlayOldFile(View view) {
        try {
            String playType = amrnb;

            boolean b = SLPocWrapper.instance().client().playFoolishFile(1,
                    "/sdcard/1aaaaa/9eea223f0ee24e54a6d02672bcb6b18b.amr",
                    playType, false);
            System.out.println("AAAAAAA  voicePlayOldFile b=" + b + "  playType=" + playType + "  " + "/sdcard/1aaaaa/9eea223f0ee24e54a6d02672bcb6b18b.amr");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads a media file by a fixed ID into a fixed directory as test.amr and prints success,
     * error and each progress value to standard output.
     */
    public void testDownload(View v) {
        String filePathStr = "/sdcard/1aaaaa/";

        HttpSdk.instance().mediaApi()
                .downloadMediaFile(MediaRequestFactory.downloadFile("10698034580029577"), new FileCallback(filePathStr, "test.amr") {
                    @Override
                    public void onSuccess(File file) {
                        System.out.println("AAAAA  onSuccess");
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // The overrides call the FileCallback versions first, so its own error and
                        // progress handling still runs before the prints.
                        super.onError(response);
                        System.out.println("AAAAA  onError");
                    }

                    @Override
                    public void onProgress(int progress) {
                        super.onProgress(progress);
                        System.out.println("AAAAA  progress+" + progress);
                    }
                });
    }

    /**
     * Runs on the main thread, so it can set the platform text directly whenever service
     * availability changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void serviceAvailableChangedEvent(ServiceAvailableChangedEvent event) {
        LogManger.print(Log.DEBUG, "LOG_TAG_TRANSMIT_MSG", "服务设置的开关 ");
        viewBinding.tvOperationPlatform.setText(BizUtil.debugOperationPlatform());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void signalStrengthEvent(SignalStrengthEvent event) {
        SlEvent slEvent = event.slEvent();
        // Only events with id 11 update the signal text, shown as the event's JSON; other ids are
        // ignored.
        if (slEvent.id() == 11) {
            viewBinding.tvSignal.setText(String.format("===========信号参数 ===========\r\n%s", slEvent.toJSON()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationEvent(LocationEvent event) {
        SlEvent slEvent = event.slEvent();
        // Only id 15 updates the location text, which is prefixed with the current time so that
        // each report shows when it arrived.
        if (slEvent.id() == 15) {
            viewBinding.tvLocation.setText(String.format("定位上报信息：%s\n%s", TimeUtils.getNowString(), slEvent.content()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void batteryLevelEvent(BatteryEvent event) {
        SlEvent slEvent = event.slEvent();
        // Only id 12 updates the battery text, shown as the event's JSON.
        if (slEvent.id() == 12) {
            viewBinding.tvBattery.setText(String.format("===========电量 ===========\r\n%s", slEvent.toJSON()));
        }
    }

    /**
     * Throws an unchecked exception from the click handler, which crashes the app unless a global
     * handler catches it.
     */
    public void testThrow(View v) {
        throw new RuntimeException();
    }

    /**
     * Sleeps ten seconds on the calling thread; when called from a button this blocks the UI for
     * that time.
     */
    public void testThrowRun(View v) {
        try {
            Thread.sleep(10000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Colors are ARGB ints: 0xFFFF0000 has full alpha and full red; 0 is fully transparent black,
     * which ledClose uses to turn the light off.
     */
    public void ledRed(View view) {
        toNotify(0xFFFF0000);
    }

    public void ledGreen(View view) {
        toNotify(0xFF00FF00);
    }

    public void ledClose(View view) {
        toNotify(0);
    }

    /**
     * Posts a bare notification that carries only LED settings; because the ID is fixed, each call
     * replaces the previous one instead of adding a new one.
     */
    private void toNotify(int color) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification n = new Notification();
        n.ledARGB = color;
        // An on time of 1 ms and an off time of 0 ms with FLAG_SHOW_LIGHTS requests a light that
        // stays on instead of blinking.
        n.ledOnMS = 1;
        n.ledOffMS = 0;
        n.flags = Notification.FLAG_SHOW_LIGHTS;
        int NOTIFY_ID = 20160322;
        manager.notify(NOTIFY_ID, n);
    }

    /**
     * Each of the four play stream buttons stores a different stream name under the dsp section's
     * play_stream key.
     */
    public void playStreamMusic(View view) {
        RWWrapper.setConfigString("dsp", "play_stream", "music", true, false);
    }

    public void playStreamRing(View view) {
        RWWrapper.setConfigString("dsp", "play_stream", "ring", true, false);
    }

    public void playStreamSystem(View view) {
        RWWrapper.setConfigString("dsp", "play_stream", "system", true, false);
    }

    public void playStreamNotification(View view) {
        RWWrapper.setConfigString("dsp", "play_stream", "notification", true, false);
    }

    public void copyDBToSDCard(View view) {
        CommUtils.copyDBToSDCard();
    }

    public void copySlClientToSDCard(View view) {
        CommUtils.copySlConfigToSdcard();
    }

    /**
     * Dereferences a null String, so the click handler throws NullPointerException on the main
     * thread.
     */
    public void anrApp(View view) {
        String s = null;
        s.toCharArray();
    }

    /**
     * Starts a log upload now through UploadLogWrapper, whatever the app log switch is set to.
     */
    public void reportTest(View view) {
        UploadLogWrapper.instance().uploadLogFile();
    }

    /**
     * Passes a fixed stream URL under the data key and opens the route that ConfigWrapper supplies
     * for video streaming; FLAG_ACTIVITY_NEW_TASK starts the target in a new task.
     */
    public void startVideoStreaming(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("data", "rtmp://203.0.113.10:1933/rtp/34020000001110000001_34020000001320000001");
        ARouter.getInstance()
                .build(ConfigWrapper.instance().videoSteamingReceivedARouterUrl())
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .with(bundle)
                .navigation();
    }
}
