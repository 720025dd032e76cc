/*
 * Maps accessory button commands, either by numeric id or by name, to broadcast action strings.
 * Both lookups scan values() in declaration order and fall back to ERROR when nothing matches.
 */
package com.galdetia.pocstar.common.ble;

public enum CommandEnum {

    ERROR(0, "ERROR", "ERROR"),
    PTT_DOWN(1, "PTT_DOWN", "com.shli.pocstar.bluetooth.PTT_DOWN"),
    PTT_UP(2, "PTT_UP", "com.shli.pocstar.bluetooth.PTT_UP"),
    SOS_DOWN(3, "SOS_DOWN", "com.shli.pocstar.bluetooth.SOS_DOWN"),
    SOS_UP(4, "SOS_UP", "com.shli.pocstar.bluetooth.SOS_UP"),
    SOS(5, "SOS", "com.shli.pocstar.bluetooth.SOS"),

    GROUP_PRE(6, "GROUP_PRE", "com.shli.pocstar.bluetooth.FOCUS_PRE"),
    GROUP_NEXT(7, "GROUP_NEXT", "com.shli.pocstar.bluetooth.FOCUS_NEXT"),

    A_DOWN(8, "A_DOWN", "com.shli.pocstar.bluetooth.ACTION_A_DOWN"),
    A_UP(9, "A_UP", "com.shli.pocstar.bluetooth.ACTION_A_UP"),
    B_DOWN(10, "B_DOWN", "com.shli.pocstar.bluetooth.ACTION_B_DOWN"),
    B_UP(11, "B_UP", "com.shli.pocstar.bluetooth.ACTION_B_UP"),
    ;

    private final int cid;
    private final String command;
    private final String action;

    CommandEnum(int cid, String command, String action) {
        this.cid = cid;
        this.command = command;
        this.action = action;
    }

    /**
     * 由code转为枚举量
     */
    public static CommandEnum statusOfValue(int cid) {
        for (CommandEnum commandTypeEnum : CommandEnum.values()) {
            if (commandTypeEnum.getCid() == cid) {
                return commandTypeEnum;
            }
        }
        return ERROR;
    }

    /**
     * 由command转为枚举量
     */
    public static CommandEnum statusOfCommand(String command) {
        // Upper-cases the input before comparing, so "ptt_down" matches PTT_DOWN. command must not
        // be null, since toUpperCase is called on it directly.
        for (CommandEnum commandTypeEnum : CommandEnum.values()) {
            if (commandTypeEnum.getCommand().equals(command.toUpperCase())) {
                return commandTypeEnum;
            }
        }
        return ERROR;
    }

    public int getCid() {
        return cid;
    }

    public String getCommand() {
        return command;
    }

    public String getAction() {
        return action;
    }

    @Override
    public String toString() {
        // Reports the numeric id under the label "value".
        return "CommandTypeEnum{" +
                "value=" + cid +
                ", command='" + command + '\'' +
                ", action='" + action + '\'' +
                '}';
    }

}
