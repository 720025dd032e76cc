package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Patrol: NFC tags the server refuses (own class: the app's screens and check-in target must start clean). */
@RunWith(RobolectricTestRunner.class)
public class PatrolRefusalTest {

    @Test
    public void unknownTagAndExpiredTaskAreRefused() {
        Activity main = AppHost.loginLarge("alice", "alice123");
        assertEquals("Patrol task not found", PatrolTest.scanForToast(main, "NFC-NOWHERE"));
        // only the night round (ended) and the noon round (not started yet) have this point
        assertEquals("This task has expired", PatrolTest.scanForToast(main, "NFC-PARK"));
        assertFalse(PocServer.instance().patrolDetails(1001, "P-000").contains("\"clockinuid\":1001"));
        assertFalse(PocServer.instance().patrolDetails(1001, "P-002").contains("\"clockinuid\":1001"));
    }

}
