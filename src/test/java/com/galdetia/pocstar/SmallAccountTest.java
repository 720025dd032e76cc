/*
 * Drives the small UI's account screen end to end. It logs in, writes a 2048-byte file into the
 * cache directory, opens the Account page from the launcher pager, and then reads the list through
 * its adapter rather than through views. rows maps each row title to its subtitle, and both tap
 * overloads scroll to a row, click it and return the screen that the click starts. The single test
 * checks the listed values, changes a setting on its own screen, clears the cache after a
 * confirmation, and follows the version row to an install intent.
 */
package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.biz.wrapper.CachePathWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CloudControlWrapper;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.bean.entity.SettingItemEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/** The small UI's account screen (launcher item "Account") lists the account and its settings, and changes them; also its version row. */
@RunWith(RobolectricTestRunner.class)
public class SmallAccountTest {

    /**
     * Reads every adapter item, including rows not laid out on screen, so off-screen rows are
     * covered too. LinkedHashMap keeps adapter order, which the title overload of tap relies on to
     * turn a title into a position. Duplicate titles would collapse into one key holding the last
     * subtitle.
     */
    private static Map<String, String> rows(Activity screen) {
        CommAdapter<?, ?> adapter = (CommAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.accountList)).getAdapter();
        Map<String, String> rows = new LinkedHashMap<>();
        for (Object row : adapter.getAllData()) {
            rows.put(((SettingItemEvent) row).getTitle(), ((SettingItemEvent) row).getSubTitle());
        }
        return rows;
    }

    /** Taps the row with the given title. */
    private static Activity tap(Activity screen, String title) {
        // The title must be listed. indexOf gives -1 for an unknown title, and the position
        // overload would then find no view holder to click.
        return tap(screen, new java.util.ArrayList<>(rows(screen).keySet()).indexOf(title));
    }

    /** Taps a row, as the user reaches it by scrolling. */
    private static Activity tap(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.accountList);
        // Scrolling first is needed because findViewHolderForAdapterPosition gives null for a row
        // that is not laid out. The 100 ms of main-looper time lets the scroll and layout run
        // before the lookup.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling after the click lets the queued work run, so the screen the click started can be
        // taken with startNext.
        AppHost.idle();
        return AppHost.startNext();
    }

    @Test
    public void accountScreenShowsAndChangesTheSettings() throws IOException {
        Activity main = AppHost.loginSmall();
        // The 2048 zero bytes give the cache a non-zero size. That keeps the Clear cache subtitle
        // filled until the cache is cleared, which is what the wait after the clear step looks
        // for.
        File cached = new File(CachePathWrapper.getCacheDirectory(), "voice.amr");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        ViewGroup pager = main.findViewById(R.id.mainViewList);
        // Launcher pages are matched by their label text, not by index, so the Account page is
        // found wherever it sits in the pager.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if ("Account".contentEquals(((TextView) page.findViewById(R.id.mainText)).getText())) {
                page.findViewById(R.id.mainIcon).performClick();
            }
        }
        AppHost.idle();
        Activity account = AppHost.startNext();
        // The cache size shows up after the screen opens. Waiting until its subtitle is neither
        // empty nor the Loading... text keeps the following asserts from reading the list too
        // early.
        AppHost.waitFor(() -> !rows(account).get("Clear cache").isEmpty() && !rows(account).get("Clear cache").equals("Loading..."));
        Map<String, String> rows = rows(account);
        assertEquals("Alice", rows.get("Name"));
        assertEquals("alice", rows.get("Account"));
        assertEquals("Member", rows.get("Role"));
        assertEquals("1.0.0", rows.get("Version"));
        assertEquals("On", rows.get("Group SOS alert"));

        // a setting chosen on its own screen is kept and shown on the list
        Activity choose = tap(account, "Group SOS alert");
        assertEquals("[Group SOS alert, On, Off]", AppHost.shownTexts(choose.getWindow().getDecorView()).toString());
        // Position 1 picks Off, as the stored-flag check below confirms. The choice screen's list
        // carries the same accountList id that the tap helper looks up.
        tap(choose, 1);
        assertFalse(CloudControlWrapper.getSosGetOtherEnable());
        // The open account list is read again and already shows the new subtitle, without being
        // reopened.
        assertEquals("Off", rows(account).get("Group SOS alert"));

        // clearing the cache asks first
        Activity confirm = tap(account, "Clear cache");
        assertEquals("[Clear the cache?, Yes, Cancel]", AppHost.shownTexts(confirm.getWindow().getDecorView()).toString());
        // The left button is the Yes of the Yes/Cancel pair asserted just above.
        confirm.findViewById(R.id.doubleButtonLeft).performClick();
        AppHost.waitFor(() -> !cached.exists());
        // The deleted file and the emptied subtitle are awaited one after the other, so neither
        // check depends on the order in which they happen.
        AppHost.waitFor(() -> rows(account).get("Clear cache").isEmpty());

        // the version row asks the app center; a newer package is confirmed, downloaded and installed
        ShadowBuild.setModel("PT-560");
        tap(account, "Version");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The upgrade prompt starts asynchronously, so the test polls for a pending activity start
        // instead of calling startNext at once.
        AppHost.waitFor(() -> app.peekNextStartedActivity() != null);
        Activity ask = AppHost.startNext();
        assertEquals("[Upgrade to the new version?, Yes, Cancel]", AppHost.shownTexts(ask.getWindow().getDecorView()).toString());
        ask.findViewById(R.id.doubleButtonLeft).performClick();
        AppHost.waitFor(() -> app.peekNextStartedActivity() != null);
        // The last started intent carries the Android package-archive MIME type, which is how the
        // install request is recognised here.
        assertEquals("application/vnd.android.package-archive", app.getNextStartedActivity().getType());
    }
}
