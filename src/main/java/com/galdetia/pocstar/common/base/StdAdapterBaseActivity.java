package com.galdetia.pocstar.common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.bean.event.forward.ReportSosEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.helper.DeviceAdapterHelper;
import com.galdetia.pocstar.common.ui.activity.PlatformListActivity;
import com.galdetia.pocstar.small.ui.activity.SearchMemberActivity;
import com.ixlanex.slclient.SlEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the small-device screens, which are driven by keys only. Key input arrives three ways:
 * as key events, as the "android.intent.action.stdIntent" relay broadcast (extras "action" and
 * "keyCode") that the vendor key receivers send, and as SDK input events (InputJsonEvent, id 10:
 * "prev", "next", "left", "right", names containing "ptt_down" / "ptt_up"). All of them end in
 * the onStdXxx callbacks, which subclasses override. The back key is the return action
 * ({@link #onReturnFinishActivity()}).
 * <p>
 * The screen reacts only while {@link #canDealStd} is true, i.e. while it is in the foreground; a
 * subclass may keep it true after onPause.
 */
public abstract class StdAdapterBaseActivity<P extends IPresenter, B extends ViewBinding> extends PocBaseActivity<P, B> {

    public static final String STD_ACTION = "android.intent.action.stdIntent";

    private static final String LOG_TAG = "LOG_TAG_STDKEY";

    /**
     * True while std keys are handled by this screen.
     */
    protected boolean canDealStd = false;

    /**
     * Std up/down move the focus through the registered list.
     */
    private boolean moveFocusByStd = false;
    /**
     * D-pad up/down keys are turned into onStdUp/onStdDown instead of the system focus move.
     */
    private boolean interceptPadUpDown = false;
    /**
     * D-pad left/right keys are turned into onStdLeft/onStdRight.
     */
    private boolean interceptPadLeftRight = false;
    /**
     * Left/right (a turning knob) act as up/down.
     */
    private boolean leftRightAsUpDown = true;

    private RecyclerView stdRecycler;
    private CommAdapter<?, ?> stdAdapter;
    private int focusViewIndex = 0;

    private HandlerThread handlerThread;
    private Handler threadHandler;

    private final BroadcastReceiver stdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !STD_ACTION.equals(intent.getAction())) {
                return;
            }
            int action = intent.getIntExtra("action", -1);
            int keyCode = intent.getIntExtra("keyCode", -1);
            LogManger.print(Log.DEBUG, LOG_TAG, TAG + " stdIntent action=" + action + " keyCode=" + keyCode
                    + " canDealStd=" + canDealStd);
            if (!canDealStd || keyCode < 0 || (action != KeyEvent.ACTION_DOWN && action != KeyEvent.ACTION_UP)) {
                return;
            }
            if (isPadKey(keyCode)) {
                // The system did not move the focus for a relayed key, so the pad always acts as
                // std keys here.
                if (action == KeyEvent.ACTION_DOWN) {
                    dispatchPadKey(keyCode);
                }
                return;
            }
            dispatchKeyEvent(new KeyEvent(action, keyCode));
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The worker handler exists before initView, which may ask for it.
        handlerThread = new HandlerThread(getClass().getSimpleName() + "-std");
        handlerThread.start();
        threadHandler = new Handler(handlerThread.getLooper());
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(STD_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The relay is sent by this app's own receivers.
            registerReceiver(stdReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(stdReceiver, filter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        canDealStd = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        canDealStd = false;
    }

    @Override
    protected void onDestroy() {
        canDealStd = false;
        try {
            unregisterReceiver(stdReceiver);
        } catch (IllegalArgumentException e) {
            LogManger.print(Log.WARN, LOG_TAG, e);
        }
        super.onDestroy();
        if (handlerThread != null) {
            handlerThread.quitSafely();
            handlerThread = null;
        }
        threadHandler = null;
    }

    /**
     * A handler on this screen's worker thread; null once the screen is destroyed.
     */
    protected Handler getThreadHandler() {
        return threadHandler;
    }

    /**
     * @param moveFocus    std up/down move the focus (with a list: through its rows)
     * @param interceptPad the D-pad keys become std keys
     * @param leftRightAsUpDown left/right act as up/down
     */
    protected void setRecyclerInfo(boolean moveFocus, boolean interceptPad, boolean leftRightAsUpDown) {
        this.moveFocusByStd = moveFocus;
        this.leftRightAsUpDown = leftRightAsUpDown;
        setInterceptPad(interceptPad, interceptPad);
        // models whose D-pad must keep the system focus move
        DeviceAdapterHelper.removeInterceptPad(this);
    }

    /**
     * As {@link #setRecyclerInfo(boolean, boolean, boolean)}, with the list whose rows std up/down
     * walk through. The adapter reports the focused row, so the walk starts where the focus is.
     */
    protected void setRecyclerInfo(boolean moveFocus, boolean interceptPad, boolean leftRightAsUpDown,
                                   RecyclerView recyclerView, CommAdapter<?, ?> adapter) {
        setRecyclerInfo(moveFocus, interceptPad, leftRightAsUpDown);
        this.stdRecycler = recyclerView;
        this.stdAdapter = adapter;
        if (adapter != null) {
            adapter.setOnStdKeyFocusListener(position -> focusViewIndex = position);
        }
    }

    /**
     * Which D-pad keys this screen takes over (up/down, left/right).
     */
    public void setInterceptPad(boolean upDown, boolean leftRight) {
        this.interceptPadUpDown = upDown;
        this.interceptPadLeftRight = leftRight;
    }

    /**
     * Moves the focus to row index of the registered list.
     */
    protected void resetFocusViewIndex(int index) {
        focusViewIndex = Math.max(index, 0);
        focusRow(focusViewIndex);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // models whose volume keys act as D-pad keys (the mapped key comes back through here)
        if (DeviceAdapterHelper.keyTransition(keyCode, event)) {
            return true;
        }
        if ((interceptPadUpDown && (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN))
                || (interceptPadLeftRight && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT))) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && canDealStd) {
                dispatchPadKey(keyCode);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is the return action of these screens.
            if (event.getRepeatCount() == 0) {
                onReturnFinishActivity();
            }
            return true;
        }
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9 && AccountWrapper.instance().isLogined(false)) {
            // A typed digit goes to the member search (singleTop: further digits add to its input).
            Intent search = new Intent(this, SearchMemberActivity.class);
            search.putExtra("value", String.valueOf(keyCode - KeyEvent.KEYCODE_0));
            startActivity(search);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && needPlatform()) {
            // Screens that need a server platform choice open the platform list with the menu key.
            ActivityUtils.startActivity(PlatformListActivity.class);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Whether the menu key opens the server platform list on this screen.
     */
    protected boolean needPlatform() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInputJsonEvent(InputJsonEvent event) {
        SlEvent slEvent = event == null ? null : event.event;
        if (slEvent == null || slEvent.id() != 10 || slEvent.name() == null) {
            return;
        }
        if (!canDealStd) {
            return;
        }
        String name = slEvent.name();
        LogManger.print(Log.DEBUG, LOG_TAG, TAG + " onInputJsonEvent " + name);
        if (name.contains("ptt_down")) {
            onStdPttDown(name);
        } else if (name.contains("ptt_up")) {
            onStdPttUp(name);
        } else if ("prev".equals(name) || "up".equals(name)) {
            onStdUp(name);
        } else if ("next".equals(name) || "down".equals(name)) {
            onStdDown(name);
        } else if ("left".equals(name)) {
            onStdLeft(name);
        } else if ("right".equals(name)) {
            onStdRight(name);
        }
    }

    /**
     * My own SOS was reported by the SDK (id 96).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSosEvent(ReportSosEvent event) {
        SlEvent slEvent = event == null ? null : event.slEvent();
        if (slEvent != null && slEvent.id() == 96) {
            LogManger.print(Log.INFO, "LOG_TAG_SOS", TAG + " own SOS reported, uuid=" + slEvent.uuid());
        }
    }

    protected void onStdUp(String key) {
        LogManger.print(Log.DEBUG, LOG_TAG, TAG + " onStdUp " + key);
        moveListFocus(-1);
    }

    protected void onStdDown(String key) {
        LogManger.print(Log.DEBUG, LOG_TAG, TAG + " onStdDown " + key);
        moveListFocus(1);
    }

    protected void onStdLeft(String key) {
        if (leftRightAsUpDown) {
            onStdUp(key);
        } else {
            LogManger.print(Log.DEBUG, LOG_TAG, TAG + " onStdLeft " + key + " not used");
        }
    }

    protected void onStdRight(String key) {
        if (leftRightAsUpDown) {
            onStdDown(key);
        } else {
            LogManger.print(Log.DEBUG, LOG_TAG, TAG + " onStdRight " + key + " not used");
        }
    }

    /**
     * The PTT key went down. Outside a screen that takes it over, talking is left to the SDK.
     */
    protected void onStdPttDown(String key) {
        LogManger.print(Log.DEBUG, LOG_TAG, TAG + " onStdPttDown " + key);
    }

    /**
     * The PTT key went up.
     */
    protected void onStdPttUp(String key) {
        LogManger.print(Log.DEBUG, LOG_TAG, TAG + " onStdPttUp " + key);
    }

    private static boolean isPadKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
    }

    private void dispatchPadKey(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                onStdUp("up");
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                onStdDown("down");
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                onStdLeft("left");
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                onStdRight("right");
                break;
            default:
                break;
        }
    }

    /**
     * Moves the focus one row up (-1) or down (1) in the registered list, wrapping at both ends.
     */
    private void moveListFocus(int step) {
        if (!moveFocusByStd || stdRecycler == null || stdAdapter == null) {
            return;
        }
        int count = stdAdapter.getItemCount();
        if (count <= 0) {
            return;
        }
        int current = focusViewIndex;
        View focused = getCurrentFocus();
        if (focused != null) {
            View row = stdRecycler.findContainingItemView(focused);
            if (row != null) {
                int position = stdRecycler.getChildAdapterPosition(row);
                if (position != RecyclerView.NO_POSITION) {
                    current = position;
                }
            }
        }
        int next = ((current + step) % count + count) % count;
        focusViewIndex = next;
        focusRow(next);
    }

    private void focusRow(int position) {
        if (stdRecycler == null) {
            return;
        }
        RecyclerView.Adapter<?> adapter = stdRecycler.getAdapter();
        if (adapter == null || position >= adapter.getItemCount()) {
            return;
        }
        stdRecycler.scrollToPosition(position);
        // The row may only exist after the next layout pass.
        stdRecycler.post(() -> {
            RecyclerView.ViewHolder holder = stdRecycler.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.itemView.requestFocus();
            }
        });
    }
}
