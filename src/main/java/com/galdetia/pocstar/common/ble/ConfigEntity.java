/*
 * Parcelable record for one device configuration entry, filled by Gson from the asset dictionary
 * in Utils and passed between components by parceling. Identity rests on id alone: equals and
 * hashCode ignore name, type, blueType and config, so two entries with the same id count as one in
 * sets and maps.
 */
package com.galdetia.pocstar.common.ble;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigEntity implements Parcelable {

    public int id;
    public String name;
    public String type;
    public int blueType;//蓝牙连接类型
    public String config;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ConfigEntity entity = (ConfigEntity) o;

        return id == entity.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "ConfigEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", blueType='" + blueType + '\'' +
                ", config='" + config + '\'' +
                '}';
    }

    public ConfigEntity() {
    }

    /**
     * Writes id, name, type, blueType and config in this order; readFromParcel and the Parcel
     * constructor read the same order, so adding a field means changing all three together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeInt(this.blueType);
        dest.writeString(this.config);
    }

    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.name = source.readString();
        this.type = source.readString();
        this.blueType = source.readInt();
        this.config = source.readString();
    }

    protected ConfigEntity(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.type = in.readString();
        this.blueType = in.readInt();
        this.config = in.readString();
    }

    /**
     * Used by the platform to rebuild instances through the protected Parcel constructor.
     */
    public static final Creator<ConfigEntity> CREATOR = new Creator<ConfigEntity>() {
        @Override
        public ConfigEntity createFromParcel(Parcel source) {
            return new ConfigEntity(source);
        }

        @Override
        public ConfigEntity[] newArray(int size) {
            return new ConfigEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
