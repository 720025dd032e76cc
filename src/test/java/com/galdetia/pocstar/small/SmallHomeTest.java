/*
 * Exercises the small UI's key-driven launcher. Each page's icon opens its screen, and the PTT
 * key, posted through the SDK client, talks in the current group or calls a selected member. Other
 * checks cover joining another group and calling a leader group's online members. `loginSmall`
 * drains the start requests left by login, `clickCurrent` clicks the icon of the page shown, `row`
 * lays out a group list so its rows exist, and `input` posts a key and drains the looper.
 */
package com.galdetia.pocstar.small;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.AppHost;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.ui.activity.GroupListActivity;
import com.galdetia.pocstar.small.ui.activity.LeaderGroupSetActivity;
import com.galdetia.pocstar.small.ui.activity.MemberListActivity;
import com.ixlanex.slclient.Types;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** On the small UI: the key-driven launcher opens its screens, the PTT key talks or calls, groups are joined. */
@RunWith(RobolectricTestRunner.class)
public class SmallHomeTest {

    private static Activity loginSmall() {
        Activity main = AppHost.loginSmall();
        // Empties the queue of started activities so later `getNextStartedActivity` calls see only
        // intents caused by the test.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the login screen asks for the home screen on both connect events
        }
        return main;
    }

    /** Clicks the icon of the launcher page shown now. */
    private static void clickCurrent(Activity main) {
        // The pager's children need not be in page order, so the shown page is found by the icon
        // whose tag equals the current item index. It fails if that page has no child.
        ViewPager pager = main.findViewById(R.id.mainViewList);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View icon = pager.getChildAt(i).findViewById(R.id.mainIcon);
            if (Integer.valueOf(pager.getCurrentItem()).equals(icon.getTag())) {
                icon.performClick();
                return;
            }
        }
        throw new AssertionError("no page " + pager.getCurrentItem());
    }

    /** Row position of the group list of a small group screen, laid out. */
    private static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.groupList);
        // Measures and lays the list out at 480 × 800. Without a layout,
        // `findViewHolderForAdapterPosition` has no holders, and it returns null for any row still
        // off-screen.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void input(String key) throws Exception {
        // Posts the key through the SDK client, then drains the looper so the server's state
        // reflects it.
        SLPocWrapper.instance().client().postInput(key);
        AppHost.idle();
    }

    @Test
    public void launcherItemsOpenAndThePttKeyTalks() throws Exception {
        Activity main = loginSmall();
        // on the home screen the SDK talks on the PTT key in my current group
        long gid = PocServer.instance().currentGroup(1001);
        input("ptt_down");
        // The pressed key makes the user the group's speaker, and releasing it leaves the speaker
        // as 0.
        assertEquals(1001, PocServer.instance().speaker(gid));
        input("ptt_up");
        assertEquals(0, PocServer.instance().speaker(gid));
        ViewPager pager = main.findViewById(R.id.mainViewList);
        int count = pager.getAdapter().getCount();
        // Two presses of UP must reach the first page; the assertion checks that it is at page 0.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(0, pager.getCurrentItem());
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            clickCurrent(main);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Records the launched screen's short class name, or the intent action when there is
            // no component, as for system settings. It then moves DOWN to the next page.
            opened.add(started.getComponent() != null ? started.getComponent().getShortClassName() : started.getAction());
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        }
        // There are eight expected entries, so the launcher must have exactly eight pages in this
        // order.
        assertEquals(Arrays.asList(".small.ui.activity.AccountActivity", ".small.ui.activity.MemberListActivity",
                ".small.ui.activity.GroupListActivity", "android.settings.SETTINGS", ".small.ui.activity.MessageActivity",
                ".small.ui.activity.RecordActivity", ".small.ui.activity.MissCallActivity", ".small.ui.activity.PatrolActivity"), opened);

        // the call item: the current group's members in call mode; PTT with nobody selected talks in the group
        pager.setCurrentItem(1);
        clickCurrent(main);
        Activity members = AppHost.startNext();
        assertTrue(String.valueOf(members), members instanceof MemberListActivity);
        input("ptt_down");
        assertEquals(1001, PocServer.instance().speaker(gid));
        input("ptt_up");
        assertEquals(0, PocServer.instance().speaker(gid));
        // with Bob selected the key calls him and does not talk in the group
        View bob = AppHost.rowWithText(members.findViewById(R.id.memberList), "Bob");
        // With Bob selected, PTT does not take the group floor but sends an invite whose invitee
        // is 1002.
        bob.performClick();
        input("ptt_down");
        assertEquals(0, PocServer.instance().speaker(gid));
        assertEquals(1002, PocServer.instance().invites(1001).get(0).invitee);
        input("ptt_up");
        // The call is cancelled on the server, and Bob is tapped again before the floor test.
        PocServer.instance().cancelCall(1001);
        bob.performClick();
        AppHost.idle();
        // while another member holds the floor the key is refused
        PocServer.instance().memberStartSpeak(1003, gid);
        AppHost.idle();
        input("ptt_down");
        assertEquals(1003, PocServer.instance().speaker(gid));
        input("ptt_up");
        assertEquals(1003, PocServer.instance().speaker(gid));
    }

    @Test
    public void groupItemJoinsAnotherGroup() {
        Activity main = loginSmall();
        ((ViewPager) main.findViewById(R.id.mainViewList)).setCurrentItem(2);
        clickCurrent(main);
        Activity groups = AppHost.startNext();
        assertTrue(String.valueOf(groups), groups instanceof GroupListActivity);
        assertEquals(Arrays.asList("Patrol Team", "Night Shift", "Dispatch", "Area North"),
                AppHost.shownTexts(groups.findViewById(R.id.groupList)));
        // Row 1, Night Shift, must become the current group, 101, and the member list for it
        // opens.
        row(groups, 1).performClick();
        AppHost.idle();
        assertEquals(101, PocServer.instance().currentGroup(1001));
        Activity members = AppHost.startNext();
        assertTrue(String.valueOf(members), members instanceof MemberListActivity);
        assertTrue(AppHost.shownTexts(members.getWindow().getDecorView()).containsAll(Arrays.asList("Carol", "Dave")));
    }

    @Test
    public void okOnALeaderGroupCallsAllItsMembers() {
        // The feature switch must be on before login. The finally block removes both preferences
        // and leaves the group whether or not the assertions pass.
        SPStaticUtils.put("leader_group_enable", true);
        try {
            Activity main = loginSmall();
            // mark Dispatch as a leader group (the setting screen keeps the choice when it closes);
            // a stored id that merely holds Patrol Team's 100, as 1001 does, selects nothing
            SPStaticUtils.put("leader_groups", "1001");
            // Sets up the setting screen, ticks row 2 (Dispatch) and closes the screen through
            // pause, stop and destroy. Only Dispatch's id then remains stored.
            ActivityController<LeaderGroupSetActivity> leader = Robolectric.buildActivity(LeaderGroupSetActivity.class).setup();
            row(leader.get(), 2).performClick();
            leader.pause().stop().destroy();
            assertEquals("102", SPStaticUtils.getString("leader_groups"));

            ((ViewPager) main.findViewById(R.id.mainViewList)).setCurrentItem(2);
            clickCurrent(main);
            // Tapping Dispatch in the group list must move the user into a temporary group.
            row(AppHost.startNext(), 2).performClick();
            AppHost.idle();
            long gid = PocServer.instance().currentGroup(1001);
            assertEquals(GroupWrapper.TYPE_TEMP, PocServer.instance().getGroup(gid).type);
            // a temporary group with Dispatch's members who are online (Dave is not)
            List<Long> called = new ArrayList<>();
            // Collects the temporary group's member ids in the server's order. The expected ids
            // are the online members of Dispatch.
            for (Types.Member m : PocServer.instance().getMembers(gid)) {
                called.add(m.user.uid);
            }
            assertEquals(Arrays.asList(1001L, 1002L, 1003L, 1009L), called);
            // The member list of the temporary group opens afterwards.
            assertTrue(AppHost.startNext() instanceof MemberListActivity);
        } finally {
            SPStaticUtils.remove("leader_group_enable");
            SPStaticUtils.remove("leader_groups");
            PocServer.instance().leaveGroup(1001);
            AppHost.idle();
        }
    }
}
