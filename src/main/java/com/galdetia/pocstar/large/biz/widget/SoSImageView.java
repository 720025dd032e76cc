/*
 * Turns the image into an SOS button: holding it for `duration` seconds sends an SOS through
 * SOSWrapper, while a shorter press only shows the sending_failed_press_3s toast. On DOWN the
 * touch listener records the time and posts a delayed message to a handler. Delivery of that
 * message is the long-press result, and UP or CANCEL removes it if it has not fired yet. Both
 * outcomes reach OnLongTouchListener.onLongTouch, and its Sos implementation checks the group,
 * settings and network before sending.
 */
package com.galdetia.pocstar.large.biz.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.large.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class SoSImageView extends AppCompatImageView {
    /**
     * Hold time in seconds, converted with TimeUnit.SECONDS, so the default 3 means 3000 ms; it is
     * read on each DOWN and UP, so a change applies from the next touch.
     */
    private int duration = 3;

    public SoSImageView(Context context) {
        this(context, null);
    }

    public SoSImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoSImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Field initializers, myHandler included, have already run once super returns, so the
        // handler exists before the touch listener that uses it is installed.
        OnLongTouchListener.Sos longTouchListener = new OnLongTouchListener.Sos();

        this.setOnClickListener(v -> longTouchListener.onLongTouch(false));

        this.setOnLongClickListener(v -> {
            longTouchListener.onLongTouch(true);
            return true;
        });

        this.setOnLongTouchListener(longTouchListener);

    }

    public SoSImageView setVisibility(boolean visibility) {
        setVisibility(visibility ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * A duration of 0 posts the message with no delay, and no UP can then count as short, because
     * the elapsed time is never below 0.
     */
    public SoSImageView setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public void setOnLongTouchListener(OnLongTouchListener onLongTouchListener) {
        this.onLongTouchListener = onLongTouchListener;
        this.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {


                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        actionDownTimeMillis = System.currentTimeMillis();
                        // Schedules the long-press result. With duration 3 this fires 3000 ms
                        // after DOWN unless UP or CANCEL removes it first.
                        myHandler.sendEmptyMessageDelayed(sos_time, TimeUnit.SECONDS.toMillis(duration));
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        // Short-press test: DOWN at 0 ms and UP at 1200 ms gives 1200 < 3000, so
                        // the hint path runs. An UP with no recorded DOWN subtracts 0, so the
                        // elapsed time is huge and no hint is shown.
                        if (System.currentTimeMillis() - actionDownTimeMillis < TimeUnit.SECONDS.toMillis(duration)) {
                            if (onLongTouchListener != null) {
                                onLongTouchListener.onLongTouch(false);
                            }
                        }
                        // After a short press this cancels the pending SOS; after a long press the
                        // message has already been delivered, so the call has no effect.
                        myHandler.removeMessages(sos_time);
                        actionDownTimeMillis = 0;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // The gesture was taken away, so the pending SOS is dropped without a hint.
                        myHandler.removeMessages(sos_time);
                        actionDownTimeMillis = 0;
                        break;
                }
                return true;
            }
        });
    }

    private static final int sos_time = 4;

    /**
     * Static, holding only a weak reference, so a queued message does not keep the view alive.
     * Built without a Looper argument, it delivers on the looper of the thread that created the
     * view.
     */
    private static class MyHandler extends Handler {
        WeakReference<SoSImageView> mWeakReferenceActivity;

        private MyHandler(SoSImageView activity) {
            mWeakReferenceActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SoSImageView soSImageView = mWeakReferenceActivity.get();
            if (soSImageView != null && soSImageView.onLongTouchListener != null) {
                soSImageView.onLongTouchListener.onLongTouch(true);
            }
            removeCallbacksAndMessages(null);
        }
    }

    private OnLongTouchListener onLongTouchListener;
    private long actionDownTimeMillis = 0;

    private MyHandler myHandler = new MyHandler(this);

    public interface OnLongTouchListener {
        void onLongTouch(boolean longTouch);

        /**
         * A missing current group fails both press kinds with a toast. A long press then also
         * needs the SOS service flag and the RWWrapper setting, returning silently without them,
         * and a connected network before sendSOS is called.
         */
        class Sos implements OnLongTouchListener {

            @Override
            public void onLongTouch(boolean longTouch) {
                if (GroupWrapper.instance().getCurrentGroup() == null) {
                    ToastUtils.showShort(BaseApplication.context().getString(R.string.no_group) + " , " + BaseApplication.context().getString(R.string.send_fail));
                    return;
                }
                if (longTouch) {
                    if (!SOSWrapper.instance().sosServiceEnable || !RWWrapper.getEnabledSos()) {
                        return;
                    }
                    if (!NetworkUtils.isConnected()) {
                        ToastUtils.showShort(R.string.network_err);
                        return;
                    }
                    SOSWrapper.instance().sendSOS();
                } else {
                    ToastUtils.showShort(R.string.sending_failed_press_3s);
                }
            }
        }
    }
}
