package com.galdetia.pocstar.common.bean.event;

import com.galdetia.pocstar.base.utils.EventBusUtil;

/**
 * EventBus event about the app cache: its size was computed ({@link #isGetSize()}, size text in
 * {@link #getValue()}) or it was cleaned ({@link #isClean()}).
 */
public class CacheEvent {

    private static final int TYPE_GET_SIZE = 1;
    private static final int TYPE_CLEAN = 2;

    private final int type;
    private final String value;

    private CacheEvent(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public static void postGetCacheEvent(String size) {
        EventBusUtil.post(new CacheEvent(TYPE_GET_SIZE, size));
    }

    public static void postCleanCacheEvent() {
        EventBusUtil.post(new CacheEvent(TYPE_CLEAN, ""));
    }

    public boolean isGetSize() {
        return type == TYPE_GET_SIZE;
    }

    public boolean isClean() {
        return type == TYPE_CLEAN;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "CacheEvent{type=" + type + ", value='" + value + "'}";
    }
}
