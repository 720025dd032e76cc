/*
 * Binds the small_activity_sos_receiver layout. inflate builds the view tree and calls bind, which
 * fetches a marquee name view, a SmallPocStatusView and a time TextView by id, in that order. bind
 * passes them with the LinearLayout root to the private constructor, so a caller gets one object
 * whose public final fields point at these views.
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
import com.galdetia.pocstar.small.biz.widget.SmallPocStatusView;

public final class SmallActivitySosReceiverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoFocusMarqueeTextView receiveSosName;

  @NonNull
  public final SmallPocStatusView receiveSosStates;

  @NonNull
  public final TextView receiveSosTime;

  private SmallActivitySosReceiverBinding(@NonNull LinearLayout rootView,
      @NonNull AutoFocusMarqueeTextView receiveSosName,
      @NonNull SmallPocStatusView receiveSosStates, @NonNull TextView receiveSosTime) {
    this.rootView = rootView;
    this.receiveSosName = receiveSosName;
    this.receiveSosStates = receiveSosStates;
    this.receiveSosTime = receiveSosTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallActivitySosReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallActivitySosReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself; attachToParent true adds it afterwards,
    // and needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.small_activity_sos_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallActivitySosReceiverBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared failure path: each lookup stores its id first, so after a
    // break, id names the view that was missing.
    missingId: {
      id = R.id.receiveSosName;
      // The result is cast to the declared type on assignment, so a view with this id but another
      // class throws ClassCastException here rather than returning null.
      AutoFocusMarqueeTextView receiveSosName = ViewBindings.findChildViewById(rootView, id);
      if (receiveSosName == null) {
        break missingId;
      }

      id = R.id.receiveSosStates;
      SmallPocStatusView receiveSosStates = ViewBindings.findChildViewById(rootView, id);
      if (receiveSosStates == null) {
        break missingId;
      }

      id = R.id.receiveSosTime;
      TextView receiveSosTime = ViewBindings.findChildViewById(rootView, id);
      if (receiveSosTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SmallActivitySosReceiverBinding((LinearLayout) rootView, receiveSosName,
          receiveSosStates, receiveSosTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with receiveSosName present and receiveSosStates absent, the second check breaks
    // and the message carries the resource name of R.id.receiveSosStates; receiveSosTime is never
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
