/*
 * Toggles three device lights from the home screen keys. Each call flips a flag kept here and
 * sends the new state as an LED command with the value 1 or 0. The flags start false and nothing
 * here reads the device's state, so they assume every light is off when the screen opens.
 */
package com.galdetia.pocstar.common.presenter;

import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.CommandSetWrapper;
import com.galdetia.pocstar.common.contract.RecorderHomeContract;

/**
 * Body-camera home: the light keys. Each key switches its light (spotlight, lighting lamp,
 * police lights) on or off through a device LED command.
 */
public class RecorderHomePresenter extends RecorderHomeContract.Presenter {

    private boolean rayLedOn;
    private boolean flashLedOn;
    private boolean policeLedOn;

    public RecorderHomePresenter(RecorderHomeContract.View view) {
        super(view);
    }

    @Override
    public void controlRayLed() {
        rayLedOn = !rayLedOn;
        send("RAY_LED", rayLedOn);
    }

    @Override
    public void controlFlashLed() {
        flashLedOn = !flashLedOn;
        send("FLASH_LED", flashLedOn);
    }

    @Override
    public void controlPoliceLed() {
        policeLedOn = !policeLedOn;
        send("POLICE_LED", policeLedOn);
    }

    /**
     * theme names the light for the command; 1 switches it on and 0 switches it off.
     */
    private static void send(String theme, boolean on) {
        LogManger.print(Log.INFO, "LOG_TAG_LED", theme + " " + (on ? "on" : "off"));
        CommandSetWrapper.ledControl(theme, on ? 1 : 0);
    }
}
