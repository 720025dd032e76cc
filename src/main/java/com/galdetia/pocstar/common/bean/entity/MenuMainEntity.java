package com.galdetia.pocstar.common.bean.entity;

/**
 * A tile of the large home menu. Two tiles are equal when their {@link #menuType} is (1 group, 2 member, 3 video,
 * 4 media, 5 dispatch, 6 map, 7 missed calls, 8 SOS, 9 patrol, 12 contacts), so {@code new MenuMainEntity(type)}
 * finds a tile with {@code List.indexOf}.
 */
public class MenuMainEntity {

    public Class<?> type;
    public int bgResId;
    public int menuType;
    public int unread;

    public MenuMainEntity(Class<?> type, int bgResId, int menuType) {
        this.type = type;
        this.bgResId = bgResId;
        this.menuType = menuType;
    }

    public MenuMainEntity(int menuType) {
        this.menuType = menuType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MenuMainEntity)) return false;
        return menuType == ((MenuMainEntity) o).menuType;
    }

    @Override
    public int hashCode() {
        return menuType;
    }

    @Override
    public String toString() {
        return "MenuMainEntity{type=" + (type == null ? null : type.getSimpleName()) + ", menuType=" + menuType
                + ", unread=" + unread + '}';
    }
}
