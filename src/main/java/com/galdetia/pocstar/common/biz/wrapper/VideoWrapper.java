package com.galdetia.pocstar.common.biz.wrapper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.SpConstants;
import com.galdetia.pocstar.common.bean.event.ServicePermissionSwitchEvent;
import com.galdetia.pocstar.common.bean.event.VideoEvent;
import com.galdetia.pocstar.common.bean.response.VideoCallResponseBean;
import com.galdetia.pocstar.common.bean.response.VideoStartPassBackResponseBean;
import com.galdetia.pocstar.common.bean.response.VideoStopPassBackResponseBean;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.ui.service.WhisperPassBackVideoService;
import com.galdetia.pocstar.large.ui.activity.VideoReceivedInviteActivity;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.galdetia.pocstar.small.ui.activity.ReceiveVideoInviteActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlanex.slclient.ISLPocClient;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频通话与视频回传。
 * <p>
 * 状态（可同时存在多个）：0 发出邀请中，1 收到邀请，2 视频通话中，3 视频回传中，4 调度员强拉视频（后台回传），5 本地录像。
 * 请求通过 SDK 客户端完成，结果在主线程以 JsonCallback 返回（失败码：{@link JsonCallback#CODE_NO_PERMISSION} 无权限，
 * {@link JsonCallback#CODE_NO_ANSWER} SDK 不可用，{@link #CODE_REFUSED} 被拒绝/对方忙）。
 * <p>
 * SDK 事件：70 收到邀请（打开接听界面，忙时拒绝），71 邀请被接听（进入通话状态），72 邀请被拒/未接，
 * 73 对方挂断（通话中发 VideoEvent(23)，收到邀请时发 VideoEvent(10)），74 收到监控视频推流（打开接收界面），
 * 10 "video_pass_back" 调度员强拉（发 VideoEvent(1)，后台回传），75 调度员停止强拉。
 */
public class VideoWrapper {

    private static final String TAG = "LOG_TAG_VIDEO_CHAT";
    private static final String CHANNEL = SpConstants.SLCLIENT_JSON.CHANNEL_POC;
    static final String KEY_VIDEO = "service_video";
    static final String KEY_VIDEO_CALL = "service_video_call";
    static final String KEY_VIDEO_PASS_BACK = "service_video_pass_back";

    /** 对方拒绝或忙 */
    public static final int CODE_REFUSED = 486;

    public static final int STATE_INVITING = 0;
    public static final int STATE_RECEIVE_INVITING = 1;
    public static final int STATE_CHATTING = 2;
    public static final int STATE_PASS_BACK = 3;
    public static final int STATE_WHISPER_PASS_BACK = 4;
    public static final int STATE_RECORDING = 5;
    private static final String[] STATE_NAMES = {"inviting", "receiveInviting", "chatting", "passBack", "whisperPassBack", "recording"};

    private static volatile VideoWrapper instance;

    private final boolean[] states = new boolean[STATE_NAMES.length];
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String permissionSnapshot;

    /** 当前视频通话（或邀请）的对方与流地址 */
    public final VideoChattingBean videoChattingBean = new VideoChattingBean();
    /** 调度员强拉时的调度员信息 */
    public final VideoWhisperPassingBackBean videoWhisperPassingBackBean = new VideoWhisperPassingBackBean();
    /** 打开视频页面的时间（毫秒），0 表示未打开 */
    public long gotoVideoTime;
    /** 当前回传的推流地址 */
    public String passBackUrl;
    /** 视频服务令牌 */
    public String token;

    public static class VideoChattingBean {
        public long memberId;
        public String memberName;
        public String pushUrl;
        public String pullUrl;
        public String callId;

        @Override
        public String toString() {
            return "VideoChattingBean{memberId=" + memberId + ", memberName='" + memberName + "', pushUrl='" + pushUrl
                    + "', pullUrl='" + pullUrl + "', callId='" + callId + "'}";
        }
    }

    public static class VideoWhisperPassingBackBean {
        public String dispatchId;
        public String dispatchName;

        @Override
        public String toString() {
            return "VideoWhisperPassingBackBean{dispatchId='" + dispatchId + "', dispatchName='" + dispatchName + "'}";
        }
    }

    public static VideoWrapper instance() {
        if (instance == null) {
            synchronized (VideoWrapper.class) {
                if (instance == null) {
                    VideoWrapper w = new VideoWrapper();
                    // 先赋值再初始化：初始化时会绑定 SDK，SDK 绑定时会再次取本实例
                    instance = w;
                    w.init();
                }
            }
        }
        return instance;
    }

    private VideoWrapper() {
    }

    private void init() {
        permissionSnapshot = permissionString();
        EventBusUtil.register(this);
    }

    private static ISLPocClient client() {
        return SLPocWrapper.instance().client();
    }

    // ---------------------------------------------------------------- 状态

    public synchronized boolean isVideoStateProgress(int state) {
        return state >= 0 && state < states.length && states[state];
    }

    public synchronized void setVideoState(int state, boolean inProgress) {
        if (state < 0 || state >= states.length) {
            return;
        }
        states[state] = inProgress;
        LogManger.print(Log.DEBUG, TAG, "setVideoState " + STATE_NAMES[state] + "=" + inProgress + " -> " + stateString());
    }

    /** 没有邀请、通话和回传 */
    public synchronized boolean isIdle() {
        for (int i = STATE_INVITING; i <= STATE_WHISPER_PASS_BACK; i++) {
            if (states[i]) return false;
        }
        return true;
    }

    public synchronized String stateString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < states.length; i++) {
            if (states[i]) {
                if (sb.length() > 1) sb.append(',');
                sb.append(STATE_NAMES[i]);
            }
        }
        return sb.append("] ").append(videoChattingBean).toString();
    }

    // ---------------------------------------------------------------- 服务开关

    /** 视频模块 */
    public boolean isVideoEnable() {
        return RWWrapper.getConfigBool(CHANNEL, KEY_VIDEO, true, false, false);
    }

    /** 视频通话 */
    public boolean isVideoCallEnable() {
        return isVideoEnable() && RWWrapper.getConfigBool(CHANNEL, KEY_VIDEO_CALL, true, false, false);
    }

    /** 视频回传 */
    public boolean isVideoPassBackEnable() {
        return isVideoEnable() && RWWrapper.getConfigBool(CHANNEL, KEY_VIDEO_PASS_BACK, true, false, false);
    }

    private String permissionString() {
        return isVideoEnable() + "/" + isVideoCallEnable() + "/" + isVideoPassBackEnable();
    }

    // ---------------------------------------------------------------- 请求

    /** 获取视频服务令牌 */
    public void requestToken() {
        ISLPocClient c = client();
        if (c == null) return;
        try {
            token = c.videoToken();
            LogManger.print(Log.DEBUG, TAG, "video token " + (TextUtils.isEmpty(token) ? "empty" : "ok"));
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "videoToken " + e.getMessage());
        }
    }

    /** 邀请 memberId 视频通话（调用前已置状态 0），失败时清除状态 0 */
    public void sendInvite(long memberId, JsonCallback<VideoCallResponseBean.DataBean> cb) {
        if (!isVideoCallEnable()) {
            setVideoState(STATE_INVITING, false);
            fail(cb, JsonCallback.CODE_NO_PERMISSION, "video call not permitted");
            return;
        }
        ISLPocClient c = client();
        if (c == null) {
            setVideoState(STATE_INVITING, false);
            fail(cb, JsonCallback.CODE_NO_ANSWER, "sdk not running");
            return;
        }
        Types.VideoRoom room;
        try {
            room = c.videoInvite(memberId);
        } catch (RemoteException e) {
            room = null;
        }
        if (room == null) {
            setVideoState(STATE_INVITING, false);
            fail(cb, CODE_REFUSED, "member offline or busy");
            return;
        }
        videoChattingBean.memberId = memberId;
        videoChattingBean.memberName = userName(memberId);
        applyRoom(room);
        setVideoState(STATE_INVITING, true);
        LogManger.print(Log.INFO, TAG, "video invite sent " + videoChattingBean);
        succeed(cb, toCallData(room));
    }

    /** 接听收到的视频邀请：进入通话状态，流地址写入 videoChattingBean */
    public void acceptInvite(JsonCallback<VideoCallResponseBean.DataBean> cb) {
        ISLPocClient c = client();
        Types.VideoRoom room = null;
        if (c != null) {
            try {
                room = c.videoAccept(videoChattingBean.memberId);
            } catch (RemoteException e) {
                LogManger.print(Log.ERROR, TAG, "videoAccept " + e.getMessage());
            }
        }
        setVideoState(STATE_RECEIVE_INVITING, false);
        if (room == null) {
            setVideoState(STATE_CHATTING, false);
            fail(cb, c == null ? JsonCallback.CODE_NO_ANSWER : CODE_REFUSED, "invite no longer valid");
            return;
        }
        applyRoom(room);
        setVideoState(STATE_CHATTING, true);
        PlayToneWrapper.stopPlay();
        succeed(cb, toCallData(room));
    }

    /** 拒绝收到的视频邀请 */
    public void refuseInvite(JsonCallback<VideoCallResponseBean.DataBean> cb) {
        answerInvite(cb, false);
    }

    /** 未接（超时）收到的视频邀请 */
    public void missInvite(JsonCallback<VideoCallResponseBean.DataBean> cb) {
        answerInvite(cb, true);
    }

    private void answerInvite(JsonCallback<VideoCallResponseBean.DataBean> cb, boolean miss) {
        ISLPocClient c = client();
        if (c == null) {
            fail(cb, JsonCallback.CODE_NO_ANSWER, "sdk not running");
            return;
        }
        boolean ok;
        try {
            ok = miss ? c.videoMiss(videoChattingBean.memberId) : c.videoRefuse(videoChattingBean.memberId);
        } catch (RemoteException e) {
            ok = false;
        }
        LogManger.print(Log.INFO, TAG, (miss ? "videoMiss " : "videoRefuse ") + videoChattingBean.memberId + " ok=" + ok);
        setVideoState(STATE_RECEIVE_INVITING, false);
        PlayToneWrapper.stopPlay();
        succeed(cb, new VideoCallResponseBean.DataBean());
    }

    /** 挂断视频通话或取消自己的邀请 */
    public void cancelInviteOrStopVideoChat(JsonCallback<VideoCallResponseBean.DataBean> cb) {
        ISLPocClient c = client();
        if (c == null) {
            fail(cb, JsonCallback.CODE_NO_ANSWER, "sdk not running");
            return;
        }
        boolean ok;
        try {
            ok = c.videoHangUp();
        } catch (RemoteException e) {
            fail(cb, JsonCallback.CODE_NO_ANSWER, e.getMessage());
            return;
        }
        LogManger.print(Log.INFO, TAG, "videoHangUp ok=" + ok + " " + stateString());
        setVideoState(STATE_INVITING, false);
        setVideoState(STATE_CHATTING, false);
        succeed(cb, toCallData(null));
    }

    /** 开始视频回传，成功时 dataBean.urls 为推流地址 */
    public void startPassBack(JsonCallback<VideoStartPassBackResponseBean.DataBean> cb) {
        if (!isVideoPassBackEnable()) {
            setVideoState(STATE_PASS_BACK, false);
            fail(cb, JsonCallback.CODE_NO_PERMISSION, "pass back not permitted");
            return;
        }
        ISLPocClient c = client();
        Types.VideoRoom room = null;
        if (c != null) {
            try {
                room = c.startPassBack();
            } catch (RemoteException e) {
                LogManger.print(Log.ERROR, TAG, "startPassBack " + e.getMessage());
            }
        }
        if (room == null || TextUtils.isEmpty(room.push_url)) {
            setVideoState(STATE_PASS_BACK, false);
            fail(cb, c == null ? JsonCallback.CODE_NO_ANSWER : CODE_REFUSED, "pass back refused");
            return;
        }
        passBackUrl = room.push_url;
        setVideoState(STATE_PASS_BACK, true);
        VideoStartPassBackResponseBean.DataBean data = new VideoStartPassBackResponseBean.DataBean();
        data.urls = room.push_url;
        succeed(cb, data);
    }

    /** 停止视频回传 */
    public void stopPassBack(JsonCallback<VideoStopPassBackResponseBean.DataBean> cb) {
        ISLPocClient c = client();
        if (c == null) {
            fail(cb, JsonCallback.CODE_NO_ANSWER, "sdk not running");
            return;
        }
        try {
            boolean ok = c.stopPassBack();
            LogManger.print(Log.INFO, TAG, "stopPassBack ok=" + ok);
        } catch (RemoteException e) {
            fail(cb, JsonCallback.CODE_NO_ANSWER, e.getMessage());
            return;
        }
        setVideoState(STATE_PASS_BACK, false);
        VideoStopPassBackResponseBean.DataBean data = new VideoStopPassBackResponseBean.DataBean();
        data.urls = passBackUrl;
        succeed(cb, data);
    }

    /** 视频通话记录（视频服务 GET /video/api/callRecord/page：pageNum、pageSize、keyword、uid），结果为一页记录 */
    public void requestCallRecords(int pageNum, int pageSize, String keyword,
                                   JsonCallback<com.galdetia.pocstar.common.bean.response.VideoCallRecordResponseBean.DataBean> cb) { // needed by VideoCallRecordPresenter
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("keyword", keyword == null ? "" : keyword);
        params.put("uid", String.valueOf(AccountWrapper.instance().getMyselfUid()));
        com.galdetia.pocstar.network.HttpSdk.instance().get(com.galdetia.pocstar.network.HttpSdk.Service.VIDEO,
                "/video/api/callRecord/page", params, cb);
    }

    // ---------------------------------------------------------------- SDK 事件

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onSlEvent(SlEvent e) {
        switch (e.id()) {
            case SlEvent.VIDEO_INVITE_RECEIVED:
                onInviteReceived(e);
                break;
            case SlEvent.VIDEO_INVITE_ACCEPTED:
                if (isVideoStateProgress(STATE_INVITING)) {
                    Types.VideoRoom room = room(e.content());
                    if (room != null) applyRoom(room);
                    setVideoState(STATE_INVITING, false);
                    setVideoState(STATE_CHATTING, true);
                }
                break;
            case SlEvent.VIDEO_INVITE_REFUSED:
                setVideoState(STATE_INVITING, false);
                break;
            case SlEvent.VIDEO_HANGUP:
                onHangUp(e);
                break;
            case SlEvent.VIDEO_STREAMING_RECEIVED:
                onStreamingReceived(e);
                break;
            case SlEvent.INPUT_JSON:
                if ("video_pass_back".equalsIgnoreCase(e.name())) {
                    onDispatcherPull(e);
                }
                break;
            case SlEvent.VIDEO_PASS_BACK_STOP:
                onDispatcherStop();
                break;
            case SlEvent.CONFIG_CHANGED:
                if (CHANNEL.equals(e.name())) {
                    String now = permissionString();
                    if (!now.equals(permissionSnapshot)) {
                        permissionSnapshot = now;
                        EventBusUtil.post(new ServicePermissionSwitchEvent());
                    }
                }
                break;
            case SlEvent.LOGOUT:
                for (int i = STATE_INVITING; i <= STATE_WHISPER_PASS_BACK; i++) {
                    setVideoState(i, false);
                }
                token = null;
                WhisperPassBackVideoService.stopVideoUploadServer();
                break;
            default:
                break;
        }
    }

    private void onInviteReceived(SlEvent e) {
        boolean busy = !isIdle() || CallManager.getInstance().getCallState() == CallManager.CallState.CONNECTED;
        if (busy || !isVideoCallEnable()) {
            LogManger.print(Log.INFO, TAG, "video invite from " + e.uid() + " refused: busy=" + busy);
            ISLPocClient c = client();
            try {
                if (c != null) c.videoRefuse(e.uid());
            } catch (RemoteException ex) {
                LogManger.print(Log.ERROR, TAG, "videoRefuse " + ex.getMessage());
            }
            return;
        }
        videoChattingBean.memberId = e.uid();
        videoChattingBean.memberName = TextUtils.isEmpty(e.name()) ? userName(e.uid()) : e.name();
        Types.VideoRoom room = room(e.content());
        if (room != null) applyRoom(room);
        setVideoState(STATE_RECEIVE_INVITING, true);
        LogManger.print(Log.INFO, TAG, "video invite received " + videoChattingBean);
        Class<?> screen;
        if (ConfigWrapper.instance().isScreenSmall()) {
            screen = ReceiveVideoInviteActivity.class;
        } else if (ConfigWrapper.instance().isScreenNone()) {
            return;
        } else {
            screen = VideoReceivedInviteActivity.class;
        }
        Intent intent = new Intent(BaseApplication.context(), screen);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivity(intent);
    }

    private void onHangUp(SlEvent e) {
        if (e.uid() != videoChattingBean.memberId) {
            return;
        }
        if (isVideoStateProgress(STATE_CHATTING)) {
            EventBusUtil.post(new VideoEvent(23));
        } else if (isVideoStateProgress(STATE_RECEIVE_INVITING)) {
            setVideoState(STATE_RECEIVE_INVITING, false);
            EventBusUtil.post(new VideoEvent(10));
        } else if (isVideoStateProgress(STATE_INVITING)) {
            setVideoState(STATE_INVITING, false);
        }
    }

    private void onStreamingReceived(SlEvent e) {
        if (ConfigWrapper.instance().isScreenSmall() || ConfigWrapper.instance().isScreenNone()) {
            LogManger.print(Log.INFO, TAG, "stream from " + e.name() + " ignored: no stream viewer");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("data", e.content());
        bundle.putString("comm", e.name());
        ARouter.getInstance().build(ConfigWrapper.instance().videoSteamingReceivedARouterUrl())
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).with(bundle).navigation();
    }

    /** 调度员强拉：结束当前视频界面，后台回传 */
    private void onDispatcherPull(SlEvent e) {
        String dispatchId = String.valueOf(e.uid());
        String dispatchName = null;
        if (!TextUtils.isEmpty(e.content())) {
            try {
                JsonObject o = JsonParser.parseString(e.content()).getAsJsonObject();
                if (o.has("dispatchId")) dispatchId = o.get("dispatchId").getAsString();
                if (o.has("dispatchName")) dispatchName = o.get("dispatchName").getAsString();
            } catch (RuntimeException ex) {
                LogManger.print(Log.WARN, TAG, "bad pass back request " + e.content());
            }
        }
        videoWhisperPassingBackBean.dispatchId = dispatchId;
        videoWhisperPassingBackBean.dispatchName = dispatchName;
        LogManger.print(Log.INFO, TAG, "dispatcher pulls video " + videoWhisperPassingBackBean);
        if (isVideoStateProgress(STATE_INVITING) || isVideoStateProgress(STATE_CHATTING)) {
            cancelInviteOrStopVideoChat(null);
        }
        if (isVideoStateProgress(STATE_RECEIVE_INVITING)) {
            missInvite(null);
        }
        EventBusUtil.post(new VideoEvent(1));
        ISLPocClient c = client();
        Types.VideoRoom room = null;
        if (c != null) {
            try {
                room = c.startPassBack();
            } catch (RemoteException ex) {
                LogManger.print(Log.ERROR, TAG, "startPassBack " + ex.getMessage());
            }
        }
        if (room == null || TextUtils.isEmpty(room.push_url)) {
            return;
        }
        passBackUrl = room.push_url;
        setVideoState(STATE_WHISPER_PASS_BACK, true);
        WhisperPassBackVideoService.start(room.push_url);
    }

    /** 调度员停止回传：后台回传和本页面的回传都结束（页面随后由 VideoPresenter 刷新） */
    private void onDispatcherStop() {
        boolean whisper = isVideoStateProgress(STATE_WHISPER_PASS_BACK);
        if (!whisper && !isVideoStateProgress(STATE_PASS_BACK)) {
            return;
        }
        setVideoState(STATE_WHISPER_PASS_BACK, false);
        setVideoState(STATE_PASS_BACK, false);
        if (whisper) {
            WhisperPassBackVideoService.stopVideoUploadServer();
        }
        ISLPocClient c = client();
        try {
            if (c != null) c.stopPassBack();
        } catch (RemoteException ex) {
            LogManger.print(Log.ERROR, TAG, "stopPassBack " + ex.getMessage());
        }
    }

    // ---------------------------------------------------------------- helpers

    private void applyRoom(Types.VideoRoom room) {
        videoChattingBean.pushUrl = room.push_url;
        videoChattingBean.pullUrl = room.pull_url;
        videoChattingBean.callId = room.room_id;
    }

    private VideoCallResponseBean.DataBean toCallData(Types.VideoRoom room) {
        VideoCallResponseBean.DataBean data = new VideoCallResponseBean.DataBean();
        data.callId = room != null ? room.room_id : videoChattingBean.callId;
        data.pushUrl = room != null ? room.push_url : videoChattingBean.pushUrl;
        data.pullUrl = room != null ? room.pull_url : videoChattingBean.pullUrl;
        return data;
    }

    private static Types.VideoRoom room(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return GsonUtils.fromJson(json, Types.VideoRoom.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String userName(long uid) {
        Types.User u = AccountWrapper.instance().getUser(uid);
        return u == null || u.name == null ? String.valueOf(uid) : u.name;
    }

    private <T> void succeed(JsonCallback<T> cb, T data) {
        if (cb != null) {
            mainHandler.post(() -> cb.onSuccess(data));
        }
    }

    private <T> void fail(JsonCallback<T> cb, int code, String msg) {
        LogManger.print(Log.WARN, TAG, "video request failed " + code + " " + msg);
        if (cb != null) {
            mainHandler.post(() -> cb.onFailure(code, msg));
        }
    }
}
