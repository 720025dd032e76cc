/*
 * Lets a picked file move between screens as a Parcelable, for example in intent extras:
 * writeToParcel flattens the three fields, and CREATOR rebuilds them through the Parcel
 * constructor.
 */
package com.galdetia.pocstar.db.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A local image or video picked for sending, with the description typed for it.
 * {@link #msgType} holds {@code MsgTypeEnum.IMAGE.getValue()} or {@code MsgTypeEnum.VIDEO.getValue()}.
 */
public class FileEntity implements Parcelable {

    public String filepath;
    public String dec;
    public int msgType;

    public FileEntity(String filepath, String dec, int msgType) {
        this.filepath = filepath;
        this.dec = dec;
        this.msgType = msgType;
    }

    /**
     * Reads in exactly the order writeToParcel writes: path, then description, then type. A new
     * field needs the same position in both methods.
     */
    protected FileEntity(Parcel in) {
        filepath = in.readString();
        dec = in.readString();
        msgType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filepath);
        dest.writeString(dec);
        dest.writeInt(msgType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires a public static final field named CREATOR, because the platform finds it
     * by that name when unparcelling.
     */
    public static final Creator<FileEntity> CREATOR = new Creator<FileEntity>() {
        @Override
        public FileEntity createFromParcel(Parcel in) {
            return new FileEntity(in);
        }

        @Override
        public FileEntity[] newArray(int size) {
            return new FileEntity[size];
        }
    };

    @Override
    public String toString() {
        return "FileEntity{filepath='" + filepath + "', dec='" + dec + "', msgType=" + msgType + '}';
    }
}
