/*
 * Runs a draggable push-to-talk button as a system overlay window, together with a trash target
 * along the bottom and a full-screen delete confirmation, all added through WindowManager. These
 * windows appear only once overlay permission is granted and the user has switched the button on.
 * A touch that stays within a small radius for 500 ms starts speaking, and lifting the finger
 * stops it. A touch that moves drags the button and saves its position; released over the trash
 * while the app is in the background, it removes the button. The action field is the shared state:
 * the touch listener, the delayed talk runnable, network callbacks and EventBus speaking events
 * all read or replace it, and it decides the button image.
 */
package com.galdetia.pocstar.large.biz.widget.suspension;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.MemberEvent;
import com.galdetia.pocstar.common.bean.event.forward.SpeakEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.large.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyPocBtnService extends Service {

    /**
     * 进行中  状态锁
     */
    private enum ACTION {
        IDEL,
        MOVE,
        POC
    }

    private int screenHeight;
    private int screenWidth;
    private int statusBarHeight;
    private int moveOffset;
    /**
     * Starts as IDEL. It becomes MOVE only from the touch listener and POC only from speaking
     * events, never from startTalk itself. Every touch release and every network change puts it
     * back to IDEL.
     */
    private ACTION action;

    /**
     * Bound to the main looper so wait and talk run on the UI thread, where the overlay views may
     * be touched. The touch listener clears all its pending callbacks with
     * removeCallbacksAndMessages(null).
     */
    private Handler handler;

    private TrashView trashView;
    private RelativeLayout deleteConfirmLay;
    private WindowManager windowManager;
    private ImageView pttView;
    private WindowManager.LayoutParams layoutParams;

    private static final int img_state_speaking = R.mipmap.suspension__ic__speaking;
    private static final int img_state_idle = R.mipmap.suspension__ic__idle;
    private static final int img_state_error = R.mipmap.suspension__ic__error;

    //记录起始位置
    private int startX;
    /**
     * startX and startY hold the window position at ACTION_DOWN; ACTION_MOVE measures the drag
     * distance from them.
     */
    private int startY;
    //记录oddset 位置
    private float offsetX;
    /**
     * offsetX and offsetY are the touch point inside the button at ACTION_DOWN. Subtracting them
     * from the raw pointer position keeps the same spot of the button under the finger while
     * dragging.
     */
    private float offsetY;

    public FlyPocBtnService() {
        // Screen metrics start from these fixed pixel values, and initData replaces them with
        // measured ones before any window is added. moveOffset is the drag distance in pixels that
        // turns a touch into a move.
        this.screenHeight = 2160;
        this.screenWidth = 1080;
        this.statusBarHeight = 78;
        this.moveOffset = 10;
        action = ACTION.IDEL;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Fades the button to half opacity. It is posted 5 s after the button is added and after each
     * touch ends; ACTION_DOWN restores full opacity.
     */
    private Runnable wait = new Runnable() {
        @Override
        public void run() {
            //alpha
            if (pttView != null) pttView.setAlpha(0.5F);
        }
    };
    /**
     * Posted 500 ms after ACTION_DOWN. It starts speaking only if the touch is still IDEL by then,
     * meaning the finger has not dragged more than moveOffset. Lifting earlier removes it from the
     * handler, so a short tap never talks.
     */
    private Runnable talk = () -> {
        switch (action) {
            case IDEL:
                startTalk();
                break;
            case MOVE://缓慢移动投诉产生的 talk 不消费
            case POC:
                break;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered once per service life and unregistered in onDestroy. Because speakEvent is a
        // sticky subscription, the last SpeakEvent posted before this point is delivered right
        // away.
        EventBusUtil.register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without overlay permission, initData is skipped: no window is added and no network
        // listener is registered.
        if (FloatWindowParamManager.getInstance().checkPermission()) {
            initData();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Windows are touched only when the user is online. With the toggle preference on, the screen
     * metrics are refreshed and the trash, delete and button windows are added in that order. With
     * it off, the service stops itself and removes any windows. The network listener is registered
     * whether or not the user is online.
     */
    private void initData() {
        if (MemberWrapper.instance().isMeOnline(false)) {
            if (hasSetShowPTT()) {
                screenWidth = ScreenUtils.getAppScreenWidth();
                screenHeight = ScreenUtils.getAppScreenHeight();
                statusBarHeight = BarUtils.getStatusBarHeight();
                if (windowManager == null) {
                    windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                }
                addTrashView();
                addDeleteView();
                addPTTView();
            } else {
                killSelf(true);
            }
        }
        NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener);

    }

    /**
     * Any connectivity change drops a MOVE or POC state back to IDEL and redraws the button, so a
     * lost connection shows the error image.
     */
    NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onDisconnected() {
            action = ACTION.IDEL;
            updatePttStates();
        }

        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            action = ACTION.IDEL;
            updatePttStates();
        }
    };

    /**
     * 添加垃圾箱
     */
    private void addTrashView() {
        // Spans the screen width at the bottom and is hidden right after being added. The touch
        // listener shows it only while the button is dragged with the app in the background and
        // low enough on screen.
        if (trashView == null) {
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.format = PixelFormat.RGBA_8888;
            params.type = getCompactWindowType();
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            params.width = ScreenUtils.getScreenWidth();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            trashView = new TrashView(FlyPocBtnService.this);
            windowManager.addView(trashView, params);
            trashView.setVisibility(View.GONE);
        }
    }

    /**
     * 移除垃圾箱
     */
    private void removeTrashView() {
        if (trashView != null) {
            windowManager.removeView(trashView);
            trashView = null;
        }
    }

    /**
     * 添加delete确认框
     */
    private void addDeleteView() {
        // Skipped when the delete preference is false, so deleteConfirmLay can stay null.
        // showRemoveDialog uses it only after needShowRemove returns true.
        if (deleteConfirmLay == null && needShowRemove()) {
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.format = PixelFormat.RGBA_8888;
            params.type = getCompactWindowType();
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            deleteConfirmLay = new RelativeLayout(FlyPocBtnService.this);
            DeleteConfirmView pttDeleteConfirmView = new DeleteConfirmView(FlyPocBtnService.this);
            pttDeleteConfirmView.setBtnClickListener(new DeleteConfirmView.BtnClickListener() {
                @Override
                public void onSureClick(boolean ignore) {
                    // Stores the inverse of the checkbox. A ticked box saves false, so the next
                    // removal skips this dialog and goes straight to cancelPtt.
                    SPStaticUtils.put("SUSPENDED_PTT_VIEW_DELETE", !ignore);
                    cancelPtt();
                }

                @Override
                public void onCancelClick() {
                    if (deleteConfirmLay != null) deleteConfirmLay.setVisibility(View.GONE);
                    // showRemoveDialog only hid the button, so pttView is still set and addPTTView
                    // returns at once. Making the view visible again brings the button back at its
                    // last position.
                    addPTTView();
                    pttView.setVisibility(View.VISIBLE);
                }
            });
            RelativeLayout.LayoutParams confirmParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth() - getDimen(R.dimen.d40), ViewGroup.LayoutParams.WRAP_CONTENT);
            confirmParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            deleteConfirmLay.addView(pttDeleteConfirmView, confirmParams);
            deleteConfirmLay.setBackgroundResource(R.color.pocstar_color_transparent);
            windowManager.addView(deleteConfirmLay, params);
            // The overlay is created hidden; showRemoveDialog makes it visible.
            deleteConfirmLay.setVisibility(View.GONE);
        }
    }

    /**
     * 移除delete窗口
     */
    private void removeDeleteView() {
        if (deleteConfirmLay != null) {
            windowManager.removeView(deleteConfirmLay);
            deleteConfirmLay = null;
        }
    }

    /**
     * 添加悬浮窗
     */
    public void addPTTView() {
        // Returns early when the button already exists, so repeated onStartCommand calls and the
        // cancel path do not stack a second window.
        if (pttView != null)
            return;
        pttView = new ImageView(FlyPocBtnService.this);
        // The image is set here only when connected and online: the idle image with a current
        // group, the error image without one. Otherwise the view has no image until
        // updatePttStates runs.
        if (NetworkUtils.isConnected() && MemberWrapper.instance().isMeOnline(false)) {
            if (GroupWrapper.instance().getCurrentGroup() != null)
                pttView.setImageResource(img_state_idle);
            else pttView.setImageResource(img_state_error);
        }
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.type = getCompactWindowType();
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = defaultSize();
        layoutParams.height = defaultSize();
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // The stored value is the window position minus d25, and d25 is added back on reading, so
        // with no saved value the button lands at the default position. For a 1080 px wide screen
        // and a 110 px button, the default x is (1080 - 110) / 2 = 485.
        layoutParams.x = SPStaticUtils.getInt("SUSPENDED_PTT_VIEW_X", getDefaultPositionX() - getDimen(R.dimen.d25)) + getDimen(R.dimen.d25);
        layoutParams.y = SPStaticUtils.getInt("SUSPENDED_PTT_VIEW_Y", getDefaultPositionY() - getDimen(R.dimen.d25)) + getDimen(R.dimen.d25);

        //加载刘海屏的区域
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            pttView.setClipToOutline(true);
        }

        windowManager.addView(pttView, layoutParams);
        handler.postDelayed(wait, 5000);
        //添加触摸事件
        pttView.setOnTouchListener((view, event) -> {

            switch (event.getAction()) {
                // Records where the drag starts, cancels any pending fade or talk, and schedules
                // talk for 500 ms later.
                case MotionEvent.ACTION_DOWN:
                    pttView.setAlpha(1F);
                    startX = layoutParams.x;
                    startY = layoutParams.y;
                    offsetX = event.getX();
                    offsetY = event.getY();
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(talk, 500);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Raw coordinates are screen-based. The status bar height is also subtracted
                    // from y because the window y is treated as starting below the status bar.
                    layoutParams.x = (int) (event.getRawX() - offsetX);
                    layoutParams.y = (int) (event.getRawY() - BarUtils.getStatusBarHeight() - offsetY);

                    // Example: a move of 6 px right and 8 px down gives a distance of 10. That is
                    // not above moveOffset of 10, so the touch stays IDEL and talk can still fire.
                    int distance = getDistance(startX, startY, layoutParams.x, layoutParams.y);

                    switch (action) {
                        case IDEL:
                            if (distance > moveOffset) {
                                action = ACTION.MOVE;
                            }
                            break;
                        // Once MOVE is reached it lasts until the finger lifts, even if the button
                        // comes back near its start.
                        case MOVE:
                            //仅在应用处于后台时显示垃圾桶
                            if (!AppUtils.isAppForeground()) {
                                if (trashView == null) {
                                    addTrashView();
                                } else {
                                    // The trash bar shows only while the button's bottom edge is
                                    // in the lower half of the screen, and its remove target only
                                    // while the button overlaps it.
                                    trashView.setVisibility(checkShowTrashLay() ? View.VISIBLE : View.GONE);
                                    if (trashView.getVisibility() == View.VISIBLE) {
                                        trashView.setTrashViewRemoveVisibility(checkShowTrashBack() ? View.VISIBLE : View.GONE);
                                    }
                                }
                            }
                            break;
                        // While speaking, the listener returns before updateViewLayout, so the
                        // button stays put during a talk.
                        case POC:
                            return false;
                    }
                    //更新浮动窗口位置参数
                    windowManager.updateViewLayout(pttView, layoutParams);  //刷新显示
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // The position is saved on every release, taps included, in the same minus-d25
                    // form that addPTTView reads back.
                    SPStaticUtils.put("SUSPENDED_PTT_VIEW_X", layoutParams.x - getDimen(R.dimen.d25));
                    SPStaticUtils.put("SUSPENDED_PTT_VIEW_Y", layoutParams.y - getDimen(R.dimen.d25));
                    switch (action) {
                        case IDEL:
                            break;
                        case MOVE:
                            // Removal needs the button to overlap the trash target and the trash
                            // bar to be visible, which happens only if the app was in the
                            // background during the drag. checkShowTrashBack returns false while
                            // trashView is null, so getVisibility is reached only when a trash
                            // view exists.
                            if (checkShowTrashBack()) {
                                if (trashView.getVisibility() == View.VISIBLE) {
                                    showRemoveDialog();
                                }
                            }
                            break;
                        case POC:
                            // POC comes from a speaking event, so lifting the finger after a talk
                            // has started ends the speech and resets the image.
                            stopTalk();
                            break;
                    }
                    if (trashView != null) {
                        trashView.setTrashViewRemoveVisibility(View.GONE);
                        trashView.setVisibility(View.GONE);
                    }
                    // Every release returns to IDEL. It also replaces all pending callbacks,
                    // including a talk that has not run yet, with the 5 s fade.
                    action = ACTION.IDEL;
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(wait, 5000);
            }
            return false;
        });
    }

    /**
     * 移除悬浮窗
     */
    private void removePTTView() {
        if (pttView != null) {
            windowManager.removeView(pttView);
            pttView = null;
        }
    }

    /**
     * 兼容窗口type
     */
    private int getCompactWindowType() {
        // Android O and later take TYPE_APPLICATION_OVERLAY for app overlays; earlier releases use
        // TYPE_PHONE.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
    }

    /**
     * default position x
     */
    private int getDefaultPositionX() {
        return (screenWidth - defaultSize()) / 2;
    }

    /**
     * default position y
     */
    private int getDefaultPositionY() {
        return (screenHeight - defaultSize()) / 2;
    }

    /**
     * Euclidean distance truncated to whole pixels. The branches take absolute differences before
     * squaring.
     */
    private int getDistance(int x1, int y1, int x2, int y2) {
        int dx = (x1 > x2) ? (x1 - x2) : (x2 - x1);
        int dy = (y1 > y2) ? (y1 - y2) : (y2 - y1);
        return (int) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * 是否显示垃圾桶
     */
    private boolean checkShowTrashLay() {
        // True when the button's bottom edge is at or below the middle of the screen; with a
        // screen height of 2160 px, the bottom must reach 1080. Returns false while the trash view
        // is absent.
        if (trashView != null) {
            int[] pttLocation = new int[2];
            pttView.getLocationOnScreen(pttLocation);
            if (pttLocation[1] + pttView.getHeight() >= screenHeight / 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * 启用删除模式
     */
    private boolean checkShowTrashBack() {
        // Tests whether the button rectangle overlaps the trash target rectangle, edges included.
        // Horizontally, either a button edge lies within the target or the button spans it, and
        // the same holds vertically. Example: a button from x 100 to 210 and a target from 200 to
        // 400 overlap horizontally because 210 lies within 200 to 400.
        if (pttView != null && trashView != null) {
            //位置
            int[] pttLocation = new int[2];
            //获取位置
            pttView.getLocationOnScreen(pttLocation);
            // Both rectangles are shifted by the same status bar height, so the shifts cancel and
            // the test is a plain screen-space overlap.
            pttLocation[1] -= statusBarHeight;

            int pttLeft = pttLocation[0];
            int pttTop = pttLocation[1];
            int pttRight = pttLocation[0] + pttView.getWidth();
            int pttBottom = pttLocation[1] + pttView.getHeight();
            int[] trashLocation = new int[2];
            trashView.getTrashLayLocation(trashLocation);
            trashLocation[1] -= statusBarHeight;

            int trashLeft = trashLocation[0];
            int trashTop = trashLocation[1];
            int trashRight = trashLocation[0] + trashView.getTrashWidth();
            int trashBottom = trashLocation[1] + trashView.getTrashHeight();

            //如果有任何一个在这个四边形里面  肯定触发

            //pttRight<trashLeft 或者  pttLeft>trashRight 肯定在外面
            //pttBottom < trashTop 或者pttTop > trashBottom 肯定在外面

            if (!((pttLeft >= trashLeft && pttLeft <= trashRight) || (pttRight >= trashLeft && pttRight <= trashRight) || (pttLeft < trashLeft && pttRight > trashRight)))
                return false;

            // 任何一个 top bottom 在 top1 bottm1 之间 或者 （top <top1 && bottom> bottom1）
            if (((pttTop >= trashTop && pttTop <= trashBottom) || (pttBottom >= trashTop && pttBottom <= trashBottom) || (pttTop < trashTop && pttBottom > trashBottom)))
                return true;
        }
        return false;
    }

    /**
     * 显示移除的弹窗
     */
    private void showRemoveDialog() {
        // The button is only hidden here, not removed, so the cancel path can show it again.
        if (pttView != null) pttView.setVisibility(View.GONE);
        if (needShowRemove()) {
            // addDeleteView creates the overlay if it does not exist yet and does nothing
            // otherwise.
            addDeleteView();
            deleteConfirmLay.setVisibility(View.VISIBLE);
        } else {
            cancelPtt();
        }
    }

    /**
     * 是否需要remove 的弹框
     */
    private boolean needShowRemove() {
        // Defaults to true, so the confirmation shows until the user ticks the checkbox and
        // confirms once.
        return SPStaticUtils.getBoolean("SUSPENDED_PTT_VIEW_DELETE", true);
    }

    /**
     * 是否已经开启了 float 的开关
     */
    private boolean hasSetShowPTT() {
        // Defaults to false, so the button shows only after this preference has been set to true;
        // cancelPtt sets it back to false.
        return SPStaticUtils.getBoolean("SUSPENDED_PTT_VIEW_TOGGLE", false);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startTalk() {
        // Requests speech only when connected, online and in a group. The action and image change
        // later, through the speaking events.
        if (NetworkUtils.isConnected() && MemberWrapper.instance().isMeOnline(false)
                && GroupWrapper.instance().getCurrentGroup() != null) {
            String sourceFrom = "floatingBtnSpeak";
            TalkWrapper.instance().startSpeak(sourceFrom);
        }
    }

    private void stopTalk() {
        // The image goes back to idle at once, without waiting for a speaking event.
        if (pttView != null) pttView.setImageResource(img_state_idle);
        String sourceFrom = "floatingBtnSpeak";
        TalkWrapper.instance().stopSpeak(sourceFrom);
    }

    /**
     * Chooses the image from connectivity, online state, current group and action: speaking only
     * in POC, idle otherwise, and error if any of the three conditions fails. Does nothing once
     * the button has been removed.
     */
    private void updatePttStates() {
        if (pttView != null) {
            if (NetworkUtils.isConnected() && MemberWrapper.instance().isMeOnline(false)
                    && GroupWrapper.instance().getCurrentGroup() != null) {
                if (action == ACTION.POC) {
                    pttView.setImageResource(img_state_speaking);
                } else {
                    pttView.setImageResource(img_state_idle);
                }
            } else {
                pttView.setImageResource(img_state_error);
            }
        }
    }

    /**
     * 取消PTT功能
     */
    private void cancelPtt() {
        // Clears the saved position so a later start uses the default centre, and turns the toggle
        // off; the trailing true asks for a synchronous commit. Then it stops the service.
        SPStaticUtils.remove("SUSPENDED_PTT_VIEW_X");
        SPStaticUtils.remove("SUSPENDED_PTT_VIEW_Y");
        SPStaticUtils.put("SUSPENDED_PTT_VIEW_TOGGLE", false, true);
        killSelf(true);
    }

    private void killSelf(boolean stopSelf) {
        // stopSelf leads to onDestroy, which calls killSelf(false) again. The remove methods null
        // their fields, so the second pass finds nothing to remove.
        if (stopSelf) stopSelf();
        removePTTView();
        removeTrashView();
        removeDeleteView();
    }

    //EventBus Handle
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupChangeEvent(GroupEvent event) {
        // Only the listed group event ids refresh the image; all others are ignored.
        int eventType = event.slEvent().id();
        switch (eventType) {
            case 34:
            case 35:
                updatePttStates();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberEvent(MemberEvent event) {
        int eventId = event.slEvent().id();
        switch (eventId) {
            case 36:
                // The speaking state comes from SpeakingStatusWrapper, not from the event, and it
                // alone decides between POC and IDEL.
                SpeakingStatusWrapper.SpeakingStatusEntity entity = SpeakingStatusWrapper.instance().topLevelSpeaking();
                LogManger.print(Log.INFO, "LOG_TAG_SPEAKING_STATUS", "" + entity);
                action = entity.meSpeaking ? ACTION.POC : ACTION.IDEL;
                updatePttStates();
            default:
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void speakEvent(SpeakEvent event) {
        // Applies the same state update as memberEvent, for four speak event ids.
        int eventType = event.slEvent().id();
        switch (eventType) {
            case 54:
            case 55:
            case 56:
            case 57:
                SpeakingStatusWrapper.SpeakingStatusEntity entity = SpeakingStatusWrapper.instance().topLevelSpeaking();
                LogManger.print(Log.INFO, "LOG_TAG_SPEAKING_STATUS", "" + entity);
                action = entity.meSpeaking ? ACTION.POC : ACTION.IDEL;
                updatePttStates();
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (networkStatusChangedListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
            networkStatusChangedListener = null;
        }
        EventBusUtil.unregister(this);
        super.onDestroy();
        // Only wait is removed explicitly before the handler reference is dropped. killSelf(false)
        // then removes the windows without calling stopSelf again.
        if (handler != null) handler.removeCallbacks(wait);
        handler = null;
        killSelf(false);
    }

    /**
     * Default size
     *
     * @return defaultSize
     */
    private int defaultSize() {
        // Button width and height in pixels, taken from the d110 dimension.
        return getDimen(R.dimen.d110);
    }

    private int getDimen(int resId) {
        // Resolves a dimension resource to whole pixels through the application context.
        return BaseApplication.context().getResources().getDimensionPixelSize(resId);
    }
}
