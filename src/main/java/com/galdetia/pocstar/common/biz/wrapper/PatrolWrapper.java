/*
 * Bridges the SDK client's patrol service to the app. The static queries fetch JSON strings from
 * the client and parse them with Gson. A missing client, an empty reply, a remote failure or a
 * parse error all become null. The singleton subscribes to the event bus when it is first created,
 * so instance() must have been called before patrol notices can be handled. Each notice is
 * reposted as a PatrolNotifyEvent, and reminders on large or middle screens are also shown in
 * PatrolNotifyActivity.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.SpConstants;
import com.galdetia.pocstar.common.bean.event.PatrolNotifyEvent;
import com.galdetia.pocstar.common.bean.response.PatrolDetailBean;
import com.galdetia.pocstar.common.bean.response.PatrolHistoryResponseBean;
import com.galdetia.pocstar.common.bean.response.PatrolNotifyBean;
import com.galdetia.pocstar.common.bean.response.PatrolTodayResponseBean;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.large.ui.activity.PatrolNotifyActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixlanex.slclient.ISLPocClient;
import com.ixlanex.slclient.SlEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 巡更：服务开关（SDK poc 通道 service_patrol_v2），任务查询（今日/详情/历史），巡更通知（SDK 80）转成 PatrolNotifyEvent，
 * 大屏界面的开始提醒另弹出 PatrolNotifyActivity
 */
public class PatrolWrapper {

    private static final String TAG = "LOG_TAG_PATROL";

    private static volatile PatrolWrapper instance;

    /** 巡更（v2）功能已开通 */
    public static boolean isPatrolV2Enable() {
        // Queried on every call rather than cached here, so a config change applies to the next
        // notice.
        return RWWrapper.getConfigBool(SpConstants.SLCLIENT_JSON.CHANNEL_POC, "service_patrol_v2", true, false, false);
    }

    /** 今天的巡更任务（SDK），不可用时为 null */
    public static PatrolTodayResponseBean patrolToday() {
        ISLPocClient c = SLPocWrapper.instance().client();
        // With no client nothing can be asked, and callers get null, the same as for an empty
        // reply.
        if (c == null) return null;
        try {
            String json = c.patrolToday();
            return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, PatrolTodayResponseBean.class);
        } catch (RemoteException | RuntimeException e) {
            LogManger.print(Log.ERROR, TAG, "patrolToday " + e.getMessage());
            return null;
        }
    }

    /** 任务详情，未知任务为 null */
    public static PatrolDetailBean patrolDetails(String jobId) {
        ISLPocClient c = SLPocWrapper.instance().client();
        if (c == null || TextUtils.isEmpty(jobId)) return null;
        try {
            String json = c.patrolDetails(jobId);
            return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, PatrolDetailBean.class);
        } catch (RemoteException | RuntimeException e) {
            LogManger.print(Log.ERROR, TAG, "patrolDetails " + e.getMessage());
            return null;
        }
    }

    /** 时间段（毫秒）内结束或漏检的任务，不可用时为 null */
    public static List<PatrolHistoryResponseBean.Item> patrolHistory(long fromMs, long toMs) {
        ISLPocClient c = SLPocWrapper.instance().client();
        if (c == null) return null;
        try {
            String json = c.patrolHistory(fromMs, toMs);
            if (TextUtils.isEmpty(json)) return null;
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Item
            // objects rather than raw maps.
            return new Gson().fromJson(json, new TypeToken<List<PatrolHistoryResponseBean.Item>>() {
            }.getType());
        } catch (RemoteException | RuntimeException e) {
            LogManger.print(Log.ERROR, TAG, "patrolHistory " + e.getMessage());
            return null;
        }
    }

    public static PatrolWrapper instance() {
        if (instance == null) {
            synchronized (PatrolWrapper.class) {
                if (instance == null) {
                    instance = new PatrolWrapper();
                }
            }
        }
        return instance;
    }

    private PatrolWrapper() {
        // Registering in the constructor is the only subscription; until instance() runs,
        // onSlEvent never fires.
        EventBusUtil.register(this);
    }

    /**
     * Priority 100 puts this subscriber ahead of lower-priority main-thread SlEvent subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onSlEvent(SlEvent e) {
        // Only patrol notices with a body are handled; every other SDK event passes through
        // untouched.
        if (e.id() != SlEvent.PATROL_NOTIFY || TextUtils.isEmpty(e.content())) {
            return;
        }
        if (!isPatrolV2Enable()) {
            LogManger.print(Log.INFO, TAG, "patrol disabled, notice ignored");
            return;
        }
        int type;
        PatrolNotifyBean bean;
        try {
            JsonObject o = JsonParser.parseString(e.content()).getAsJsonObject();
            // A notice without a type field counts as a reminder, so content "{}" gives
            // TYPE_REMINDER.
            type = o.has("type") ? o.get("type").getAsInt() : PatrolNotifyEvent.TYPE_REMINDER;
            bean = new Gson().fromJson(o, PatrolNotifyBean.class);
        } catch (RuntimeException ex) {
            LogManger.print(Log.WARN, TAG, "bad patrol notice " + e.content());
            return;
        }
        LogManger.print(Log.INFO, TAG, "patrol notice type=" + type + " " + bean);
        // Posted for every valid notice before the screen check, so every screen size gets the
        // event.
        EventBusUtil.post(new PatrolNotifyEvent(type, bean));
        // Only reminders on large or middle screens open the pop-up; other types and smaller
        // screens rely on the posted event alone.
        if (type == PatrolNotifyEvent.TYPE_REMINDER
                && (ConfigWrapper.instance().isScreenLarge() || ConfigWrapper.instance().isScreenMiddle())) {
            // Two lines: the reminder label plus the plan name, then the start-time label plus the
            // start time as hours and minutes.
            String content = StringUtils.getString(R.string.patrol_reminder) + bean.getPlanname() + "\n"
                    + StringUtils.getString(R.string.patrol_plan_start_time)
                    + DateTimeUtil.getTime(bean.getStarttime(), DateTimeUtil.DATE_FORMAT_HHMM);
            Intent intent = new Intent(BaseApplication.context(), PatrolNotifyActivity.class);
            intent.putExtra("data", content);
            // NEW_TASK allows starting without an activity context; SINGLE_TOP avoids stacking a
            // second copy that is already on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ActivityUtils.startActivity(intent);
        }
    }
}
