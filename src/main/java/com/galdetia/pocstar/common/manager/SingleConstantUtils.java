package com.galdetia.pocstar.common.manager;

/**
 * Process-wide flags shared between screens.
 */
public class SingleConstantUtils {

    private static volatile SingleConstantUtils instance;

    /**
     * True while the custom PTT key screen is showing, so key handling elsewhere leaves the key
     * presses to that screen.
     */
    private volatile boolean showCusPtt = false;

    private SingleConstantUtils() {
    }

    public static SingleConstantUtils getInstance() {
        if (instance == null) {
            synchronized (SingleConstantUtils.class) {
                if (instance == null) {
                    instance = new SingleConstantUtils();
                }
            }
        }
        return instance;
    }

    public void setShowCusPtt(boolean showCusPtt) {
        this.showCusPtt = showCusPtt;
    }

    public boolean isShowCusPtt() {
        return showCusPtt;
    }
}
