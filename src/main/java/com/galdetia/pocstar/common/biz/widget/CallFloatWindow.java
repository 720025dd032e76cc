/*
 * Manages one overlay bubble through a lazily built singleton. addFloatWindow remembers the class
 * of the activity on top, builds a rounded TextView showing CallManager's call time, adds it to
 * the WindowManager as an overlay and starts a once-a-second refresh of the text.
 * removeFloatWindow stops the refresh and removes the view. The bubble field marks whether the
 * bubble is shown, and the tick, the drag handler and isShowing all check it. A tap removes the
 * bubble and starts the remembered activity class again; a drag moves the bubble.
 */
package com.galdetia.pocstar.common.biz.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.utils.FloatWindowUtils;

import java.util.Locale;

/**
 * Floating call bubble shown while the voice-call screen is in the background: it shows the call
 * time, can be dragged, and a tap brings the call screen back (and removes the bubble).
 */
public class CallFloatWindow {

    private static final String TAG = "LOG_TAG_CALL";
    /**
     * volatile so that the double-checked locking in getInstance hands out a fully built instance.
     */
    private static volatile CallFloatWindow instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView bubble;
    private WindowManager.LayoutParams params;
    /**
     * Set only by addFloatWindow and kept after removal; openCallScreen reads it before removing
     * the bubble.
     */
    private Class<? extends Activity> callScreen;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Once removeFloatWindow sets bubble to null, a tick that still runs stops
            // rescheduling itself.
            if (bubble != null) {
                bubble.setText(formatTime(CallManager.getInstance().getCallTime()));
                handler.postDelayed(this, 1000);
            }
        }
    };

    private CallFloatWindow() {
    }

    public static CallFloatWindow getInstance() {
        if (instance == null) {
            synchronized (CallFloatWindow.class) {
                if (instance == null) {
                    instance = new CallFloatWindow();
                }
            }
        }
        return instance;
    }

    private static String formatTime(int seconds) {
        int s = Math.max(0, seconds);
        // Hours don't wrap: 3725 s gives 01:02:05 and 90000 s gives 25:00:00; negative input shows
        // 00:00:00.
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /**
     * Shows the bubble for the call screen that is on top now. Returns false without the overlay
     * permission, so the caller keeps its screen.
     */
    public boolean addFloatWindow() {
        // The permission is checked before the shown test, so this returns false even with a
        // bubble shown once the permission is gone.
        if (!FloatWindowUtils.getInstance().checkPermission()) {
            LogManger.print(Log.WARN, TAG, "no overlay permission for the call bubble");
            return false;
        }
        // If the bubble is already shown nothing changes, including the remembered screen.
        if (bubble != null) {
            return true;
        }
        Activity top = ActivityUtils.getTopActivity();
        // The activity on top at this moment becomes the target of a later tap. With no activity
        // on top, a tap only removes the bubble.
        callScreen = top == null ? null : top.getClass();
        Context context = BaseApplication.context();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return false;
        }
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) (10 * density);
        view.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#E600B4A3"));
        background.setCornerRadius(24 * density);
        view.setBackground(background);
        view.setText(formatTime(CallManager.getInstance().getCallTime()));

        params = new WindowManager.LayoutParams();
        // From Android O on, overlays drawn over other apps must use TYPE_APPLICATION_OVERLAY;
        // older releases use TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // NOT_FOCUSABLE sends key input to the window behind the bubble. LAYOUT_NO_LIMITS lets the
        // bubble be placed partly off screen.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The start position is measured from the top-left corner: at density 2.0 it is x 32 px, y
        // 240 px.
        params.x = (int) (16 * density);
        params.y = (int) (120 * density);
        view.setOnTouchListener(new DragListener(wm));
        // addView can throw, for example when the overlay is refused. In that case bubble stays
        // null and false is returned.
        try {
            wm.addView(view, params);
        } catch (Exception e) {
            LogManger.print(Log.ERROR, TAG, e);
            return false;
        }
        // bubble is set only after a successful add. The text already shows the current time, and
        // the first refresh comes 1 s later.
        bubble = view;
        handler.postDelayed(tick, 1000);
        LogManger.print(Log.INFO, TAG, "call bubble shown for " + callScreen);
        return true;
    }

    /**
     * Removes the bubble if it is shown.
     */
    public void removeFloatWindow() {
        // The tick is removed even when nothing is shown, so no refresh outlives the bubble.
        handler.removeCallbacks(tick);
        if (bubble == null) {
            return;
        }
        WindowManager wm = (WindowManager) BaseApplication.context().getSystemService(Context.WINDOW_SERVICE);
        try {
            if (wm != null) {
                wm.removeViewImmediate(bubble);
            }
        } catch (Exception e) {
            LogManger.print(Log.WARN, TAG, e);
        }
        // Cleared even when the removal failed, so isShowing reads false and a later add builds a
        // new view.
        bubble = null;
    }

    public boolean isShowing() {
        return bubble != null;
    }

    private void openCallScreen() {
        // The target is copied first, the bubble removed next, and the activity started last.
        Class<? extends Activity> screen = callScreen;
        removeFloatWindow();
        if (screen == null) {
            return;
        }
        Intent intent = new Intent(BaseApplication.context(), screen);
        // NEW_TASK is required to start from the application context. SINGLE_TOP reuses the call
        // screen if it is already at the top of its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        BaseApplication.context().startActivity(intent);
    }

    /**
     * Moves the bubble with the finger; a touch that barely moves counts as a tap.
     */
    private class DragListener implements android.view.View.OnTouchListener {
        private final WindowManager wm;
        private float downRawX;
        private float downRawY;
        private int startX;
        private int startY;
        private boolean moved;

        DragListener(WindowManager wm) {
            this.wm = wm;
        }

        @Override
        public boolean onTouch(android.view.View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    // Offsets are measured from the raw screen position at touch-down and added to
                    // the window position saved at that moment, so the bubble follows the finger
                    // without drift.
                    startX = params.x;
                    startY = params.y;
                    moved = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downRawX;
                    float dy = event.getRawY() - downRawY;
                    // A 10 px dead zone applies. Once either axis exceeds it, the rest of the
                    // gesture is a drag; e.g. dx 12 px moves the bubble 12 px.
                    if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                        moved = true;
                    }
                    if (moved && bubble != null) {
                        params.x = startX + (int) dx;
                        params.y = startY + (int) dy;
                        wm.updateViewLayout(bubble, params);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    // A gesture that never left the dead zone counts as a tap. Cancel and other
                    // actions fall through to return false.
                    if (!moved) {
                        openCallScreen();
                    }
                    return true;
                default:
                    return false;
            }
        }
    }
}
