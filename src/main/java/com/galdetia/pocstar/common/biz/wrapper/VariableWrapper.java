package com.galdetia.pocstar.common.biz.wrapper;

/**
 * 运行时变量
 */
public class VariableWrapper {

    /** 成员列表导航时关闭焦点播报（按键机进入成员列表时为 true，组列表时为 false） */
    private static volatile boolean ttsFocusMemberClose = false;

    public static void setTtsFocusMemberClose(boolean close) {
        ttsFocusMemberClose = close;
    }
}
