/*
 * Answers per-account feature switches through a lazily created singleton. Each getter builds the
 * key "permission_" plus its feature name and reads it as a boolean from the POC channel through
 * RWWrapper.getConfigBool. Nothing is cached here, so each call reflects the configuration at that
 * moment.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import com.galdetia.pocstar.common.SpConstants;

/**
 * 帐号权限开关：服务器为帐号下发的权限（SDK poc 通道的 permission_* 键，未下发时为允许）
 */
public class AccountPermissionWrapper {

    private static final String CHANNEL = SpConstants.SLCLIENT_JSON.CHANNEL_POC;

    /**
     * volatile makes double-checked locking work: another thread cannot see the reference before
     * the constructor has finished.
     */
    private static volatile AccountPermissionWrapper instance;

    public static AccountPermissionWrapper instance() {
        if (instance == null) {
            synchronized (AccountPermissionWrapper.class) {
                if (instance == null) {
                    instance = new AccountPermissionWrapper();
                }
            }
        }
        return instance;
    }

    private AccountPermissionWrapper() {
    }

    private boolean permission(String name) {
        // For example isMemberAllEnable reads the key "permission_member_all" and passes true as
        // the default.
        return RWWrapper.getConfigBool(CHANNEL, "permission_" + name, true, false, false);
    }

    /** 成员模块 */
    public boolean isMemberEnable() {
        return permission("member");
    }

    /** 当前组成员列表 */
    public boolean isMemberCurrentEnable() {
        return permission("member_current");
    }

    /** 所有成员列表 */
    public boolean isMemberAllEnable() {
        return permission("member_all");
    }

    /** 创建单呼 */
    public boolean isMemberCreateSingleEnable() {
        return permission("member_create_single");
    }

    /** 创建临时组 */
    public boolean isMemberCreateTempEnable() {
        return permission("member_create_temp");
    }

    /** 消息模块 */
    public boolean isMsgEnable() {
        return permission("msg");
    }

    /** 收发多媒体消息 */
    public boolean isMsgSendReceiveEnable() {
        return permission("msg_send_receive");
    }

    /** 会话 */
    public boolean isMsgSessionEnable() {
        return permission("msg_session");
    }

    /** 调度消息 */
    public boolean isDispatcherEnable() {
        return permission("dispatcher");
    }

    /** 地图 */
    public boolean isMapEnable() {
        return permission("map");
    }

    /** 未接来电 */
    public boolean isMiscallEnable() {
        return permission("miscall");
    }

    /** 清空全部消息 */
    public boolean isSupportClearALlMsg() {
        return permission("clear_all_msg");
    }
}
