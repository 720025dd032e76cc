/*
 * Registers a global layout listener on the activity's decor view and compares the visible window
 * height after each layout with the last height it recorded. A drop of more than 200 px reports
 * the keyboard as shown and a rise of more than 200 px reports it as hidden, each with the pixel
 * difference. The new height then becomes the baseline. setListener is the only entry point: it
 * builds the watcher and attaches the callback.
 */
package com.galdetia.pocstar.common.biz.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard of an activity opens or closes, by watching the visible height of
 * the window's content.
 */
public class SoftKeyBoardListener {

    /**
     * A visible height change smaller than this many pixels is not taken for the keyboard.
     */
    private static final int MIN_KEYBOARD_HEIGHT_PX = 200;

    private final View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout only records the baseline and reports nothing.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // Example: baseline 1920 and visible 1100 give keyBoardShow(820); a later 1920
                // gives keyBoardHide(820). A change of 200 px or less leaves the baseline as it
                // was, so the next layout is measured against the old value.
                if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT_PX) {
                    if (listener != null) {
                        listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT_PX) {
                    if (listener != null) {
                        listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    /**
     * Each call adds another separate watcher to the activity's view tree.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
