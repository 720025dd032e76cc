/*
 * Exercises the large UI's group screen against the in-process server. It toggles watching one
 * group, then watching all and none, and joins a group where a member is already speaking. It also
 * checks the stored preference not to join the default group at login, across a logout and a
 * second login. row forces a layout so a view holder exists before a child view is clicked, and
 * watched groups are compared as arrays in the order the server returns them.
 */
package com.galdetia.pocstar.group;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.pocstar.AppHost;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.large.ui.activity.GroupActivity;
import com.galdetia.pocstar.large.ui.activity.JoinGroupPreferenceActivity;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The group tile opens the group list; watching groups, and joining another group changes the home screen. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    /**
     * RecyclerView creates view holders only during layout, so measuring and laying out to
     * 1000x1000 is what makes findViewHolderForAdapterPosition non-null. Rows falling below that
     * 1000-pixel height would still have no holder.
     */
    private static View row(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void watchingAndJoiningGroups() throws InterruptedException {
        Activity main = AppHost.loginLarge("alice", "alice123");
        AppHost.tapTile(main, 1);
        Activity groups = AppHost.startNext();
        assertTrue(String.valueOf(groups), groups instanceof GroupActivity);
        assertTrue(AppHost.shownTexts(groups.getWindow().getDecorView()).containsAll(
                Arrays.asList("Patrol Team", "Night Shift", "Dispatch", "Area North")));
        RecyclerView list = groups.findViewById(R.id.gv_group_list);

        // the area group is always watched; Dispatch is watched by its toggle, then all, then none but the area group
        assertArrayEquals(new long[]{103}, PocServer.instance().watchedGroups(1001));
        // Position 2 is the third group in adapter order. The watched list growing from {103} to
        // {103, 102} ties that row to group 102.
        row(list, 2, R.id.vgWatchOrCancelGroup).performClick();
        AppHost.idle();
        assertArrayEquals(new long[]{103, 102}, PocServer.instance().watchedGroups(1001));
        assertTrue(row(list, 2, R.id.ivWatchStatus).isSelected());
        View watchAll = groups.findViewById(R.id.is_watchGroup);
        watchAll.performClick();
        AppHost.idle();
        // Watch all adds the remaining group 101, and the array lists the groups in the order 103,
        // 102, 101.
        assertArrayEquals(new long[]{103, 102, 101}, PocServer.instance().watchedGroups(1001));
        assertTrue(watchAll.isSelected());
        watchAll.performClick();
        AppHost.idle();
        assertArrayEquals(new long[]{103}, PocServer.instance().watchedGroups(1001));

        // Carol speaks in Night Shift; joining it shows the group, its counts and her, and her voice plays
        PocServer.instance().memberStartSpeak(1003, 101);
        row(list, 1, R.id.vgJoinGroup).performClick();
        AppHost.idle();
        assertEquals(101, PocServer.instance().currentGroup(1001));
        assertEquals("Night Shift", ((TextView) main.findViewById(R.id.tvGroupName)).getText().toString());
        // (2/3) reads as online members over all members of group 101, the same format that drops
        // from (4/5) to (3/5) in the home test.
        assertEquals("(2/3)", ((TextView) main.findViewById(R.id.tvGroupNum)).getText().toString());
        assertEquals("Carol", ((TextView) main.findViewById(R.id.tvSpeaking)).getText().toString());
        // 320 bytes all set to 9 are sent from 1003. speakerPlays is given that byte value and the
        // action that sends the audio.
        byte[] voice = new byte[320];
        Arrays.fill(voice, (byte) 9);
        assertTrue(AppHost.speakerPlays((byte) 9, () -> PocServer.instance().memberSendPcm(1003, voice)));
    }

    @Test
    public void preferenceNotToJoinTheDefaultGroupAtLogin() {
        AppHost.loginLarge("alice", "alice123");
        JoinGroupPreferenceActivity preference = Robolectric.buildActivity(JoinGroupPreferenceActivity.class).setup().get();
        // The preference is set before logging out, so the next login reads it.
        preference.findViewById(R.id.btnNoAutoJoinDefault).performClick();
        try {
            LoginWrapper.instance().logout();
            AppHost.idle();
            Activity main = AppHost.loginLarge("alice", "alice123");
            assertEquals(0, PocServer.instance().currentGroup(1001));
            assertEquals("Not in a group", ((TextView) main.findViewById(R.id.tvGroupName)).getText().toString());
        } finally {
            // The finally block restores auto-join and puts 1001 back into group 100, so the
            // shared server is left in the default group even when an assertion fails.
            preference.findViewById(R.id.btnAutoJoinDefault).performClick();
            PocServer.instance().joinGroup(1001, 100);
            AppHost.idle();
        }
    }
}
