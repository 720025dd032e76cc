// Stand-in for the Baidu search SDK (not served): reverse geocoding through android.location.Geocoder on a worker thread; without a Geocoder it answers with an error result.
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;
import com.blankj.utilcode.util.Utils;

import java.util.List;
import java.util.Locale;

public class GeoCoder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile OnGetGeoCoderResultListener listener;
    private volatile boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Starts the lookup; the result arrives on the main thread. Returns false if no position was given or the coder is destroyed. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        final double lat = option.location.latitude;
        final double lon = option.location.longitude;
        new Thread(() -> {
            ReverseGeoCodeResult result;
            if (!Geocoder.isPresent()) {
                result = new ReverseGeoCodeResult(SearchResult.ERRORNO.NETWORK_ERROR, null);
            } else {
                try {
                    // The address comes from Android's Geocoder, with the first result's lines
                    // joined by spaces, not from the Baidu search service, so its wording and
                    // coverage can differ.
                    List<Address> found = new Geocoder(Utils.getApp(), Locale.getDefault()).getFromLocation(lat, lon, 1);
                    String address = found == null || found.isEmpty() ? null : addressLine(found.get(0));
                    result = address == null
                            ? new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null)
                            : new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, address);
                } catch (Exception e) {
                    result = new ReverseGeoCodeResult(SearchResult.ERRORNO.NETWORK_ERROR, null);
                }
            }
            final ReverseGeoCodeResult answer = result;
            main.post(() -> {
                OnGetGeoCoderResultListener l = listener;
                if (!destroyed && l != null) {
                    l.onGetReverseGeoCodeResult(answer);
                }
            });
        }, "GeoCoder").start();
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static String addressLine(Address address) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (address.getAddressLine(i) != null) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(address.getAddressLine(i));
            }
        }
        return sb.length() == 0 ? null : sb.toString();
    }
}
