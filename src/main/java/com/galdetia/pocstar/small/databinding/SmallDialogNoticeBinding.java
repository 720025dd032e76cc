/*
 * Gives typed access to the views of the small_dialog_notice layout: two marquee text views, a
 * chronometer and the LinearLayout root. Both inflate overloads end in bind. bind also accepts
 * views inflated elsewhere, and it builds the binding only when every required child is found.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.AutoFocusMarqueeTextView;
import com.galdetia.pocstar.small.R;

public final class SmallDialogNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoFocusMarqueeTextView lockDialogGroup;

  /**
   * Holds the same object as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final LinearLayout lockDialogLay;

  @NonNull
  public final AutoFocusMarqueeTextView lockDialogSpeaker;

  @NonNull
  public final Chronometer lockDialogtimer;

  private SmallDialogNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull AutoFocusMarqueeTextView lockDialogGroup, @NonNull LinearLayout lockDialogLay,
      @NonNull AutoFocusMarqueeTextView lockDialogSpeaker, @NonNull Chronometer lockDialogtimer) {
    this.rootView = rootView;
    this.lockDialogGroup = lockDialogGroup;
    this.lockDialogLay = lockDialogLay;
    this.lockDialogSpeaker = lockDialogSpeaker;
    this.lockDialogtimer = lockDialogtimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallDialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallDialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, while attaching is
    // done below, so the view is added at most once; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.small_dialog_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallDialogNoticeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    // Lookups run in field order and stop at the first missing child: if lockDialogSpeaker is
    // absent, id holds its id when the block exits and the timer is never searched.
    missingId: {
      id = R.id.lockDialogGroup;
      AutoFocusMarqueeTextView lockDialogGroup = ViewBindings.findChildViewById(rootView, id);
      if (lockDialogGroup == null) {
        break missingId;
      }

      LinearLayout lockDialogLay = (LinearLayout) rootView;

      id = R.id.lockDialogSpeaker;
      AutoFocusMarqueeTextView lockDialogSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (lockDialogSpeaker == null) {
        break missingId;
      }

      id = R.id.lockDialogtimer;
      Chronometer lockDialogtimer = ViewBindings.findChildViewById(rootView, id);
      if (lockDialogtimer == null) {
        break missingId;
      }

      return new SmallDialogNoticeBinding((LinearLayout) rootView, lockDialogGroup, lockDialogLay,
          lockDialogSpeaker, lockDialogtimer);
    }
    // Resolves the number into its package:type/entry name, which ends in id/lockDialogSpeaker for
    // that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
