/*
 * Event carrying a fall-detection type code; MandownManager posts TYPE_FALL_DETECTED through
 * EventBusUtil when it judges a fall.
 */
package com.galdetia.pocstar.common.biz.wrapper.falldown;

/**
 * 摔倒检测事件：0 检测到摔倒，1 倒计时结束发送报警，2 关闭告警弹窗
 */
public class MandownEvent {

    public static final int TYPE_FALL_DETECTED = 0;
    public static final int TYPE_SEND = 1;
    public static final int TYPE_DISMISS = 2;

    /**
     * The type value is not checked against the three constants.
     */
    public int type;

    public MandownEvent(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MandownEvent{type=" + type + '}';
    }
}
