/*
 * An EmojiEditText that reports the back key to an optional callback before the input method
 * handles the key. A host can use this to react to back presses while the soft keyboard is open.
 */
package com.galdetia.pocstar.large.biz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.emoji.widget.EmojiEditText;

public class EditTextHandleKeycodeBack extends EmojiEditText {
    public EditTextHandleKeycodeBack(Context context) {
        super(context);
    }

    public EditTextHandleKeycodeBack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextHandleKeycodeBack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // The key action is not checked, so both the press and the release of back call the
        // callback.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (afterSoftInputHandleKeycodeBackEvent != null) {
                afterSoftInputHandleKeycodeBackEvent.onHandleKeycodeBack();
            }
        }
        // The callback never consumes the event; it always continues to the normal pre-IME
        // handling.
        return super.dispatchKeyEventPreIme(event);
    }

    AfterSoftInputHandleKeycodeBackEvent afterSoftInputHandleKeycodeBackEvent;

    public void setAfterSoftInputHandleKeycodeBackEvent(AfterSoftInputHandleKeycodeBackEvent afterSoftInputHandleKeycodeBackEvent) {
        this.afterSoftInputHandleKeycodeBackEvent = afterSoftInputHandleKeycodeBackEvent;
    }

    public interface AfterSoftInputHandleKeycodeBackEvent {
        void onHandleKeycodeBack();
    }
}
