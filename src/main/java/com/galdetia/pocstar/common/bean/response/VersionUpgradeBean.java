package com.galdetia.pocstar.common.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The upgrade server's answer to a version check: {@code {"code":200,"msg":"...","data":{...}}}, where data is the
 * newer version, or null when the installed version is the newest.
 */
public class VersionUpgradeBean {

    public static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;
    private Data data;

    public VersionUpgradeBean() {
    }

    /** True when the check succeeded and names a newer version. */
    public boolean checkHasNew() {
        return code == CODE_SUCCESS && data != null && data.getFileId() != null && !data.getFileId().isEmpty();
    }

    public Data getData() {
        return data;
    }

    /** A version offered for download. */
    public static class Data implements Parcelable {
        private String fileId;
        private String md5Hex;
        private String versionNum;
        private String reminder;
        private boolean forceUpdate;

        public Data() {
        }

        protected Data(Parcel in) {
            fileId = in.readString();
            md5Hex = in.readString();
            versionNum = in.readString();
            reminder = in.readString();
            forceUpdate = in.readByte() != 0;
        }

        /** Id of the package file on the upgrade server. */
        public String getFileId() {
            return fileId;
        }

        /** MD5 of the package, hex. */
        public String getMd5Hex() {
            return md5Hex;
        }

        public String getVersionNum() {
            return versionNum;
        }

        /** Release notes (may be empty). */
        public String getReminder() {
            return reminder;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(fileId);
            dest.writeString(md5Hex);
            dest.writeString(versionNum);
            dest.writeString(reminder);
            dest.writeByte((byte) (forceUpdate ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Override
        public String toString() {
            return "Data{fileId='" + fileId + "', md5Hex='" + md5Hex + "', versionNum='" + versionNum
                    + "', forceUpdate=" + forceUpdate + '}';
        }
    }

    @Override
    public String toString() {
        return "VersionUpgradeBean{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
