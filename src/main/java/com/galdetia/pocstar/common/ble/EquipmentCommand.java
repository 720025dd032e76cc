/*
 * Parcelable control command identified by cid, with a type code, a command string and a broadcast
 * action; convert builds one from a CommandEnum, and the int constants name command codes from
 * ERROR through B_UP.
 */
package com.galdetia.pocstar.common.ble;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 控制指令
 */

public class EquipmentCommand implements Parcelable {
    /**
     * 异常command
     */
    public static final int ERROR = 0;

    /**
     * PTT 按下
     */
    public static final int PTT_DOWN= 1;

    /**
     * PTT 松开
     */
    public static final int PTT_UP = 2;

    /**
     * SOS 按下
     */
    public static final int SOS_DOWN = 3;

    /**
     * SOS 松开
     */
    public static final int SOS_UP = 4;

    public static final int SOS = 5;

    public static final int GROUP_PRE = 6;

    public static final int GROUP_NEXT = 7;

    public static final int A_DOWN = 8;

    public static final int A_UP = 9;

    public static final int B_DOWN = 10;

    public static final int B_UP = 11;

    public EquipmentCommand() {
    }

    public long cid;

    public int type;

    /**
     * 控制指令
     */
    public String command;

    /**
     * 目的传递广播，进行业务控制
     */
    public String action;

    /**
     * Copies cid, command and action from the enum; type is not set and stays 0.
     */
    public static EquipmentCommand convert(CommandEnum commandEnum) {
        EquipmentCommand command = new EquipmentCommand();
        command.cid = commandEnum.getCid();
        command.command = commandEnum.getCommand();
        command.action = commandEnum.getAction();
        return command;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only cid, type and command are parceled, in this order; action is not written, so a copy
     * rebuilt from a Parcel has a null action. readFromParcel and the Parcel constructor must read
     * the same three fields in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.cid);
        dest.writeInt(this.type);
        dest.writeString(this.command);
    }

    public void readFromParcel(Parcel source) {
        this.cid = source.readLong();
        this.type = source.readInt();
        this.command = source.readString();
    }

    protected EquipmentCommand(Parcel in) {
        this.cid = in.readLong();
        this.type = in.readInt();
        this.command = in.readString();
    }

    /**
     * Lets the platform rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<EquipmentCommand> CREATOR = new Creator<EquipmentCommand>() {
        @Override
        public EquipmentCommand createFromParcel(Parcel source) {
            return new EquipmentCommand(source);
        }

        @Override
        public EquipmentCommand[] newArray(int size) {
            return new EquipmentCommand[size];
        }
    };
}
