/*
 * Binds the small_activity_single_call layout. The two inflate overloads create the view tree from
 * the layout resource and pass its root to bind. bind fetches the cancel and confirm TextViews and
 * two AutoFocusMarqueeTextViews by id, then hands them with the LinearLayout root to the private
 * constructor. Callers keep the returned object and use its final fields, while getRoot gives the
 * view to set as content or add to a container.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.AutoFocusMarqueeTextView;
import com.galdetia.pocstar.small.R;

public final class SmallActivitySingleCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView singleCallCancel;

  @NonNull
  public final TextView singleCallConfirm;

  @NonNull
  public final AutoFocusMarqueeTextView singleCallHint;

  @NonNull
  public final AutoFocusMarqueeTextView singleCallName;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every argument
   * is non-null; the two TextViews and two marquee views share types, so swapping arguments would
   * still compile but bind the wrong views.
   */
  private SmallActivitySingleCallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView singleCallCancel, @NonNull TextView singleCallConfirm,
      @NonNull AutoFocusMarqueeTextView singleCallHint,
      @NonNull AutoFocusMarqueeTextView singleCallName) {
    this.rootView = rootView;
    this.singleCallCancel = singleCallCancel;
    this.singleCallConfirm = singleCallConfirm;
    this.singleCallHint = singleCallHint;
    this.singleCallName = singleCallName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallActivitySingleCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallActivitySingleCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the parent, when present, is used only to build layout parameters,
    // and attaching is a separate explicit step.
    View root = inflater.inflate(R.layout.small_activity_single_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallActivitySingleCallBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null leaves this block early; reaching the return means all four
    // views were found.
    missingId: {
      id = R.id.singleCallCancel;
      TextView singleCallCancel = ViewBindings.findChildViewById(rootView, id);
      if (singleCallCancel == null) {
        break missingId;
      }

      id = R.id.singleCallConfirm;
      TextView singleCallConfirm = ViewBindings.findChildViewById(rootView, id);
      if (singleCallConfirm == null) {
        break missingId;
      }

      id = R.id.singleCallHint;
      AutoFocusMarqueeTextView singleCallHint = ViewBindings.findChildViewById(rootView, id);
      if (singleCallHint == null) {
        break missingId;
      }

      id = R.id.singleCallName;
      AutoFocusMarqueeTextView singleCallName = ViewBindings.findChildViewById(rootView, id);
      if (singleCallName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new SmallActivitySingleCallBinding((LinearLayout) rootView, singleCallCancel,
          singleCallConfirm, singleCallHint, singleCallName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the layout lacks singleCallHint but has the other views, id equals
    // R.id.singleCallHint at the break, and the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
