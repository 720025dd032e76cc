/*
 * Opens the patrol screen from tile 9 of the large home screen, waits for the day's tasks to load
 * and opens the details of the one current task. It then checks in by delivering an NFC intent to
 * that screen. The result is checked on screen, as progress moving from 0/3 to 1/3 with the user's
 * name shown, and in the server's stored task model. scanForToast is shared with
 * PatrolRefusalTest.
 */
package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.galdetia.pocstar.large.R;
import com.ixlanex.slclient.server.PocServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Patrol: today's tasks from the main screen's patrol tile, task details, NFC check-in (refusals: PatrolRefusalTest). */
@RunWith(RobolectricTestRunner.class)
public class PatrolTest {

    @Test
    public void nfcTagChecksInAtThePointOfTheCurrentTask() {
        Activity main = AppHost.loginLarge("alice", "alice123");
        AppHost.tapTile(main, 9);
        Activity patrol = AppHost.startNext();
        AppHost.waitFor(() -> AppHost.shownTexts(patrol.getWindow().getDecorView()).contains("Morning round"));

        RecyclerView current = patrol.findViewById(R.id.recycler_current_task);
        assertEquals(1, current.getAdapter().getItemCount());
        current.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_check).performClick();
        Activity details = AppHost.startNext();
        AppHost.waitFor(() -> AppHost.shownTexts(details.getWindow().getDecorView()).contains("0/3"));
        List<String> shown = AppHost.shownTexts(details.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Morning round", "Main gate", "Warehouse", "Office")));

        assertEquals("Checked in", scanForToast(details, "NFC-GATE"));
        AppHost.waitFor(() -> AppHost.shownTexts(details.getWindow().getDecorView()).contains("1/3"));
        shown = AppHost.shownTexts(details.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Alice"));
        String model = PocServer.instance().patrolDetails(1001, "P-001");
        // Both fields are matched as one substring, so the stored point with the gate tag must
        // carry the status value 2 directly after it.
        assertTrue(model, model.contains("\"nfc\":\"NFC-GATE\",\"locationstatus\":2"));
        assertTrue(model, model.contains("\"clockinuid\":1001"));
    }

    /** Scans a tag on the screen and returns the text of the (new) toast the app shows for it. */
    static String scanForToast(Activity screen, String code) {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        List<Toast> before = new ArrayList<>(shown);
        scan(screen, code);
        // The condition compares the snapshot with the same list object the shadow returned, so it
        // turns true once that list holds a toast the snapshot lacks; the first such toast is the
        // one whose message is returned.
        AppHost.waitFor(() -> !before.containsAll(shown));
        Toast toast = shown.stream().filter(t -> !before.contains(t)).findFirst().get();
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void scan(Activity screen, String code) {
        Intent tag = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
                new NdefMessage[]{new NdefMessage(NdefRecord.createTextRecord("en", code))});
        // The tag arrives as onNewIntent on the given screen, carrying one English text record
        // that holds the code.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(screen, tag);
        AppHost.idle();
    }
}
