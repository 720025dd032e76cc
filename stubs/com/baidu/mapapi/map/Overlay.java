// Stand-in for the Baidu map SDK (not served): something placed on the stand-in map, kept in memory.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    final BaiduMap map;
    int zIndex;
    private Bundle extraInfo;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
        map.overlaysChanged();
    }

    /** Takes the overlay off the map; removing it twice does nothing. */
    public void remove() {
        map.removeOverlay(this);
    }
}
