/*
 * Starts and restarts an SPP link to a headset named B01. startSppReceiver checks that the adapter
 * reports the profile connected, asks for a HEADSET profile proxy, and in its callback finds
 * connected devices named B01, applies that device's dictionary config and connects BluetoothSPP;
 * received data goes to BleConfigWrapper for parsing. Failures schedule a stop and restart after
 * 500 ms, counted by the shared static retryTimes, which a successful receive or
 * startRetrySppReceiver resets to zero.
 */
package com.galdetia.pocstar.common.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

import java.util.List;

/**
 * @Description: B01 采用 spp 通信协议
 */
public class SppWrapper {

    /**
     * 开启蓝牙耳机 SPP 监听，接受 B01 设备发送过来的 spp 数据
     */
    public static void startSppReceiver() {
        LogManger.info("LOG_TAG_MEDIA", "startSppReceiver");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Does nothing unless getProfileConnectionState reports STATE_CONNECTED; no retry is
        // scheduled from this branch.
        if (adapter.getProfileConnectionState(1) == BluetoothAdapter.STATE_CONNECTED) {
            LogManger.debug("LOG_TAG_MEDIA", "startSppReceiver onServiceConnected STATE_CONNECTED");
            // 获取 HEADSET 代理
            BluetoothProfile.ServiceListener listener = new BluetoothProfile.ServiceListener() {

                @Override
                public void onServiceConnected(int profile, BluetoothProfile proxy) {
                    if (proxy != null) {
                        List<BluetoothDevice> connectDevices = proxy.getConnectedDevices();
                        // The device list is taken before the proxy is closed; the proxy is not
                        // kept after this callback.
                        adapter.closeProfileProxy(profile, proxy);
                        LogManger.debug("LOG_TAG_MEDIA", "startSppReceiver onServiceConnected 获取 device 数量: " + connectDevices.size());
                        for (int j = 0; j < connectDevices.size(); j++) {
                            BluetoothDevice device = connectDevices.get(j);
                            LogManger.debug("LOG_TAG_MEDIA", String.format("startSppReceiver 当前连接的蓝牙设备的关键信息 name:%s /mac:%s  /state:%s /type:",
                                    device.getName(), device.getAddress(), device.getBluetoothClass(), device.getType()));
                            if (!TextUtils.isEmpty(device.getName()) && device.getName().equals("B01")) {
                                ConfigEntity configEntity = Utils.getConfigEntityByName(device.getName());
                                // A B01 device with no dictionary entry returns from the whole
                                // callback, so later devices in the list are not examined.
                                if (configEntity == null) return;
                                //应用当前设备的公共配置
                                BleConfigWrapper.instance().applyConfig(configEntity);
                                BluetoothSPP.instance().connectByTask(device, new BluetoothSPP.OnSppListener() {
                                    @Override
                                    public void onDataReceived(byte[] bytes, String s) {
                                        LogManger.info("LOG_TAG_MEDIA", "startSppReceiver 收到 spp 数据 :" + s);
                                        BleConfigWrapper.instance().parseProtocolSpp(bytes, s);
                                        // Any received data resets the retry count, so a later
                                        // error gets a fresh set of 30 attempts.
                                        retryTimes = 0;
                                    }

                                    @Override
                                    public void onError() {
                                        LogManger.info("LOG_TAG_MEDIA", "startSppReceiver 连接失败:");

                                        //无法连接的话，隔 500 毫秒继续尝试，总共尝试30次
                                        ThreadUtils.runOnUiThreadDelayed(() -> {
                                            if (retryTimes < 30) {
                                                stopSppReceiver();
                                                startSppReceiver();
                                                LogManger.info("LOG_TAG_MEDIA", "startSppReceiver 连接失败:第" + retryTimes + "次尝试");
                                            }
                                            retryTimes++;
                                        }, 500);
                                    }
                                });
                            }
                        }
                    }
                }

                @Override
                public void onServiceDisconnected(int profile) {
                }
            };
            adapter.getProfileProxy(BaseApplication.context(), listener, BluetoothProfile.HEADSET);
            LogManger.info("LOG_TAG_MEDIA", "启动 spp 连接，并接受spp数据");
        }
    }

    /**
     * Shared across all starts; reset by data receipt and by startRetrySppReceiver.
     */
    public static int retryTimes;

    /**
     * Resets the retry budget, then tears down any current link before starting a new one.
     */
    public static void startRetrySppReceiver() {
        retryTimes = 0;
        stopSppReceiver();
        startSppReceiver();
    }


    public static void stopSppReceiver() {
        LogManger.info("LOG_TAG_MEDIA", "停止当前的 spp 连接");
        BluetoothSPP.instance().disconnectByTask();
    }

}
