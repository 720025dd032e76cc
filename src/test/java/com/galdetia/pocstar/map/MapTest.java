/*
 * Checks both directions of position sharing on the large UI. A simulated GPS fix must be stored
 * on the server for the device's user, and then the map tile's screen must show Bob's marker. The
 * marker is hit by tapping a pixel computed from the known longitude offset between the two
 * positions. A hit shows the description panel with Bob's details.
 */
package com.galdetia.pocstar.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.galdetia.pocstar.AppHost;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.ui.activity.MapActivity;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The device's position reaches the server; the map tile shows the members' positions. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Test
    public void mapTileShowsBobsPosition() {
        // Location permissions and an enabled GPS provider are needed before the app can read the
        // simulated fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity main = AppHost.loginLarge("alice", "alice123");
        // the device is 0.0005 degrees east of bob (data: 31.2304, 121.4737)
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4742);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        // Runs 11 s of looper time so the app's location report reaches the server. The server
        // must then hold the exact longitude that was fed in.
        idleFor(11000);
        assertEquals(121.4742, PocServer.instance().location(1001).longitude, 1e-9);

        AppHost.tapTile(main, 6);
        Activity map = AppHost.startNext();
        assertTrue(String.valueOf(map), map instanceof MapActivity);
        // Twenty rounds of 50 ms real plus 100 ms looper time give the map time to load and place
        // markers before the tap.
        for (int i = 0; i < 20; i++) {
            AppHost.pause(50);
            idleFor(100);
        }
        // bob's marker: the map is centred on the device; 0.0005 degrees west at zoom 17 (256 px tiles)
        MapView mapView = map.findViewById(R.id.baiduMapView);
        // Converts the 0.0005° offset to pixels at zoom 17: 0.0005 / 360 × 256 × 2^17 ≈ 46.6 px,
        // multiplied by the display density. The marker is that far left of the centred device
        // position.
        float x = mapView.getWidth() / 2f - (float) (0.0005 / 360 * 256 * Math.pow(2, 17) * map.getResources().getDisplayMetrics().density);
        float y = mapView.getHeight() / 2f - 3;
        // A DOWN and UP pair at the same point forms a tap on the map view.
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idle();
        // The tap counts as a marker hit only if the description panel becomes visible and its
        // user info begins with "Bob".
        assertEquals(View.VISIBLE, map.findViewById(R.id.svDesc).getVisibility());
        String who = ((TextView) map.findViewById(R.id.tvUserInfo)).getText().toString();
        assertTrue(who, who.startsWith("Bob"));
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
