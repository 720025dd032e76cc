package com.galdetia.pocstar.common.biz.wrapper;

import android.util.Log;

import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.SpConstants;
import com.galdetia.pocstar.common.bean.event.ServiceAvailableChangedEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.ixlanex.slclient.SlEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务器开通的业务（SDK poc 通道）：多媒体消息、通讯录、回呼提醒、单呼方式、全双工单呼。
 * 登录成功和 poc 配置变化时重新读取，有变化时发 ServiceAvailableChangedEvent
 */
public class ServiceAvailableWrapper {

    private static final String CHANNEL = SpConstants.SLCLIENT_JSON.CHANNEL_POC;
    static final String KEY_MULTI_MSG = "service_multi_msg";
    static final String KEY_CONTACT = "service_contact";
    static final String KEY_CALL_INVITE_REMINDER = "service_call_invite_reminder";
    static final String KEY_FULL_DUPLEX = "full_duplex";

    private static volatile ServiceAvailableWrapper instance;

    /** 多媒体消息服务 */
    public boolean multiMsgServiceEnable;

    private String snapshot;

    public static ServiceAvailableWrapper instance() {
        if (instance == null) {
            synchronized (ServiceAvailableWrapper.class) {
                if (instance == null) {
                    ServiceAvailableWrapper w = new ServiceAvailableWrapper();
                    // 先赋值再初始化：初始化时会绑定 SDK，SDK 绑定时会再次取本实例
                    instance = w;
                    w.init();
                }
            }
        }
        return instance;
    }

    private ServiceAvailableWrapper() {
    }

    private void init() {
        refresh();
        EventBusUtil.register(this);
    }

    private static boolean service(String key, boolean def) {
        return RWWrapper.getConfigBool(CHANNEL, key, def, false, false);
    }

    /** 通讯录模块 */
    public boolean isContactModuleEnable() {
        return service(KEY_CONTACT, true);
    }

    /** 回呼提醒 */
    public boolean isCallInviteReminder() {
        return service(KEY_CALL_INVITE_REMINDER, true);
    }

    /** 单呼不需要对方接听（关闭邀请时） */
    public boolean isSingleCallModeNoInvite() {
        return !service(SpConstants.SLCLIENT_JSON.KEY_WHISPER_INVITE_ENABLED, true);
    }

    /** 允许全双工单呼 */
    public boolean isSingleCallFullDuplexEnable() {
        return service(KEY_FULL_DUPLEX, false);
    }

    /**
     * 重新读取服务开关
     *
     * @return 是否有变化
     */
    public synchronized boolean refresh() {
        multiMsgServiceEnable = service(KEY_MULTI_MSG, true);
        String now = multiMsgServiceEnable + "/" + isContactModuleEnable() + "/" + isCallInviteReminder()
                + "/" + isSingleCallModeNoInvite() + "/" + isSingleCallFullDuplexEnable();
        boolean changed = snapshot != null && !snapshot.equals(now);
        snapshot = now;
        return changed;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onSlEvent(SlEvent e) {
        boolean reload = e.id() == SlEvent.SESSION_CONNECTED
                || (e.id() == SlEvent.CONFIG_CHANGED && CHANNEL.equals(e.name()));
        if (!reload) {
            return;
        }
        if (refresh() || e.id() == SlEvent.SESSION_CONNECTED) {
            LogManger.print(Log.INFO, "LOG_TAG_CONFIG", "service available: " + snapshot);
            EventBusUtil.post(new ServiceAvailableChangedEvent());
        }
    }
}
