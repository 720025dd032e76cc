package com.galdetia.pocstar.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.AppHost;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.ui.activity.MainActivity;
import com.galdetia.pocstar.large.ui.activity.MainOldActivity;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupWindow;

import java.util.List;

/** J02: after login the large home screen shows the current group and its member counts from the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsGroupAndCounts() {
        Activity main = AppHost.loginLarge("alice", "alice123");
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        TextView count = main.findViewById(R.id.tvGroupNum);
        assertEquals("Patrol Team", ((TextView) main.findViewById(R.id.tvGroupName)).getText().toString());
        assertEquals("(4/5)", count.getText().toString());
        PocServer.instance().setOnline(1002, false);
        PocServer.instance().sendText(1003, 100, "hi");
        AppHost.idle();
        List<String> shown = AppHost.shownTexts(main.getWindow().getDecorView());
        System.out.println(shown);
        assertEquals("(3/5)", count.getText().toString());
        main.findViewById(R.id.ivVolume).performClick();
        System.out.println("popup " + org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
