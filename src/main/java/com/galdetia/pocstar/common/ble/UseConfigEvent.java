/*
 * Event carrying a Bluetooth state value from Constants.BluetoothState; the no-argument
 * constructor sets OPEN.
 */
package com.galdetia.pocstar.common.ble;

public class UseConfigEvent {
    public UseConfigEvent() {
        this.state = Constants.BluetoothState.OPEN;
    }

    public int state;

    /**
     * @see Constants.BluetoothState 蓝牙状态 0 开 1 关
     */
    public UseConfigEvent(int state) {
        this.state = state;
    }

}
