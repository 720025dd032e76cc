package com.galdetia.pocstar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.bean.entity.MenuMainEntity;
import com.galdetia.pocstar.large.ui.activity.MemberActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowAudioTrack;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Test host: plays the part of the device around the app. It runs the services the app started
 * (Robolectric only records startService) and reports them as running, as the system would, and
 * reads what a screen shows.
 */
public final class AppHost {
    private static final List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    private AppHost() {
    }

    /** Creates and starts every service the app asked for, then lets the main looper run. */
    public static void runStartedServices() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        while ((intent = app.getNextStartedService()) != null) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = intent.getComponent();
            info.started = true;
            running.add(info);
        }
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setServices(new ArrayList<>(running));
        idle();
    }

    /** The device's IMEI in each SIM slot, as its telephony service reports them. */
    public static void deviceImeis(String... imeis) {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        for (int slot = 0; slot < imeis.length; slot++) {
            shadowOf(telephony).setImei(slot, imeis[slot]);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work (HTTP, tasks) and the main looper run until done holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i == 200) {
                throw new AssertionError("still waiting after 10 s");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The launcher entry of the manifest whose activity class name ends with the given suffix. */
    public static Intent launcher(String classSuffix) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            if (info.activityInfo.name.endsWith(classSuffix)) {
                return new Intent(main).setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        throw new AssertionError("no launcher entry " + classSuffix);
    }

    /** Starts the launcher entry the way the system does: the activity class named in the manifest. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(String classSuffix) {
        Intent intent = launcher(classSuffix);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = created(Robolectric.buildActivity(type, intent).setup());
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Creates the activity the app started last, or hands the intent to the open one its launch mode names (as the
     * system would); null when none was started.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        ActivityController<?> open = openFor(next);
        if (open != null) {
            open.newIntent(next);
            idle();
            return (T) open.get();
        }
        try {
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            T activity = created(Robolectric.buildActivity(type, next).setup());
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The open screen the system hands the intent to by its manifest launch mode, or null: for singleTop the top screen
     * when it is of that class; for singleTask the open one of that class, after closing the screens above it.
     */
    private static ActivityController<?> openFor(Intent intent) {
        int mode;
        try {
            mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        List<ActivityController<?>> open = new ArrayList<>();
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isFinishing() && !screen.get().isDestroyed()) {
                open.add(screen);
            }
        }
        for (int i = open.size() - 1; i >= 0; i--) {
            boolean same = open.get(i).get().getClass().getName().equals(intent.getComponent().getClassName());
            if (same && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_TOP && i == open.size() - 1)) {
                for (ActivityController<?> above : open.subList(i + 1, open.size())) {
                    above.get().finish();
                    above.pause().stop().destroy();
                }
                return open.get(i);
            }
        }
        return null;
    }

    /** Starts the app, logs in on the large login screen with the given account and returns the screen it opens. */
    public static <T extends Activity> T loginLarge(String account, String password) {
        runStartedServices();
        Activity login = launch(".large.ui.activity.LoginActivity");
        ((EditText) login.findViewById(com.galdetia.pocstar.large.R.id.et_account)).setText(account);
        ((EditText) login.findViewById(com.galdetia.pocstar.large.R.id.et_password)).setText(password);
        login.findViewById(com.galdetia.pocstar.large.R.id.btn_login).performClick();
        idle();
        return startNext();
    }

    /** Starts the app as a small device that logs in by its IMEI (Alice's) and returns the screen it opens. */
    public static <T extends Activity> T loginSmall() {
        SPStaticUtils.put("screen_type", "small");
        SPStaticUtils.put("login_mode", "serial");
        deviceImeis("864000000000011");
        runStartedServices();
        launch(".small.ui.activity.LoginActivity");
        return startNext();
    }

    /**
     * Runs send (e.g. a member's PCM sent through the server) and tells whether PCM filled with value reaches the
     * device's speaker (an AudioTrack write of the app's audio device) within 2 s.
     */
    public static boolean speakerPlays(byte value, Runnable send) throws InterruptedException {
        CountDownLatch played = new CountDownLatch(1);
        ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
            if (data.length > 0 && data[0] == value && data[data.length - 1] == value) {
                played.countDown();
            }
        };
        ShadowAudioTrack.addAudioDataListener(listener);
        try {
            send.run();
            return played.await(2, TimeUnit.SECONDS);
        } finally {
            ShadowAudioTrack.removeAudioDataListener(listener);
        }
    }

    /** Waits real time (for the app's worker threads; the test clock's SystemClock.sleep does not wait). */
    public static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the home screen tile of the given menu type. */
    public static void tapTile(Activity main, int menuType) {
        RecyclerView tiles = main.findViewById(com.galdetia.pocstar.large.R.id.recycler);
        CommAdapter<?, ?> adapter = (CommAdapter<?, ?>) tiles.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (((MenuMainEntity) adapter.getItem(i)).menuType == menuType) {
                if (tiles.findViewHolderForAdapterPosition(i) == null) {
                    tiles.scrollToPosition(i);
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                }
                tiles.findViewHolderForAdapterPosition(i).itemView.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no tile " + menuType);
    }

    /** Opens the member screen from the home screen's tile, ticks the members of the given names and taps Call. */
    public static MemberActivity callMembers(Activity main, String... names) {
        tapTile(main, 2);
        MemberActivity members = startNext();
        RecyclerView list = members.findViewById(com.galdetia.pocstar.large.R.id.recycler);
        waitFor(() -> rowWithText(list, names[names.length - 1]) != null);
        for (String name : names) {
            rowWithText(list, name).findViewById(com.galdetia.pocstar.large.R.id.cbMember).performClick();
        }
        members.findViewById(com.galdetia.pocstar.large.R.id.llCall).performClick();
        idle();
        return members;
    }

    private static <T extends Activity> T created(ActivityController<T> controller) {
        screens.add(controller);
        return controller.get();
    }

    /** Destroys the screens that finished themselves, as the system does, then runs the main looper. */
    public static void closeFinished() {
        for (ActivityController<?> screen : screens) {
            if (screen.get().isFinishing() && !screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        idle();
    }

    /** The shown row of the list with a text starting with the given one, or null. */
    public static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String shown : shownTexts(list.getChildAt(i))) {
                if (shown.startsWith(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** Clicks each text view under root that shows the given text. */
    public static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** The texts and hints of the visible views, in layout order. */
    public static List<String> shownTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (tv.getText().length() > 0) {
                out.add(tv.getText().toString());
            } else if (tv instanceof EditText && tv.getHint() != null) {
                out.add("[" + tv.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
