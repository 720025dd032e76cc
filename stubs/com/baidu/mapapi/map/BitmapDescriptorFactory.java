// Stand-in for the Baidu map SDK (not served): loads marker icons from the app's resources.
package com.baidu.mapapi.map;

import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.Utils;

public final class BitmapDescriptorFactory {

    /** Decodes the drawable resource for the given screen density; the bitmap is null if it cannot be decoded. */
    public static BitmapDescriptor fromResourceWithDpi(int resId, int dpi) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTargetDensity = dpi;
        return new BitmapDescriptor(BitmapFactory.decodeResource(Utils.getApp().getResources(), resId, options));
    }
}
