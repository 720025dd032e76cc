/*
 * Walks the SOS flow end to end for the logged-in account. A 3-second hold on the home screen's
 * SOS view records one alarm with reporter 1001. Member 1002's SOS then opens the map with its
 * banner, and closing that SOS on the server hides the banner. Finally the records screen, reached
 * through settings and the SOS map, lists received and sent SOS on separate pages. Each step
 * relies on the server state left by earlier ones: the records only show Bob and Alice because
 * both SOS were raised above.
 */
package com.galdetia.pocstar.sos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galdetia.pocstar.AppHost;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.ui.activity.MapActivity;
import com.ixlanex.slclient.Types;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** SOS from the home screen's button, another member's SOS on the map, the SOS records. */
@RunWith(RobolectricTestRunner.class)
public class SosTest {

    @Test
    public void heldSosIsRecordedAndAMembersSosOpensTheMapUntilClosed() {
        Activity main = AppHost.loginLarge("alice", "alice123");
        View sos = main.findViewById(R.id.ivSos);
        // DOWN, 3 seconds of looper time, then UP makes the hold exactly long enough to send.
        sos.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        sos.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        AppHost.idle();
        List<Types.Alarm> alarms = PocServer.instance().alarms(1001);
        assertEquals(1, alarms.size());
        assertEquals(1001, alarms.get(0).reporter);

        // raiseSos returns the new alarm's uuid, kept so the same alarm can be closed later.
        long uuid = PocServer.instance().raiseSos(1002, 0, 31.2304, 121.4737);
        AppHost.idle();
        Activity map = AppHost.startNext();
        assertTrue(String.valueOf(map), map instanceof MapActivity);
        assertEquals(View.VISIBLE, map.findViewById(R.id.vgReceivedSos).getVisibility());
        List<String> shown = AppHost.shownTexts(map.getWindow().getDecorView());
        // The whole shown text of the map window is searched, because the banner's exact layout is
        // not pinned down here.
        assertTrue(shown.toString(), shown.toString().contains("Bob"));

        // closeSos returns true once member 1002's alarm is closed, and the visible banner must
        // then be hidden.
        assertTrue(PocServer.instance().closeSos(1002, uuid));
        AppHost.idle();
        assertEquals(View.GONE, map.findViewById(R.id.vgReceivedSos).getVisibility());

        // the records (settings -> SOS map -> records) list bob's SOS as received, mine as sent
        main.findViewById(R.id.ivSetting).performClick();
        Activity settings = AppHost.startNext();
        settings.findViewById(R.id.rvSos).performClick();
        Activity sosMap = AppHost.startNext();
        sosMap.findViewById(R.id.vgSosRecordsEntrance).performClick();
        Activity records = AppHost.startNext();
        // Half a second of looper time lets the pager create its fragments' views, because
        // requireView throws if a fragment has none yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) records.findViewById(R.id.vpSosRecords)).getAdapter();
        List<String> received = AppHost.shownTexts(pages.getItem(0).requireView());
        List<String> sent = AppHost.shownTexts(pages.getItem(1).requireView());
        // Page 0 holds received SOS and page 1 sent ones; the message prints both lists so a
        // failure shows which one is wrong.
        assertTrue(received + " / " + sent, received.contains("Bob") && !received.contains("Alice") && sent.contains("Alice"));
    }
}
