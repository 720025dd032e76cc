/*
 * Carries the data for one settings row: title, subtitle, subtitle color resource, an action code
 * and a boolean state. It is Parcelable, and the boolean is stored as a single byte. Equality and
 * hashing use only the title.
 */
package com.galdetia.pocstar.small.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdetia.pocstar.small.R;

public class SettingItemEvent implements Parcelable {
    //标题
    private String title;
    //副标题
    private String subTitle;
    /**
     * Both constructors keep this default; only setSubTitleColorRes or unparceling changes it.
     */
    private int subTitleColorRes = R.drawable.small_sl_group_item_text_color;
    //事件
    private int action;
    //真假值
    private boolean selectValue;

    /**
     * With this constructor, selectValue stays false.
     */
    public SettingItemEvent(String title, String subTitle, int action) {
        this.title = title;
        this.subTitle = subTitle;
        this.action = action;
    }

    public SettingItemEvent(String title, String subTitle, boolean selectValue, int action) {
        this.title = title;
        this.subTitle = subTitle;
        this.action = action;
        this.selectValue = selectValue;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getSubTitleColorRes() {
        return subTitleColorRes;
    }

    public void setSubTitleColorRes(int subTitleColorRes) {
        this.subTitleColorRes = subTitleColorRes;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public boolean getSelectValue() {
        return selectValue;
    }

    public void setSelectValue(boolean selectValue) {
        this.selectValue = selectValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SettingItemEvent that = (SettingItemEvent) o;

        // Rows with the same title compare equal even when their action or selectValue differ, so
        // a set or map keeps only one of them.
        return title != null ? title.equals(that.title) : that.title == null;
    }

    @Override
    public int hashCode() {
        return title != null ? title.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SettingItemEvent{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", subTitleColorRes=" + subTitleColorRes +
                ", action=" + action +
                ", selectValue=" + selectValue +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeInt(this.subTitleColorRes);
        dest.writeInt(this.action);
        // Example: true is written as byte 1, and reading treats any nonzero byte as true.
        dest.writeByte(this.selectValue ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the order writeToParcel writes: title, subTitle, color, action, flag. A
     * mismatch would shift every later field.
     */
    protected SettingItemEvent(Parcel in) {
        this.title = in.readString();
        this.subTitle = in.readString();
        this.subTitleColorRes = in.readInt();
        this.action = in.readInt();
        this.selectValue = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SettingItemEvent> CREATOR = new Parcelable.Creator<SettingItemEvent>() {
        @Override
        public SettingItemEvent createFromParcel(Parcel source) {
            return new SettingItemEvent(source);
        }

        @Override
        public SettingItemEvent[] newArray(int size) {
            return new SettingItemEvent[size];
        }
    };
}
