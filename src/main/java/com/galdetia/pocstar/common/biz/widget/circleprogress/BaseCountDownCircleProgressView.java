package com.galdetia.pocstar.common.biz.widget.circleprogress;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the countdown ring: runs the countdown and keeps the remaining fraction (1 at the
 * start, 0 at the end); subclasses draw it.
 */
public abstract class BaseCountDownCircleProgressView extends View {

    /**
     * Countdown callbacks, on the main thread.
     */
    public interface OnCountDownListener {
        /**
         * @param millisUntilFinished milliseconds left
         */
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private static final long TICK_INTERVAL_MS = 100;

    private CountDownTimer timer;
    private long totalMillis;
    private long remainingMillis;
    private OnCountDownListener listener;

    public BaseCountDownCircleProgressView(Context context) {
        super(context);
    }

    public BaseCountDownCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCountDownCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts (or restarts) a countdown of the given length.
     *
     * @param totalMillis length in milliseconds
     * @param listener    told about every tick and the end; may be null
     */
    public void startCountDown(long totalMillis, OnCountDownListener listener) {
        cancelCountDown();
        this.listener = listener;
        this.totalMillis = Math.max(0, totalMillis);
        this.remainingMillis = this.totalMillis;
        invalidate();
        if (this.totalMillis == 0) {
            finishCountDown();
            return;
        }
        timer = new CountDownTimer(this.totalMillis, TICK_INTERVAL_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                invalidate();
                if (BaseCountDownCircleProgressView.this.listener != null) {
                    BaseCountDownCircleProgressView.this.listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                timer = null;
                finishCountDown();
            }
        };
        timer.start();
    }

    private void finishCountDown() {
        remainingMillis = 0;
        invalidate();
        OnCountDownListener l = listener;
        listener = null;
        if (l != null) {
            l.onFinish();
        }
    }

    /**
     * Stops the countdown without calling onFinish.
     */
    public void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        listener = null;
    }

    /**
     * Remaining share of the countdown, from 1 down to 0 (0 before any countdown).
     */
    protected float getRemainingFraction() {
        if (totalMillis <= 0) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, remainingMillis / (float) totalMillis));
    }

    @Override
    protected void onDetachedFromWindow() {
        // A countdown must not outlive its window.
        cancelCountDown();
        super.onDetachedFromWindow();
    }
}
