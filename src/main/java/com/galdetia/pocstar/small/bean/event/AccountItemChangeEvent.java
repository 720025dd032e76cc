/*
 * Carries an account-item change through the app's event bus. Callers never construct it directly;
 * each static post method builds one instance and posts it through EventBusUtil. Subscribers read
 * the action code plus one payload, and whichever payload a factory did not set keeps its default,
 * false or 0.
 */
package com.galdetia.pocstar.small.bean.event;

import com.galdetia.pocstar.base.utils.EventBusUtil;

public class AccountItemChangeEvent {
    private int action;
    private boolean value;
    private int intValue;
    private AccountItemChangeEvent(int action) {
        this.action = action;
        this.value = false;
    }
    private AccountItemChangeEvent(int action, boolean value) {
        this.action = action;
        this.value = value;
    }
    private AccountItemChangeEvent(int action, int value) {
        this.action = action;
        this.intValue = value;
    }

    public static void postChangeEvent(int action) {
        EventBusUtil.post(new AccountItemChangeEvent(action));
    }

    public static void postChangeEvent(int action, boolean value) {
        EventBusUtil.post(new AccountItemChangeEvent(action, value));
    }
    public static void postChangeIntValueEvent(int action, int value) {
        EventBusUtil.post(new AccountItemChangeEvent(action, value));
    }

    public int getAction() {
        return action;
    }

    public boolean isValue() {
        return value;
    }

    public int getIntValue() {
        return intValue;
    }
}
