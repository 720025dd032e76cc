/*
 * Groups constants for intent extras, protocol names, Bluetooth on/off state, a preference key,
 * connection types and the dictionary asset path.
 */
package com.galdetia.pocstar.common.ble;

public interface Constants {

    interface Extra {
        String COMM = "comm";

        /**
         * 类型
         */
        String TYPE = "type";

        /**
         * id
         */
        String ID = "id";
    }

    interface Protocol {
        String PROTOCOL_HFP = "hfp";
        String PROTOCOL_SPP = "spp";
        String PROTOCOL_BLE = "ble";
    }

    interface BluetoothState {
        int OPEN = 0;
        int CLOSE = 1;
    }

    interface SPConstants {
        String configId = "configId";
    }

    interface BlueType {
        int def = 1;//默认
        int ble = 2;
    }

    /**
     * Asset path read by Utils.loadDictionary.
     */
    String DICTIONARY = "ble/dict.json";
}
