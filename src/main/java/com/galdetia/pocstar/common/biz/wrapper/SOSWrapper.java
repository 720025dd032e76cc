/*
 * Sends, closes and looks up SOS alarms through the SDK client, and reacts to the raw SlEvent
 * stream that SLPocWrapper posts on EventBus. Service switches read from the SDK poc channel gate
 * sending SOS and decide whether man-down detection is started or stopped after each login and
 * each poc config change. A received SOS is always reported as a MapSosEvent, and opens an alarm
 * screen, sized to the device, only when cloud control allows receiving other users' SOS. The
 * singleton is created by SLPocWrapper before the first SDK event arrives, and it subscribes to
 * EventBus while being created.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.SpConstants;
import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.bean.entity.SosDetailBean;
import com.galdetia.pocstar.common.bean.event.MapSosEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.falldown.MandownManager;
import com.galdetia.pocstar.large.ui.activity.MapActivity;
import com.galdetia.pocstar.large.utils.LocationUtil;
import com.galdetia.pocstar.small.ui.activity.ReceiveSosActivity;
import com.ixlanex.slclient.ISLPocClient;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * SOS：发送/关闭自己的报警，查询报警详情；处理 SDK 的 SOS 事件：
 * 收到他人 SOS（90）发 MapSosEvent 304，并在允许接收他人 SOS 时打开报警界面（小屏 ReceiveSosActivity，大屏地图 SOS 模式）；
 * SOS 被关闭（91）发 MapSosEvent 305。登录后按服务开关开始摔倒检测（MandownManager），退出登录时停止。服务开关（SOS、摔倒检测、摔倒等待时长）取自服务器配置（SDK poc 通道）。
 */
public class SOSWrapper {

    private static final String TAG = "LOG_TAG_SOS";
    /**
     * Sharing the poc channel lets the CONFIG_CHANGED check below react only to changes on that
     * channel.
     */
    private static final String CHANNEL = SpConstants.SLCLIENT_JSON.CHANNEL_POC;
    static final String KEY_SOS_SERVICE = "service_sos";
    static final String KEY_MAN_DOWN_SERVICE = "service_man_down";
    static final String KEY_MAN_DOWN_WAIT = "man_down_wait_time";

    private static volatile SOSWrapper instance;

    /** SOS 服务已开通 */
    public boolean sosServiceEnable = true;
    /** 摔倒检测服务已开通 */
    public boolean manDownServiceEnable = true;
    /** 摔倒后自动报警前的倒计时（秒） */
    public long manDownWaitTime = 10;

    public static SOSWrapper instance() {
        if (instance == null) {
            synchronized (SOSWrapper.class) {
                if (instance == null) {
                    SOSWrapper w = new SOSWrapper();
                    // 先赋值再初始化：初始化时会绑定 SDK，SDK 绑定时会再次取本实例
                    instance = w;
                    w.init();
                }
            }
        }
        return instance;
    }

    private SOSWrapper() {
    }

    private void init() {
        refreshService();
        // Subscribing hands onSlEvent the raw SlEvent that SLPocWrapper posts after its core
        // wrappers have updated their state.
        EventBusUtil.register(this);
    }

    private static ISLPocClient client() {
        return SLPocWrapper.instance().client();
    }

    /** 发送普通 SOS */
    public boolean sendSOS() {
        return sendSOS(0);
    }

    /**
     * 发送 SOS（在最后上报的位置），结果以 ReportSosEvent（96，uuid）通知
     *
     * @param type 0 普通，1 摔倒
     */
    public boolean sendSOS(int type) {
        // With the service switched off nothing is sent and false is returned without contacting
        // the SDK.
        if (!sosServiceEnable) {
            LogManger.print(Log.WARN, TAG, "sos service disabled");
            return false;
        }
        ISLPocClient c = client();
        if (c == null) return false;
        try {
            long uuid = c.raiseSos(type);
            LogManger.print(Log.INFO, TAG, "sendSOS type=" + type + " uuid=" + uuid);
            // true means only that the SDK returned a non-zero uuid; a missing client, a zero uuid
            // or a RemoteException all give false.
            return uuid != 0;
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "sendSOS " + e.getMessage());
            return false;
        }
    }

    /** 关闭 SOS（自己的或收到的） */
    public void closeSOS(long uuid) {
        ISLPocClient c = client();
        if (c == null) return;
        try {
            // The SDK's result is only logged; callers get no success flag.
            boolean ok = c.closeSos(uuid);
            LogManger.print(Log.INFO, TAG, "closeSOS uuid=" + uuid + " ok=" + ok);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "closeSOS " + e.getMessage());
        }
    }

    /** 报警详情，未知时为 null */
    public Types.Alarm getSosDetailByUuid(long uuid) {
        ISLPocClient c = client();
        if (c == null) return null;
        try {
            return c.getAlarm(uuid);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "getAlarm " + e.getMessage());
            return null;
        }
    }

    /** 我所在组的 SOS 报警记录（新的在前），SDK 未运行时为空 */
    public java.util.List<Types.Alarm> getSosList() { // needed by SosRecordsFgPresenter
        ISLPocClient c = client();
        // A fresh empty list is returned whenever there is no client, the SDK returns null or the
        // call throws, so the result is never null.
        if (c == null) return new java.util.ArrayList<>();
        try {
            java.util.List<Types.Alarm> alarms = c.getAlarms();
            return alarms == null ? new java.util.ArrayList<>() : alarms;
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "getAlarms " + e.getMessage());
            return new java.util.ArrayList<>();
        }
    }

    /** 重新读取服务开关 */
    public void refreshService() {
        // fromSdk false keeps these read failures at DEBUG; each value falls back to its default.
        sosServiceEnable = RWWrapper.getConfigBool(CHANNEL, KEY_SOS_SERVICE, true, false, false);
        manDownServiceEnable = RWWrapper.getConfigBool(CHANNEL, KEY_MAN_DOWN_SERVICE, true, false, false);
        manDownWaitTime = RWWrapper.getConfigNumber(CHANNEL, KEY_MAN_DOWN_WAIT, 10, false, false);
    }

    /** 登录后按服务开关开始（或停止）摔倒检测；检测自身还看用户开关 */
    private void refreshManDownDetection() {
        if (manDownServiceEnable) {
            // Called after the switches are refreshed, so start and stop follow the latest service
            // value.
            MandownManager.getInstance().start();
        } else {
            MandownManager.getInstance().stop();
        }
    }

    /**
     * greenrobot EventBus delivers to higher-priority subscribers first, so 100 puts this ahead of
     * lower-priority MAIN-thread SlEvent subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onSlEvent(SlEvent e) {
        switch (e.id()) {
            case SlEvent.SESSION_CONNECTED:
                refreshService();
                refreshManDownDetection();
                break;
            case SlEvent.CONFIG_CHANGED:
                // Config changes on other channels are ignored; only the poc channel holds the
                // switches read here.
                if (CHANNEL.equals(e.name())) {
                    refreshService();
                    refreshManDownDetection();
                }
                break;
            case SlEvent.LOGOUT:
                // Detection stops on every logout, whatever the service switch says.
                MandownManager.getInstance().stop();
                break;
            case SlEvent.SOS_RECEIVED:
                onSosReceived(e);
                break;
            case SlEvent.SOS_CLOSED:
                LogManger.print(Log.INFO, TAG, "sos closed uuid=" + e.uuid() + " reporter=" + e.name());
                EventBusUtil.post(MapSosEvent.sosClosed(e.uuid(), e.name()));
                break;
            default:
                break;
        }
    }

    private void onSosReceived(SlEvent e) {
        LogManger.print(Log.INFO, TAG, "sos received uuid=" + e.uuid() + " from " + e.uid());
        // Posted before the permission check, so maps see the alarm even when no screen is opened.
        EventBusUtil.post(MapSosEvent.sosReceived(e.uuid()));
        if (!CloudControlWrapper.getSosGetOtherEnable()) {
            return;
        }
        if (ConfigWrapper.instance().isScreenSmall()) {
            Types.Alarm alarm = getSosDetailByUuid(e.uuid());
            Intent intent = new Intent(BaseApplication.context(), ReceiveSosActivity.class);
            intent.putExtra("RECEIVED_SOS_UUID_KEY", e.uuid());
            // report_epoch is in seconds and multiplied by 1000 to milliseconds; without alarm
            // details the current time is used.
            intent.putExtra("RECEIVED_SOS_MSG_DETAIL", new SosDetailBean(e.name(),
                    alarm != null ? alarm.report_epoch * 1000L : System.currentTimeMillis(), e.uuid()));
            // NEW_TASK is needed to start an activity from the application context, and SINGLE_TOP
            // reuses the activity if it is already on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ActivityUtils.startActivity(intent);
        } else if (ConfigWrapper.instance().isScreenLarge() || ConfigWrapper.instance().isScreenMiddle()) {
            // While an enabled offline map is still loading, the map screen is not opened and
            // nothing retries it later; a device that is neither small, large nor middle also
            // opens nothing.
            if (RWWrapper.offlineMapIsEnable() && !Switcher.offline_map_is_loadfinish) {
                LogManger.print(Log.WARN, TAG, "offline map loading, sos screen not opened");
                return;
            }
            Intent intent = new Intent(BaseApplication.context(), MapActivity.class);
            intent.putExtra(LocationUtil.MAP_BIZ_KEY_STRING, LocationUtil.SOS_RECEIVED);
            intent.putExtra("RECEIVED_SOS_UUID_KEY", e.uuid());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ActivityUtils.startActivity(intent);
        }
    }
}
