package com.galdetia.pocstar.common.biz.wrapper;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.bean.event.ElectronicFenceEvent;
import com.galdetia.pocstar.common.bean.event.forward.AccountTransferEvent;
import com.galdetia.pocstar.common.bean.event.forward.BatteryEvent;
import com.galdetia.pocstar.common.bean.event.forward.CallEvent;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonCameraEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonHandleReceiveVoiceCallEvent;
import com.galdetia.pocstar.common.bean.event.forward.KickOutEvent;
import com.galdetia.pocstar.common.bean.event.forward.LocationEvent;
import com.galdetia.pocstar.common.bean.event.forward.MemberEvent;
import com.galdetia.pocstar.common.bean.event.forward.MemberUpdateCountEvent;
import com.galdetia.pocstar.common.bean.event.forward.NotifyEvent;
import com.galdetia.pocstar.common.bean.event.forward.ReportSosEvent;
import com.galdetia.pocstar.common.bean.event.forward.SelfEvent;
import com.galdetia.pocstar.common.bean.event.forward.SessionEvent;
import com.galdetia.pocstar.common.bean.event.forward.SignalStrengthEvent;
import com.galdetia.pocstar.common.bean.event.forward.SpeakEvent;
import com.galdetia.pocstar.common.bean.event.forward.UserEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.ixlanex.slclient.ISLPocCallback;
import com.ixlanex.slclient.ISLPocClient;
import com.ixlanex.slclient.SLPocService;
import com.ixlanex.slclient.SlEvent;

/**
 * Holds the SDK client and receives the SDK callback. Every SDK event is handled on the main thread in this order:
 * 1. the core wrappers (login, account, group, member, talk, speaking status) update their state;
 * 2. the raw {@link SlEvent} is posted on EventBus (the other wrappers subscribe to it and update their own state);
 * 3. the {@code common.bean.event.forward.*} event is posted (SpeakEvent and NotifyEvent sticky).
 */
public class SLPocWrapper implements ISLPocCallback {
    private static final String TAG = "LOG_TAG_SDK";
    private static volatile SLPocWrapper sInstance;

    private ISLPocClient client;

    public static SLPocWrapper instance() {
        if (sInstance == null) {
            synchronized (SLPocWrapper.class) {
                if (sInstance == null) {
                    sInstance = new SLPocWrapper();
                }
            }
        }
        return sInstance;
    }

    private SLPocWrapper() {
    }

    /**
     * The SDK client (remote interface: calls throw RemoteException). The first call binds to the SDK service's client
     * and registers the callback; null only before the application exists.
     */
    public synchronized ISLPocClient client() {
        ISLPocClient running = SLPocService.peekClient();
        if (client == null || running != client) {
            Context context = BaseApplication.context();
            if (context == null) {
                return running;
            }
            ISLPocClient old = client;
            client = SLPocService.client(context);
            if (old != null) {
                // a new SDK client (service recreated): nothing of the old session holds any more
                LogManger.print(Log.INFO, TAG, "SDK client changed, session state dropped");
                SlEvent reset = new SlEvent(SlEvent.LOGOUT).withContent("sdk restarted");
                updateState(reset);
                EventBusUtil.post(reset);
            }
            try {
                client.registerCallback(this);
                LogManger.print(Log.INFO, TAG, "SDK client bound");
            } catch (RemoteException e) {
                LogManger.print(Log.ERROR, TAG, "registerCallback failed: " + e.getMessage());
            }
            startEventWrappers();
        }
        return client;
    }

    /**
     * The wrappers that follow the raw SlEvent on EventBus register when they are created; they are created here,
     * before the first event (INIT_OK) is delivered, so no call invite, SOS or message is missed.
     */
    private static void startEventWrappers() {
        VoiceCallWrapper.instance();
        SOSWrapper.instance();
        ServiceAvailableWrapper.instance();
        MediaWrapper.instance();
        VideoWrapper.instance();
        PatrolWrapper.instance(); // needed by PatrolWrapper
        FireTipWrapper.instance();
    }

    /** Binds to the SDK (same as the first {@link #client()} call). */
    public void init() {
        client();
    }

    @Override
    public void onEvent(SlEvent event) {
        dispatch(event);
    }

    private void dispatch(SlEvent e) {
        if (e.id() != SlEvent.INPUT_JSON && e.id() != SlEvent.BATTERY && e.id() != SlEvent.SIGNAL) {
            LogManger.print(Log.DEBUG, TAG, "SDK event " + e.toJSON());
        }
        // 1. state first
        updateState(e);
        // 2. raw event for the other wrappers (and the "video_pass_back" subscribers)
        EventBusUtil.post(e);
        // 3. forward events
        switch (e.id()) {
            case SlEvent.INIT_OK:
                EventBusUtil.post(new SessionEvent(e));
                break;
            case SlEvent.LOGIN_FAILED:
            case SlEvent.LOGOUT:
            case SlEvent.NOTIFY_CONNECTED:
            case SlEvent.SESSION_CONNECTED:
                EventBusUtil.postSticky(new NotifyEvent(e));
                break;
            case SlEvent.KICK_OUT:
                EventBusUtil.post(new KickOutEvent(e));
                break;
            case SlEvent.ACCOUNT_TRANSFER:
                EventBusUtil.post(new AccountTransferEvent(e));
                break;
            case SlEvent.INPUT_JSON:
                postInput(e);
                break;
            case SlEvent.SIGNAL:
                EventBusUtil.post(new SignalStrengthEvent(e));
                break;
            case SlEvent.BATTERY:
                EventBusUtil.post(new BatteryEvent(e));
                break;
            case SlEvent.LOCATION:
                EventBusUtil.post(new LocationEvent(e));
                break;
            case SlEvent.SELF_CHANGED:
                EventBusUtil.post(new SelfEvent(e));
                break;
            case SlEvent.FENCE_CHANGED:
                EventBusUtil.postSticky(new ElectronicFenceEvent("out".equals(e.name())));
                EventBusUtil.post(new SelfEvent(e));
                break;
            case SlEvent.USERS_UPDATED:
                EventBusUtil.post(new UserEvent(e));
                if (e.update_id_list().contains(String.valueOf(AccountWrapper.instance().getMyselfUid()))) {
                    EventBusUtil.post(new SelfEvent(e));
                }
                EventBusUtil.post(new MemberUpdateCountEvent(e));
                break;
            case SlEvent.GROUPS_UPDATED:
            case SlEvent.GROUPS_REMOVED:
            case SlEvent.GROUP_JOINED:
            case SlEvent.GROUP_LEAVING:
                EventBusUtil.post(new GroupEvent(e));
                EventBusUtil.post(new MemberUpdateCountEvent(e));
                break;
            case SlEvent.GROUP_WATCH_CHANGED:
            case SlEvent.GROUP_JOIN_ERROR:
                EventBusUtil.post(new GroupEvent(e));
                break;
            case SlEvent.MEMBER_STATUS:
                EventBusUtil.post(new MemberEvent(e));
                EventBusUtil.post(new MemberUpdateCountEvent(e));
                break;
            case SlEvent.START_SPEAK:
            case SlEvent.STOP_SPEAK:
            case SlEvent.REQMIC_FAIL:
            case SlEvent.MIC_TAKEN:
            case SlEvent.MEMBER_START_SPEAK:
            case SlEvent.MEMBER_STOP_SPEAK:
                EventBusUtil.postSticky(new SpeakEvent(e));
                break;
            case SlEvent.CALL_INVITE_RECEIVED:
            case SlEvent.CALL_ACCEPTED:
            case SlEvent.CALL_REFUSED:
            case SlEvent.CALL_HANGUP:
            case SlEvent.CALL_CONNECTED:
            case SlEvent.CALL_CANCELLED:
                EventBusUtil.post(new CallEvent(e));
                break;
            case SlEvent.SOS_REPORTED:
                EventBusUtil.post(new ReportSosEvent(e));
                break;
            default:
                // messages, sessions, video, patrol, config, received SOS: the raw event above is all
                break;
        }
    }

    private static void updateState(SlEvent e) {
        LoginWrapper.instance().onSdkEvent(e);
        AccountWrapper.instance().onSdkEvent(e);
        GroupWrapper.instance().onSdkEvent(e);
        MemberWrapper.instance().onSdkEvent(e);
        TalkWrapper.instance().onSdkEvent(e);
        SpeakingStatusWrapper.instance().onSdkEvent(e);
    }

    /** Key/command input (id 10) by name; "video_pass_back" goes out only as the raw SlEvent. */
    private static void postInput(SlEvent e) {
        String name = e.name() == null ? "" : e.name().toLowerCase();
        if ("video_pass_back".equals(name)) {
            return;
        }
        if (name.equals("capture_image_media") || name.startsWith("recorder_")) {
            EventBusUtil.post(new InputJsonCameraEvent(e));
        } else if (name.equals("accept_voice_call") || name.equals("refuse_voice_call")) {
            EventBusUtil.post(new InputJsonHandleReceiveVoiceCallEvent(e));
        } else {
            EventBusUtil.post(new InputJsonEvent(e));
        }
    }
}
