/*
 * Immutable event that carries one CommandEnum, set once at construction and read through cmd().
 */
package com.galdetia.pocstar.common.ble;

public class CommandEvent {
    private final CommandEnum cmd;

    public CommandEnum cmd() {
        return cmd;
    }

    public CommandEvent(CommandEnum cmd) {
        this.cmd = cmd;
    }
}
