package com.galdetia.pocstar.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.pocstar.AppHost;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.ui.activity.GroupActivity;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J04: the group tile opens the group list; joining another group changes the group on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    @Test
    public void joiningAnotherGroupChangesTheHomeScreen() {
        Activity main = AppHost.loginLarge("alice", "alice123");
        RecyclerView tiles = main.findViewById(R.id.recycler);
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 300);
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity groups = AppHost.startNext();
        assertTrue(String.valueOf(groups), groups instanceof GroupActivity);
        List<String> shown = AppHost.shownTexts(groups.getWindow().getDecorView());
        System.out.println(shown);
        RecyclerView list = groups.findViewById(R.id.gv_group_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vgJoinGroup).performClick();
        AppHost.idle();
        assertEquals(101, PocServer.instance().currentGroup(1001));
        assertEquals("Night Shift", ((TextView) main.findViewById(R.id.tvGroupName)).getText().toString());
        assertEquals("(2/3)", ((TextView) main.findViewById(R.id.tvGroupNum)).getText().toString());
    }
}
