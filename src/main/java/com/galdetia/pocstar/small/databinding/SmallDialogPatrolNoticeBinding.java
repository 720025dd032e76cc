/*
 * Gives typed access to the small_dialog_patrol_notice layout: a LinearLayout root and two marquee
 * text views, patrolTime and patrolTitle. The inflate overloads inflate the layout and hand the
 * result to bind, which checks for both text views and throws if either is absent.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.AutoFocusMarqueeTextView;
import com.galdetia.pocstar.small.R;

public final class SmallDialogPatrolNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, not a child; bind fills it by casting rootView.
   */
  @NonNull
  public final LinearLayout patrolDialogLay;

  @NonNull
  public final AutoFocusMarqueeTextView patrolTime;

  @NonNull
  public final AutoFocusMarqueeTextView patrolTitle;

  private SmallDialogPatrolNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout patrolDialogLay, @NonNull AutoFocusMarqueeTextView patrolTime,
      @NonNull AutoFocusMarqueeTextView patrolTitle) {
    this.rootView = rootView;
    this.patrolDialogLay = patrolDialogLay;
    this.patrolTime = patrolTime;
    this.patrolTitle = patrolTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallDialogPatrolNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallDialogPatrolNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.small_dialog_patrol_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallDialogPatrolNoticeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with a ClassCastException, before any child
      // lookup.
      LinearLayout patrolDialogLay = (LinearLayout) rootView;

      id = R.id.patrolTime;
      // If the view found under this id has another type, the generic return fails with a
      // ClassCastException at this assignment.
      AutoFocusMarqueeTextView patrolTime = ViewBindings.findChildViewById(rootView, id);
      if (patrolTime == null) {
        break missingId;
      }

      id = R.id.patrolTitle;
      AutoFocusMarqueeTextView patrolTitle = ViewBindings.findChildViewById(rootView, id);
      if (patrolTitle == null) {
        break missingId;
      }

      return new SmallDialogPatrolNoticeBinding((LinearLayout) rootView, patrolDialogLay,
          patrolTime, patrolTitle);
    }
    // Reached only through break, with id holding whichever of patrolTime or patrolTitle was
    // missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
