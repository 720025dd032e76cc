/*
 * Drives the chat's location features end to end on the large UI with a simulated GPS provider.
 * First it opens the map picker before any fix and checks that sending is refused. Then it feeds a
 * fix, picks the place again and checks that the sent group message carries the coordinates. Last,
 * it injects a location message and checks that tapping it opens the map on that place.
 * `pickLocation` opens the picker and polls for an address, `withText` finds views by exact text,
 * and `idleFor` advances the main looper's clock.
 */
package com.galdetia.pocstar.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdetia.pocstar.AppHost;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.ui.activity.ChatActivity;
import com.galdetia.pocstar.large.ui.activity.MapActivity;
import com.ixlanex.slclient.Types;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** From the chat: choosing a place to send (301) and viewing a received location message (300). */
@RunWith(RobolectricTestRunner.class)
public class LocationMessageTest {

    @Test
    public void chatSendsThePickedPlaceAndShowsAReceivedOne() {
        // The map screen needs location permissions and an enabled GPS provider, or it cannot get
        // a fix at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity main = AppHost.loginLarge("alice", "alice123");
        AppHost.tapTile(main, 4);
        Activity chat = AppHost.startNext();
        assertTrue(String.valueOf(chat), chat instanceof ChatActivity);

        chat.findViewById(R.id.ivMore).performClick();
        // Lets the looper run 300 ms so the "more" panel's work is done before its items are
        // searched.
        idleFor(300);
        // no fix yet: send is refused
        Activity map = pickLocation(chat, false);
        map.findViewById(R.id.tvSend).performClick();
        assertEquals("Locating…", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        // Finishes the refused picker so the next `pickLocation` call gets a new map screen from
        // `AppHost.startNext()`.
        map.finish();

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4742);
        here.setTime(System.currentTimeMillis());
        // This fix is the position the next picker should turn into an address.
        shadowOf(locations).simulateLocation(here);
        map = pickLocation(chat, true);
        String address = ((TextView) map.findViewById(R.id.tvAddress)).getText().toString();
        // The address must be non-empty and also appear among the texts shown in the map's view
        // tree.
        assertTrue(address, address.length() > 0 && AppHost.shownTexts(map.getWindow().getDecorView()).contains(address));
        map.findViewById(R.id.tvSend).performClick();
        assertTrue(map.isFinishing());
        // Robolectric does not deliver activity results by itself, so the map's result code and
        // intent are handed to the chat here.
        shadowOf(chat).receiveResult(new Intent(chat, MapActivity.class), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        idleFor(500);
        // The last message in group 100's history must hold both coordinates of the simulated fix.
        List<Types.Message> sent = PocServer.instance().messages(1002, "group", 100);
        String content = sent.get(sent.size() - 1).content;
        assertTrue(content, content.contains("31.2304") && content.contains("121.4742"));

        // bob's location message: tapping it opens the map on that place
        PocServer.instance().sendMessage(1002, "group", 100, "location", "{\"lat\":31.2304,\"lon\":121.4737,\"add\":\"Main gate\"}", null);
        idleFor(500);
        View row = withText(chat.getWindow().getDecorView(), "Main gate");
        // Climbs from the matched text toward the list. It stops at the first ancestor that
        // contains an `rlMsg` view and uses that view. If none has one, it stops at the row
        // directly under the RecyclerView.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            View msg = row.findViewById(R.id.rlMsg);
            if (msg != null) {
                row = msg;
                break;
            }
            row = (View) row.getParent();
        }
        row.performClick();
        Activity shown = AppHost.startNext();
        assertTrue(String.valueOf(shown), shown instanceof MapActivity);
        assertTrue(AppHost.shownTexts(shown.getWindow().getDecorView()).contains("Main gate"));
    }

    /** The chat's "more" panel's item Location: the map in mode 301; waits for its first fix and address when the device has one. */
    private static Activity pickLocation(Activity chat, boolean located) {
        // Finds the "Location" text inside the chat input area, then climbs to the list item
        // directly under the RecyclerView and clicks that item.
        View item = withText(chat.findViewById(R.id.chatInput), "Location");
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            item = (View) item.getParent();
        }
        // Advances the looper 2.5 s before every tap, on both the refused pick and the located
        // pick.
        idleFor(2500);
        item.performClick();
        Activity map = AppHost.startNext();
        TextView address = map.findViewById(R.id.tvAddress);
        // Polls until the address has text. With a fix it allows 100 rounds, each 50 ms real plus
        // 100 ms looper time, which is about 5 s real and 10 s looper. Without a fix it allows
        // only 10 rounds.
        for (int i = 0; i < (located ? 100 : 10) && address.length() == 0; i++) {
            AppHost.pause(50);
            idleFor(100);
        }
        return map;
    }

    /**
     * Depth-first, pre-order search for the first TextView whose text equals `text` exactly. It
     * returns null if there is none, and callers dereference the result directly.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs every main-looper task that falls due within the next `ms` of Robolectric's clock.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
