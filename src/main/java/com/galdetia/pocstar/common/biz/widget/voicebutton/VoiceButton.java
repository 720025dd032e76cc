package com.galdetia.pocstar.common.biz.widget.voicebutton;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * Press-and-hold record button. Pressing starts a recording ({@link VoiceStateListener#start()}),
 * releasing ends it ({@link VoiceStateListener#end()}). A recording shorter than
 * {@link #MIN_RECORD_MS}, one where the finger slid up off the button before release, a
 * cancelled touch and a pause of the host screen all end with {@link VoiceStateListener#error()}
 * so the recording is thrown away.
 */
public class VoiceButton extends AppCompatTextView {

    public interface VoiceStateListener {
        void start();

        void end();

        void error();
    }

    /**
     * Shortest recording that is kept, in milliseconds.
     */
    public static final long MIN_RECORD_MS = 1000;

    private VoiceStateListener voiceStateListener;
    private boolean recording;
    private boolean wantCancel;
    private long downTime;

    public VoiceButton(Context context) {
        super(context);
        init();
    }

    public VoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VoiceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClickable(true);
    }

    public void setVoiceStateListener(VoiceStateListener voiceStateListener) {
        this.voiceStateListener = voiceStateListener;
    }

    private float cancelDistance() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!recording) {
                    recording = true;
                    wantCancel = false;
                    downTime = SystemClock.uptimeMillis();
                    setPressed(true);
                    LogManger.print("LOG_TAG_MSG", "VoiceButton start");
                    if (voiceStateListener != null) {
                        voiceStateListener.start();
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (recording) {
                    // Sliding up off the button marks the recording for cancelling.
                    wantCancel = event.getY() < -cancelDistance();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (recording) {
                    boolean tooShort = SystemClock.uptimeMillis() - downTime < MIN_RECORD_MS;
                    finish(!wantCancel && !tooShort);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (recording) {
                    finish(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void finish(boolean keep) {
        recording = false;
        wantCancel = false;
        setPressed(false);
        LogManger.print("LOG_TAG_MSG", "VoiceButton end keep=" + keep);
        if (voiceStateListener != null) {
            if (keep) {
                voiceStateListener.end();
            } else {
                voiceStateListener.error();
            }
        }
    }

    /**
     * The host screen paused: a running recording is stopped and thrown away.
     */
    public void setOnActivityPause() {
        if (recording) {
            finish(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        setOnActivityPause();
        super.onDetachedFromWindow();
    }
}
