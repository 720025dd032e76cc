/*
 * Calls Bob and Carol together from the large member page and reads the caller's current group as
 * the temporary group. It checks that both callees were moved into that group, then hangs up and
 * checks that the caller and Carol have left it and that the member screen closes.
 */
package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;


import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.ui.activity.MemberActivity;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Calling several members makes a temporary group, which its creator's hang-up ends. */
@RunWith(RobolectricTestRunner.class)
public class MemberCallManyTest {

    @Test
    public void callBobAndCarolTogetherThenHangUpEndsTheTemporaryGroup() {
        Activity main = AppHost.loginLarge("alice", "alice123");
        MemberActivity members = AppHost.callMembers(main, "Bob", "Carol");

        PocServer server = PocServer.instance();
        long temp = server.currentGroup(1001);
        // The server's record of the group the call created must carry the type value this test
        // expects of a temporary group.
        assertEquals(2, server.getGroup(temp).type);
        assertEquals(temp, server.currentGroup(1002));
        assertEquals(temp, server.currentGroup(1003));

        members.findViewById(R.id.llCallCancel).performClick();
        AppHost.idle();
        assertNotEquals(temp, server.currentGroup(1001));
        assertNotEquals(temp, server.currentGroup(1003));
        assertTrue(members.isFinishing());
    }
}
