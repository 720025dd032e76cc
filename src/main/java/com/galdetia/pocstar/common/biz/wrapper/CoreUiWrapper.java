/*
 * Tracks which key-navigation context the keypad UI is in: normal, group list, member list or a
 * named custom screen. Each change is pushed to the SDK through setCoreUiIterator. The state is
 * two static fields changed only by set(). Every path into set() runs under the class lock,
 * because enterCustomIterator(String) delegates to its synchronized overload.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.ixlanex.slclient.ISLPocClient;

/**
 * 按键机（小屏）的按键导航上下文：当前按键作用在普通界面、组列表、成员列表还是某个自定义界面（如来电）
 */
public class CoreUiWrapper {

    private static final String TAG = "LOG_TAG_STD";

    public static final String ITERATOR_NORMAL = "normal";
    public static final String ITERATOR_GROUP = "group";
    public static final String ITERATOR_MEMBER = "member";

    /**
     * Starts in normal navigation and is changed only through set().
     */
    private static String currentIterator = ITERATOR_NORMAL;
    /**
     * True while a named custom screen is the context; it lets replace=false keep that screen.
     */
    private static boolean custom = false;

    /** 回到普通按键状态 */
    public static synchronized void resetNormalStatus() {
        set(ITERATOR_NORMAL, false);
    }

    /** 进入组列表导航 */
    public static synchronized void enterGroupIterator() {
        set(ITERATOR_GROUP, false);
    }

    /** 进入成员列表导航 */
    public static synchronized void enterMemberIterator() {
        set(ITERATOR_MEMBER, false);
    }

    /** 进入自定义界面导航（如 new_call_in、new_call_out） */
    public static void enterCustomIterator(String name) {
        enterCustomIterator(name, true);
    }

    /**
     * @param replace false 时若已处于另一个自定义界面导航则保持不变
     */
    public static synchronized void enterCustomIterator(String name, boolean replace) {
        // Example: "new_call_in" is active and enterCustomIterator("new_call_out", false) is
        // called, so the call is skipped. The same name, or a non-custom context, falls through to
        // set().
        if (!replace && custom && !currentIterator.equals(name)) {
            LogManger.print(Log.DEBUG, TAG, "keep iterator " + currentIterator + ", skip " + name);
            return;
        }
        set(name, true);
    }

    /** PTT 等按键到来时，当前是否处于成员列表导航 */
    public static synchronized boolean currentIsMemberIterator(String stdType) {
        boolean member = ITERATOR_MEMBER.equals(currentIterator);
        LogManger.print(Log.DEBUG, TAG, "currentIsMemberIterator " + stdType + " current=" + currentIterator);
        return member;
    }

    private static void set(String iterator, boolean isCustom) {
        // A null name maps to normal, but custom still takes the flag passed in.
        currentIterator = iterator == null ? ITERATOR_NORMAL : iterator;
        custom = isCustom;
        LogManger.print(Log.DEBUG, TAG, "iterator -> " + currentIterator);
        // 底层在成员列表之外自己处理 PTT 键
        ISLPocClient client = SLPocWrapper.instance().client();
        // With no client only the local state changes; on RemoteException the failure is logged
        // and the local state is kept.
        if (client != null) {
            try {
                client.setCoreUiIterator(currentIterator);
            } catch (RemoteException e) {
                LogManger.print(Log.WARN, TAG, "setCoreUiIterator failed: " + e);
            }
        }
    }
}
