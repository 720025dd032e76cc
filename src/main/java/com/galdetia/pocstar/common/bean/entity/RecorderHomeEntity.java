package com.galdetia.pocstar.common.bean.entity;

/**
 * A tile of the body-camera menus: title string resource, icon, menu type and unread badge.
 */
public class RecorderHomeEntity {

    public int name;
    public int bgResId;
    public int menuType;
    public int unread;

    public RecorderHomeEntity(int name, int bgResId, int menuType) {
        this.name = name;
        this.bgResId = bgResId;
        this.menuType = menuType;
    }

    @Override
    public String toString() {
        return "RecorderHomeEntity{menuType=" + menuType + ", unread=" + unread + '}';
    }
}
