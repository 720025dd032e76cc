package com.galdetia.pocstar.common.biz.manager;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.ble.SppWrapper;
import com.galdetia.pocstar.common.helper.BroadcastHelper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.NotificationUtil;

/**
 * 音频设备切换辅助类
 */
public class AudioChannelManager {
    private static final String TAG = "LOG_TAG_MEDIA";
    private BluetoothAdapter mBluetoothAdapter; //蓝牙管理
    private int retryTimes = 0; //重试次数
    private static AudioChannelManager mInstance;
    private BTBroadcastReceiver mBTBroadcastReceiver;
    private HSBroadcastReceiver mHSBroadcastReceiver;
    private boolean isWiredSet = false;
    private boolean isBTConnected = false;
    private boolean isUsingSco = false;
    private boolean isPhoneState = false;
    private boolean isYSFWiredSet = false;   // 是否插入扩展通话耳机(YSF)
    private boolean isScoReceiverRegistered = false; // SCO状态监听是否已注册

    //声音播出通道：0蓝牙, 1听筒, 2扬声器
    //default: 默认扬声器
    private int audioPlayChannel = 2;

    private final AudioManager mAudioManager = (AudioManager) BaseApplication.context().getSystemService(Context.AUDIO_SERVICE);
    private final TelephonyManager mTelephonyManager = (TelephonyManager) BaseApplication.context()
            .getSystemService(Context.TELEPHONY_SERVICE);

    /**
     * The instance is created lazily on the first call, and later calls return the same object.
     */
    public static AudioChannelManager getInstance() {
        if (mInstance == null) {
            mInstance = new AudioChannelManager();
        }
        return mInstance;
    }


    /**
     * When this returns false, init and setAudioPlayChannel return early and no routing or
     * listeners are set up.
     */
    public boolean switchCommunicationDeviceEnable() {
       return RWWrapper.switchCommunicationDeviceEnable();
    }


    /**
     * 初始化蓝牙和耳机等监听
     */
    public void init() {
        if(!switchCommunicationDeviceEnable()) {
            LogManger.print(Log.ERROR, TAG, "配置了设备不允许切换蓝牙/听筒/扬声器，所以不再初始化蓝牙和耳机等监听");
            return;
        }

        // The channel is reset to speaker and stored before probing, so a stored choice from an
        // earlier run only survives if Bluetooth is connected now.
        audioPlayChannel = 2;
        SPStaticUtils.put("AUDIO_CHANNEL", audioPlayChannel);
        if (mHSBroadcastReceiver == null) {
            mHSBroadcastReceiver = new HSBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
            BroadcastHelper.registerReceiver(mHSBroadcastReceiver, intentFilter);
        }
        if (mTelephonyManager != null)
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);   //注册状态监听
        // Besides returning the plug state, this call also sets isYSFWiredSet.
        isWiredSet = isWiredHeadSetOn(); //获取是否插入耳机状态
        if (mBluetoothAdapter == null) mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The Bluetooth receiver is registered only when SCO is available off-call. Without it,
        // connect and disconnect events are not tracked and isBTConnected stays false.
        if (mAudioManager.isBluetoothScoAvailableOffCall()) {     //设备是否有蓝牙且支持SCO
            if (mBluetoothAdapter != null) {
                isBTConnected = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;//获取是否连接蓝牙
                if (isBTConnected) {  //蓝牙已连接,则切换到蓝牙通道
                    audioPlayChannel = 0;
                    // On QminiA10 a connected Bluetooth headset still routes to the earpiece;
                    // BTBroadcastReceiver applies the same rule on connect.
                    if(Build.MODEL.equalsIgnoreCase("QminiA10")) {
                        LogManger.print(Log.DEBUG, TAG, "QminiA10连接蓝牙主动切换到听筒");
                        audioPlayChannel = 1;
                    }
                    SPStaticUtils.put("AUDIO_CHANNEL", audioPlayChannel);
                }
            }
            if (mBTBroadcastReceiver == null){
                IntentFilter intentFilter = new IntentFilter();                       //监听进行广播的连接及断开
                intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
                intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
                intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                mBTBroadcastReceiver = new BTBroadcastReceiver();
                BroadcastHelper.registerReceiver(mBTBroadcastReceiver, intentFilter);
            }
        } else {
            LogManger.print(Log.ERROR, TAG, "当前设备非通话状态不支持sco");
        }
        // This runs even when SCO is unsupported, so the default speaker route is always applied.
        autoChoosePlayMode();
    }

    /**
     * 控制音频路由
     * 0蓝牙, 1听筒, 2扬声器
     */
    public void setAudioPlayChannel(int target) {
        if(!switchCommunicationDeviceEnable()) {
            LogManger.print(Log.ERROR, TAG, "配置了设备不允许切换蓝牙/听筒/扬声器，所以不再切换");
            return;
        }
        // The target is stored before routing and is not range-checked. With Bluetooth usable, a
        // value other than 0, 1 or 2 switches nothing; without Bluetooth, it goes to the speaker.
        SPStaticUtils.put("AUDIO_CHANNEL", target);
        audioPlayChannel = target;
        autoChoosePlayMode();
    }


    /**
     * This reads the stored value, not the field; it returns 2 when nothing has been stored yet.
     */
    public int getAudioPlayChannel() {
        return SPStaticUtils.getInt("AUDIO_CHANNEL", 2);
    }

    /**
     * 切换使用听筒
     */
    public void switchToEarpiece(){
        LogManger.print(Log.DEBUG, TAG, "switchToEarpiece");
        // SCO is closed first because closeBTSco may set MODE_NORMAL; the mode change after it
        // leaves the device in MODE_IN_COMMUNICATION.
        closeBTSco();
        toggleAudioManagerMode(false);
        mAudioManager.setSpeakerphoneOn(false);
    }

    /**
     * 切换使用蓝牙
     */
    public void switchToBTSco(){
        toggleAudioManagerMode(false);
        LogManger.print(Log.DEBUG, TAG, "switchToBTSco");
        boolean scoOn = mAudioManager.isBluetoothScoOn();
        LogManger.print(Log.DEBUG, TAG, "音频通道切换为蓝牙SCO，蓝牙SCO是否已连接: " + scoOn);
        // If SCO is already on, the route is taken at once. Otherwise btScoReceiver finishes the
        // routing when SCO reports connected. Stopping before starting restarts any link that is
        // halfway up.
        if (scoOn) {
            isUsingSco = true;
            mAudioManager.startBluetoothSco();
            mAudioManager.setBluetoothScoOn(true);
            mAudioManager.setSpeakerphoneOn(false);
        } else {
            IntentFilter intentFilter = new IntentFilter();           //监听连接并开启成功广播
            intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
            // This registers on every call where SCO is not yet on; the receiver unregisters
            // itself on connect or after ten retries.
            BroadcastHelper.registerReceiver(btScoReceiver,intentFilter);
            isScoReceiverRegistered = true;
            mAudioManager.stopBluetoothSco();
            mAudioManager.startBluetoothSco();
        }
    }

    /**
     * 切换使用扬声器
     */
    public void switchToSpeaker(){
        LogManger.print(Log.DEBUG, TAG, "switchToSpeaker mode" + mAudioManager.getMode());
        closeBTSco();
        toggleAudioManagerMode(true);
        // On API 31 and later, the built-in speaker is chosen as the communication device, and the
        // loop stops at the first match. If none is listed, no speaker routing is done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AudioDeviceInfo[] devices = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo device : devices) {
                if (device.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                    mAudioManager.setCommunicationDevice(device);
                    return;
                }
            }
        }else{
            mAudioManager.setSpeakerphoneOn(true);
        }
    }

    /**
     * 切换使用耳机
     */
    public void switchToHeadset() {
        LogManger.print(Log.DEBUG, TAG, "switchToHeadset " + "isYSFWiredSet: " + isYSFWiredSet + " audioPlayChannel: " + audioPlayChannel);
        closeBTSco();
        // Speakerphone stays on for a YSF headset or when channel 2 is chosen. Otherwise it is
        // turned off so sound goes to the wired headset.
        mAudioManager.setSpeakerphoneOn(isYSFWiredSet || (audioPlayChannel == 2));
    }

    /**
     * 应用退出或销毁前，移除相关监听，释放资源
     */
    public void unRegisterAudioReceivers() {
        // Receivers are removed only when the application context is available, but SCO is closed
        // in either case.
        if (BaseApplication.context() != null) {
            LogManger.print(Log.DEBUG, TAG, "音频通道管理器释放资源");
            if (mTelephonyManager != null) mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
            if (mHSBroadcastReceiver != null) {
                BroadcastHelper.unregisterReceiver(mHSBroadcastReceiver);
                mHSBroadcastReceiver = null;
            }
            if (mBTBroadcastReceiver != null) {
                BroadcastHelper.unregisterReceiver(mBTBroadcastReceiver);
                mBTBroadcastReceiver = null;
            }
            if (isScoReceiverRegistered) {
                BroadcastHelper.unregisterReceiver(btScoReceiver);
                isScoReceiverRegistered = false;
                retryTimes = 0;
            }
        }
        closeBTSco();
    }
    /**
     *获取蓝牙连接状态
     */
    public boolean isBluetoothConnected(){
        return isBTConnected;
    }

    /**
     * 调节当前音量
     */
    public void adjustStreamVolume(int direction){
        int streamValue = getLocalVolumeType();
        // For the notification stream, raising from 0 or lowering at level 1 or below is dropped
        // when isNeedDoNotDisturbPermission(true) returns true.
        if (streamValue == AudioManager.STREAM_NOTIFICATION) {
            if (direction == AudioManager.ADJUST_RAISE && mAudioManager.getStreamVolume(streamValue) == 0) {
                if(NotificationUtil.isNeedDoNotDisturbPermission(true)){
                    return;
                }
            }else if (direction == AudioManager.ADJUST_LOWER && mAudioManager.getStreamVolume(streamValue) <= 1) {
                if (NotificationUtil.isNeedDoNotDisturbPermission(true)) {
                    return;
                }
            }
        }
        // 小屏机，扩展机音量到最小时 需要处理
        if ((ConfigWrapper.instance().isScreenSmall()|| ConfigWrapper.instance().isScreenMiddle()) &&
                ((streamValue == AudioManager.STREAM_NOTIFICATION) || (streamValue == AudioManager.STREAM_MUSIC))
                && direction == AudioManager.ADJUST_LOWER &&
                (mAudioManager.getStreamVolume(streamValue) <= 1) && NotificationUtil.isNeedDoNotDisturbPermission(false)){
            // On small and middle screens, lowering music or notification volume at level 1 or 0
            // uses ADJUST_SAME, so the level stays put and only the UI and sound play. For
            // example, level 1 plus a volume-down press stays at 1.
            mAudioManager.adjustStreamVolume(streamValue, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        }else {
            LogManger.print(Log.INFO, TAG, "adjustStreamVolume  streamValue=" + streamValue + "/direction=" + direction);
            mAudioManager.adjustStreamVolume(streamValue, direction, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        }

    }


    /**
     * 设置本地流的音量值
     * @param value 音量值
     */
    public void setLocalStreamVolume(int value){
        // The write is skipped when the level already matches. Flag 0 means no volume UI and no
        // sound.
        if (value != getCurrentVolumeLevel(getLocalVolumeType())) {
            mAudioManager.setStreamVolume(getLocalVolumeType(), value, 0);
        }
    }

    /**
     * 改变音量值
     */
    public void adjustStreamVolumeLoop() {
        int streamValue = getLocalVolumeType();
        if (streamValue == AudioManager.STREAM_NOTIFICATION && NotificationUtil.isNeedDoNotDisturbPermission(true)) {
            return;
        }
        // Stepping cycles through the levels: at the maximum it wraps to 0, otherwise it raises
        // one step. With a maximum of 15, 14 goes to 15 and 15 goes to 0.
        if (mAudioManager.getStreamVolume(streamValue) == mAudioManager.getStreamMaxVolume(streamValue)) {
            mAudioManager.setStreamVolume(streamValue, 0, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        } else {
            mAudioManager.adjustStreamVolume(streamValue, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        }
    }

    public int getMusicVolume() {
        return  mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
    public int getMusicMaxVolume() {
        return  mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
    public static int getLocalVolumeType(){
        // The result is cached in CommUtils.localStreamType, where a negative value means not yet
        // resolved. Once set, later changes to getDspPlayStream are not picked up. A null or
        // unknown alias maps to STREAM_MUSIC.
        if (CommUtils.localStreamType < 0) {
            String localAlias = RWWrapper.getDspPlayStream();
            if ("music".equals(localAlias) || "media".equals(localAlias)) {
                CommUtils.localStreamType = AudioManager.STREAM_MUSIC;
            } else if ("voice".equals(localAlias)) {
                CommUtils.localStreamType = AudioManager.STREAM_VOICE_CALL;
            } else if ("ring".equals(localAlias)) {
                CommUtils.localStreamType = AudioManager.STREAM_RING;
            }else if ("system".equals(localAlias)) {
                CommUtils.localStreamType = AudioManager.STREAM_SYSTEM;
            }else if ("notification".equals(localAlias)){
                CommUtils.localStreamType = AudioManager.STREAM_NOTIFICATION;
            }else {
                CommUtils.localStreamType = AudioManager.STREAM_MUSIC;
            }
        }
        return CommUtils.localStreamType;
    }

    /**
     * 获取音量等级（最高）
     */
    public int getMaxVolumeLevel(int type){
        return mAudioManager.getStreamMaxVolume(type);
    }

    /**
     * 获取当前音量等级
     */
    public int getCurrentVolumeLevel(int type){
        return mAudioManager.getStreamVolume(type);
    }

    public int getLocalVolumeLevel() {
        return mAudioManager.getStreamVolume(getLocalVolumeType());
    }

    public int getMode() {
        return mAudioManager.getMode();
    }

    /***
     * SCO状态监听
     * 进行广播接收器事件处理
     */
    BroadcastReceiver btScoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives -1, which is handled like any non-connected state and goes
            // down the retry path.
            int scoState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
            LogManger.print(Log.DEBUG, TAG, "BT SCO state: " + scoState + " mode: " + mAudioManager.getMode());
            if (scoState == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                LogManger.print(Log.INFO, TAG, "蓝牙SCO已连接");
                isUsingSco = true;
                // Unregistering right after the connect means later SCO state broadcasts no longer
                // trigger retries or reset the counter.
                BroadcastHelper.unregisterReceiver(this);
                isScoReceiverRegistered = false;
                retryTimes = 0;
                mAudioManager.setBluetoothScoOn(true);  //打开SCO
                mAudioManager.setSpeakerphoneOn(false); //关闭扬声器
                //IRC590设备将音乐和通话音量调到最大
                if(DeviceUtils.isIRC590()) {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                    mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                            mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
                    LogManger.print(Log.ERROR, TAG, "声音大小STREAM_MUSIC="  +
                            mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                    LogManger.print(Log.ERROR, TAG, "声音大小STREAM_VOICE_CALL="  +
                            mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
                }
                LogManger.print(Log.DEBUG, TAG, "BT SCO state: " + scoState + " mode: " + mAudioManager.getMode());
                // Once SCO is connected, the SPP retry receiver is started; a Bluetooth disconnect
                // stops it.
                SppWrapper.startRetrySppReceiver();
            } else { //等待一秒后再尝试启动SCO
                final BroadcastReceiver receiver = this;
                // Waits one second before checking whether SCO came up; the restart below runs
                // only if SCO is still off.
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    if (!isScoReceiverRegistered) return;
                    // Retry budget is ten restarts per SCO attempt; every non-connected state
                    // broadcast that arrives while SCO is still off uses one. The log counts from 0,
                    // so the tries show as 0 to 9.
                    if (!mAudioManager.isBluetoothScoOn() && retryTimes < 10) {
                        LogManger.print(Log.DEBUG, TAG, "第: " + retryTimes + "次重新连接蓝牙SCO");
                        retryTimes++;
                        isUsingSco = false;
                        mAudioManager.stopBluetoothSco();
                        ThreadUtils.runOnUiThreadDelayed(() -> {
                            if (!isScoReceiverRegistered) return;
                            mAudioManager.startBluetoothSco();
                            // After the tenth failed restart, the receiver removes itself and the counter goes
                            // back to 0, so a later switchToBTSco starts with a full budget.
                            if (retryTimes >= 10) {
                                LogManger.print(Log.ERROR, TAG, "蓝牙SCO多次重连依然失败，注销广播停止重连");
                                BroadcastHelper.unregisterReceiver(receiver);
                                isScoReceiverRegistered = false;
                                isUsingSco = false;
                                retryTimes = 0;
                            }
                        }, 500);
                    }
                }, 1000);
            }
        }
    };

    PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        /**
         * 监听电话状态
         * IDLE: 电话挂断或未接电 RINGING: 来电响铃
         * OFFHOOK: 来电接通/去电/去电接通
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:    //电话待机
                    // isPhoneState makes sure focus is requested only when idle follows a ringing
                    // or active call.
                    if (isPhoneState) {     //通话状态/来电状态变为待机状态
                        isPhoneState = false;
                        LogManger.print(Log.DEBUG, TAG, "电话挂断");
                        requestAudioFocus();//电话挂断,重新获取音频焦点
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: // 来电接通/去电/去电接通
                    isPhoneState = true;
                    LogManger.print(Log.DEBUG, TAG, "来电接通/去电/去电接通");
                    releaseAudioFocus();    //电话来,释放音频焦点
                    break;
                case TelephonyManager.CALL_STATE_RINGING: //来电响铃
                    LogManger.print(Log.DEBUG, TAG, "来电响铃");
                    isPhoneState = true;
                    LogManger.print(Log.DEBUG, TAG, "来电接通/去电/去电接通");
                    releaseAudioFocus();    //电话来,释放音频焦点
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    /**
     * 耳机广播接收器
     * 进行广播接收器事件处理
     */
    public class HSBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if (Intent.ACTION_HEADSET_PLUG.equals(action)) {//耳机的连接状态变化
                    if (intent.hasExtra("state")) {
                        String name = intent.getStringExtra("name");        //设备名称
                        int hasMicrophone = intent.getIntExtra("microphone", -1);//是否存在mic
                        int state = intent.getIntExtra("state", -1);             //是否插入
                        isWiredSet = (state == 1);
                        LogManger.print(Log.DEBUG, TAG, "插入耳机" + "name: " + name
                                + " 是否存在mic: " + (hasMicrophone == 1) + " 是否插入: " + (state == 1));
                        // 插入耳机切换到耳机模式
                        if (state == 1) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // isYSFWiredSet only turns true inside this loop and is never
                                // cleared by it; it is cleared on unplug or below M.
                                AudioDeviceInfo[] devices = mAudioManager.getDevices(AudioManager.GET_DEVICES_ALL);
                                for (AudioDeviceInfo device : devices) {
                                    if (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET
                                            || device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
                                        CharSequence productNameCs = device.getProductName();
                                        String productName = productNameCs.toString();
                                        if (productName.contains("YSF")) {
                                            isYSFWiredSet = true;
                                        }
                                    }
                                }
                            } else {
                                isYSFWiredSet = false;
                            }

                            // setAudioPlayChannel reaches switchToHeadset here because isWiredSet
                            // is already true. Channel 1 turns speakerphone off for an ordinary
                            // headset, and channel 2 keeps it on for YSF.
                            if (isYSFWiredSet) {
                                setAudioPlayChannel(2);
                            } else {
                                // 非扩展咪头的有线耳机 默认设置为听筒模式
                                setAudioPlayChannel(1);
                            }
                        } else {
                            // On unplug both headset flags are cleared and the route returns to
                            // the speaker.
                            isWiredSet = false;
                            isYSFWiredSet = false;
                            setAudioPlayChannel(2);
                        }
                    } else {
                        isWiredSet = false;
                        isYSFWiredSet = false;
                        setAudioPlayChannel(2);
                    }
                }
            }
        }
    }

    /**
     * 蓝牙广播接收器
     * 进行广播接收器事件处理
     */
    public class BTBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) { //蓝牙连接状态改变
                // A missing extra defaults to 0, which equals STATE_DISCONNECTED, so it is handled
                // as a disconnect.
                switch (intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, 0)) {
                    case BluetoothHeadset.STATE_CONNECTED:  //已连接
                        LogManger.print(Log.DEBUG, TAG, "蓝牙已连接");
                        isBTConnected = true;
                        if(Build.MODEL.equalsIgnoreCase("QminiA10")) {
                            setAudioPlayChannel(1);
                        } else {
                            // The Bluetooth route is applied 2 s later on the UI thread. If the
                            // headset disconnects before then, isBTConnected is false when this
                            // runs, and channel 0 falls through to the speaker branch of
                            // autoChoosePlayMode.
                            ThreadUtils.runOnUiThreadDelayed(() -> {
                                setAudioPlayChannel(0);
                            }, 2000);
                        }
                        break;
                    case BluetoothHeadset.STATE_CONNECTING: //连接中
                        LogManger.print(Log.DEBUG, TAG, "蓝牙正在连接");
                        isBTConnected = false;
                        break;
                    case BluetoothHeadset.STATE_DISCONNECTED:   //已断开
                        LogManger.print(Log.DEBUG, TAG, "蓝牙已断开连接");
                        isBTConnected = false;
                        setAudioPlayChannel(2);
                        SppWrapper.stopSppReceiver();
                        break;
                    case BluetoothHeadset.STATE_DISCONNECTING:  //断开中
                        LogManger.print(Log.DEBUG, TAG, "蓝牙正在断开连接");
                        isBTConnected = false;
                        break;
                }
            }else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing extra defaults to 0, which matches none of the adapter states, so it
                // is ignored. STATE_ON does not set isBTConnected; that waits for the headset
                // connection broadcast.
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,0)) {
                    case BluetoothAdapter.STATE_OFF:
                        LogManger.print(Log.DEBUG, TAG, "蓝牙开关已关闭");
                        isBTConnected = false;
                        setAudioPlayChannel(2);
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        LogManger.print(Log.DEBUG, TAG, "蓝牙开关正在打开");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        LogManger.print(Log.DEBUG, TAG, "蓝牙开关已打开");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        LogManger.print(Log.DEBUG, TAG, "蓝牙开关正在关闭");
                        isBTConnected = false;
                        break;
                }
            }
        }
    }

    /**
     * 关闭蓝牙SCO
     */
    private void closeBTSco() {
        // SCO is closed when either this class started it or the system reports it on. The mode
        // goes to NORMAL before SCO is stopped.
        if (isUsingSco || mAudioManager.isBluetoothScoOn()) {
            toggleAudioManagerMode(true);
            LogManger.print(Log.DEBUG, TAG, "关闭蓝牙SCO");
            mAudioManager.setBluetoothScoOn(false);
            mAudioManager.stopBluetoothSco();
            isUsingSco = false;
        }
    }

    /**
     * true: audioManager.setMode(AudioManager.MODE_NORMAL)
     * false: audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION)
     */
    public void toggleAudioManagerMode(boolean isNormal) {
        // Unless Switcher.followToggleAudioManagerMode is set, this never changes the audio mode.
        if(Switcher.followToggleAudioManagerMode) {
            if (isNormal) {
                mAudioManager.setMode(AudioManager.MODE_NORMAL);
            } else {
                mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        }
    }

    /**
     * 是否插入有线耳机
     */
    private boolean isWiredHeadSetOn() {
        // On M and later, this returns at the first wired device found, and the YSF flag reflects
        // only that device's name. Below M, the YSF flag is always false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioDeviceInfo[] audioDevices = mAudioManager.getDevices(AudioManager.GET_DEVICES_ALL);
            for (AudioDeviceInfo deviceInfo : audioDevices) {
                if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                    CharSequence productNameCs = deviceInfo.getProductName();
                    String productName = productNameCs.toString();
                    if (productName.contains("YSF")) {
                        isYSFWiredSet = true;
                    }
                    return true;
                }
            }
            isYSFWiredSet = false;
        } else {
            isYSFWiredSet = false;
            return mAudioManager.isWiredHeadsetOn();
        }
        return false;
    }

    /**
     * 获取音频焦点
     */
    private void requestAudioFocus() {
        // Transient focus is requested on the local stream type, and the null check short-circuits
        // the request.
        boolean granted = mAudioManager != null && mAudioManager.requestAudioFocus(mAudioFocusListener,
                getLocalVolumeType(),  AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        LogManger.print(Log.INFO, TAG, "获取音频焦点: " + granted);
    }

    /**
     * 释放音频焦点
     */
    private void releaseAudioFocus() {
        boolean release = mAudioManager != null && mAudioManager.abandonAudioFocus(mAudioFocusListener)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        LogManger.print(Log.INFO, TAG, "释放音频焦点: " + release);
    }

    AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN://获取到音频焦点
                    LogManger.print(Log.INFO, TAG, "重新获取失去音频焦点....");
                    break;
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK://暂时获取到焦点,可降低音量播放
                    LogManger.print(Log.INFO, TAG, "重新获取失去音频焦点....AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
                    break;
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:    //暂时获取到焦点
                    LogManger.print(Log.INFO, TAG, "重新获取失去音频焦点....AUDIOFOCUS_GAIN_TRANSIENT");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:  //失去音频焦点，且预期时间较长
                    LogManger.print(Log.INFO, TAG, "失去音频焦点....音频焦点被其他程序长期占用");
                    // On a long loss, focus is abandoned. It is requested again only when a phone
                    // call ends.
                    mAudioManager.abandonAudioFocus(this);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT://短暂失去音频焦点
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK://短暂失去音频焦点,可降低音量播放
                    LogManger.print(Log.INFO, TAG, "短暂失去音频焦点....");
                    break;
            }
        }
    };

    /**
     * 根据耳机/蓝牙状态和音频通道自动选择播放通道
     * 插入耳机则播放耳机
     * 蓝牙可用时按音频通道选择扬声器、听筒或蓝牙
     * 否则根据上一次的选择，选择扬声器还是听筒
     */
    @SuppressLint("MissingPermission")
    private void autoChoosePlayMode() {
        String logMsg;
        // The adapter can be null on devices without Bluetooth, so isEnabled is only called in the
        // first branch.
        if (mBluetoothAdapter != null)
            logMsg = "是否插入耳机: " + isWiredSet
                    + " 是否支持蓝牙SCO: " + mAudioManager.isBluetoothScoAvailableOffCall()
                    + " 蓝牙是否已连接: " + isBTConnected
                    + " 扬声器是否开启: " + mAudioManager.isSpeakerphoneOn()
                    + " 蓝牙是否支持且打开: " + mBluetoothAdapter.isEnabled()
                    + " 音频通道: " + audioPlayChannel;
        else
            logMsg = "是否插入耳机: " + isWiredSet
                    + " 是否支持蓝牙SCO: " + mAudioManager.isBluetoothScoAvailableOffCall()
                    + " 蓝牙是否已连接: " + isBTConnected
                    + " 扬声器是否开启: " + mAudioManager.isSpeakerphoneOn()
                    + " 蓝牙是否支持且打开: " + "null"
                    + " 音频通道: " + audioPlayChannel;
        LogManger.print(Log.DEBUG, TAG, logMsg);
        //插入耳机
        if (isWiredSet) {
            switchToHeadset();
            //蓝牙可用
        } else if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()
                && mAudioManager.isBluetoothScoAvailableOffCall() && isBTConnected) {
            if (audioPlayChannel == 2) {
                switchToSpeaker();
            } else if (audioPlayChannel == 1) {
                switchToEarpiece();
            } else if (audioPlayChannel == 0) {
                switchToBTSco();
            }
        } else {
            if(audioPlayChannel == 1) {
                switchToEarpiece();
            }else{
                switchToSpeaker();
            }
        }
    }


}
