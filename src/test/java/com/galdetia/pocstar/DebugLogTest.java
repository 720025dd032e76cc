/*
 * Logs in, opens settings and counts taps on the title until the DEBUG entry appears, then opens
 * the debug screen. PocAppCenter records each uploaded log. The test checks the first upload's
 * account and its zipped log text. It then turns the app-log switch off and on again; that starts
 * a service, which AppHost runs by hand, and a second upload must arrive.
 */
package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.ui.activity.DebugActivity;
import com.ixlanex.slclient.server.PocAppCenter;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ten taps on the settings title reveal the debug screen; its log upload reaches the app center. */
@RunWith(RobolectricTestRunner.class)
public class DebugLogTest {

    @Test
    public void debugScreenUploadsTheLogs() throws IOException {
        Activity main = AppHost.loginLarge("alice", "alice123");
        main.findViewById(R.id.ivSetting).performClick();
        Activity settings = AppHost.startNext();
        View title = settings.findViewById(R.id.rlTitle);
        TextView debug = settings.findViewById(R.id.tvRight);
        // Nine taps leave the entry hidden and the tenth shows it, which pins the threshold at
        // exactly ten.
        for (int i = 0; i < 9; i++) {
            title.performClick();
        }
        assertTrue(debug.getVisibility() != View.VISIBLE);
        title.performClick();
        assertEquals("DEBUG", debug.getText().toString());
        debug.performClick();
        Activity screen = AppHost.startNext();
        assertTrue(screen instanceof DebugActivity);

        AppHost.clickText(screen.getWindow().getDecorView(), "Upload log");
        // The upload runs off the main thread, so waitFor sleeps and idles the looper, failing
        // after 10 s.
        AppHost.waitFor(() -> !PocAppCenter.instance().uploadedLogs().isEmpty());
        PocAppCenter.UploadedLog log = PocAppCenter.instance().uploadedLogs().get(0);
        assertEquals("alice", log.account);
        // the zip holds the day's log file that LogManger writes
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(log.bytes));
        // Only the first entry is read; readAllBytes stops at the end of that entry.
        ZipEntry entry = zip.getNextEntry();
        String text = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(text.contains("LOG_TAG_LOGIN"));

        // the app-log switch runs the periodic upload service, which uploads at once
        CheckBox appLog = screen.findViewById(R.id.cbAppLog);
        // The switch starts checked, so two clicks turn it off and back on, ending checked.
        assertTrue(appLog.isChecked());
        appLog.performClick();
        appLog.performClick();
        // Robolectric only records startService, so the upload service runs only once AppHost
        // creates it here.
        AppHost.runStartedServices();
        AppHost.waitFor(() -> PocAppCenter.instance().uploadedLogs().size() == 2);
    }
}
