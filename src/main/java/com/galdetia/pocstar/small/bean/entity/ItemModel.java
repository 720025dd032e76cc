/*
 * Describes one menu entry: an icon resource, label text, the Intent to launch when tapped, and a
 * badge count. It is Parcelable: writeToParcel and the Parcel constructor must handle the fields
 * in the same order (icon, text, intent, redNum), or every later field is read wrong. Equality and
 * hashing use only the text, so two entries with the same label are treated as one in sets and
 * maps.
 */
package com.galdetia.pocstar.small.bean.entity;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.StringUtils;

public class ItemModel implements Parcelable {
    private int icon;
    private String text;
    Intent intent; //点击item时，跳转到的Activity
    /**
     * Badge count. It starts at 0 and changes only through setRedNum or unparceling, and it takes
     * no part in equals.
     */
    private int redNum = 0;

    public ItemModel(int icon, int titleRes, Intent intent) {
        this.icon = icon;
        this.text = StringUtils.getString(titleRes);
        this.intent = intent;
    }

    public ItemModel(int icon, String text, Intent intent) {
        this.icon = icon;
        this.text = text;
        this.intent = intent;
    }

    public int getIcon() {
        return icon;
    }


    public String getText() {
        return text;
    }

    public int getRedNum(){
        return redNum;
    }

    public void setRedNum(int redNum){
        this.redNum = redNum;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ItemModel itemModel = (ItemModel) o;

        return text != null ? text.equals(itemModel.text) : itemModel.text == null;
    }

    @Override
    public int hashCode() {
        return text != null ? text.hashCode() : 0;
    }

    public Intent getIntent() {
        return intent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.icon);
        dest.writeString(this.text);
        // The caller's flags are passed through so the nested Intent is written under the same
        // flags.
        dest.writeParcelable(this.intent, flags);
        dest.writeInt(this.redNum);
    }

    protected ItemModel(Parcel in) {
        this.icon = in.readInt();
        this.text = in.readString();
        // Intent's class loader is supplied so the nested Parcelable can be recreated.
        this.intent = in.readParcelable(Intent.class.getClassLoader());
        this.redNum = in.readInt();
    }

    public static final Parcelable.Creator<ItemModel> CREATOR = new Parcelable.Creator<ItemModel>() {
        @Override
        public ItemModel createFromParcel(Parcel source) {
            return new ItemModel(source);
        }

        @Override
        public ItemModel[] newArray(int size) {
            return new ItemModel[size];
        }
    };
}
