/*
 * When a message arrives while the keyguard is locked on a large or middle layout, counts it,
 * opens the lock screen activity and posts a notification with the same text. removeMsg closes
 * both: it posts a finish event and cancels the notification with id TYPE_MSG. The unread count is
 * a public field that this class only increments and never resets.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.bean.event.LockScreenNotificationEvent;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.utils.NotificationUtil;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.large.ui.activity.LockScreenNotificationActivity;
import com.galdetia.pocstar.large.ui.activity.MainActivity;

/**
 * 锁屏消息提示：屏幕锁定时收到消息，计数并在锁屏上弹出消息提示，同时发消息通知（大屏界面，类型 {@link #TYPE_MSG}）
 */
public class LockScreenNotificationWrapper {

    private static final String TAG = "LOG_TAG_MEDIA_MSG";

    /** 消息提示 */
    public static final int TYPE_MSG = 2000;

    private static volatile LockScreenNotificationWrapper instance;

    /** 锁屏期间收到的未读消息数 */
    public int unReadMsgCount = 0;

    public static LockScreenNotificationWrapper instance() {
        if (instance == null) {
            synchronized (LockScreenNotificationWrapper.class) {
                if (instance == null) {
                    instance = new LockScreenNotificationWrapper();
                }
            }
        }
        return instance;
    }

    private LockScreenNotificationWrapper() {
    }

    /** 收到一条消息：屏幕锁定时计数并弹出提示 */
    public void onMsgReceived(MsgEntity msg) {
        // A null message or an unlocked screen returns before the count changes.
        if (msg == null || !isScreenLocked()) {
            return;
        }
        // Layouts other than large and middle are ignored, and the count is unchanged.
        if (!ConfigWrapper.instance().isScreenLarge() && !ConfigWrapper.instance().isScreenMiddle()) {
            return;
        }
        unReadMsgCount++;
        // Text messages show their content; other types show their enum constant name in brackets.
        String content = msg.msgType == MsgTypeEnum.TEXT ? msg.msgContent : "[" + msg.msgType.name() + "]";
        // Example: on the second locked message the count is 2, so "hello" becomes "hello (2)".
        if (unReadMsgCount > 1) {
            content = content + " (" + unReadMsgCount + ")";
        }
        Intent intent = new Intent(BaseApplication.context(), LockScreenNotificationActivity.class);
        intent.putExtra("KEY_TITLE", msg.fromName);
        intent.putExtra("KEY_CONTENT", content);
        intent.putExtra("KEY_NOTIFICATION_TYPE", TYPE_MSG);
        // SINGLE_TOP lets a lock screen activity already on top receive the new intent instead of
        // stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityUtils.startActivity(intent);
        // the same message as a notification; tapping it opens the home screen, which resets the count
        Intent open = new Intent(BaseApplication.context(), MainActivity.class);
        open.putExtra("KEY_NOTIFICATION_TYPE", TYPE_MSG);
        open.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notification(msg.fromName, content, open).showNotification(TYPE_MSG);
        LogManger.print(Log.INFO, TAG, "lock screen notification, unread=" + unReadMsgCount);
    }

    /** 关闭锁屏消息提示和消息通知 */
    public void removeMsg() {
        EventBusUtil.post(new LockScreenNotificationEvent(LockScreenNotificationEvent.CODE_FINISH));
        // A helper with null title and content is built only to cancel the TYPE_MSG notification.
        notification(null, null, null).cancelNotification(TYPE_MSG);
    }

    private static NotificationUtil notification(String title, String content, Intent open) {
        return new NotificationUtil(BaseApplication.context(), R.mipmap.notify_icon, title, content, "msg", "msg", open);
    }

    private static boolean isScreenLocked() {
        KeyguardManager km = (KeyguardManager) BaseApplication.context().getSystemService(Context.KEYGUARD_SERVICE);
        // A null KeyguardManager is treated as unlocked, so no prompt is shown.
        return km != null && km.isKeyguardLocked();
    }
}
