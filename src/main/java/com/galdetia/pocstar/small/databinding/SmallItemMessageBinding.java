/*
 * Binds the small_item_message layout: a LinearLayout root with a marquee text view, itemName, and
 * a plain TextView, itemTime. bind casts the root, then checks itemName and itemTime in turn,
 * building the binding only if both exist.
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

public final class SmallItemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points at rootView itself; there is no separate child with this role.
   */
  @NonNull
  public final LinearLayout itemLay;

  @NonNull
  public final AutoFocusMarqueeTextView itemName;

  @NonNull
  public final TextView itemTime;

  private SmallItemMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLay,
      @NonNull AutoFocusMarqueeTextView itemName, @NonNull TextView itemTime) {
    this.rootView = rootView;
    this.itemLay = itemLay;
    this.itemName = itemName;
    this.itemTime = itemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the inflater leaves the view unattached; addView below
    // attaches it only when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.small_item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallItemMessageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    missingId: {
      LinearLayout itemLay = (LinearLayout) rootView;

      id = R.id.itemName;
      AutoFocusMarqueeTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // Reached only after itemName was found, so a missing itemTime is the one named in the
      // exception.
      id = R.id.itemTime;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      // itemLay and the first argument are the same view.
      return new SmallItemMessageBinding((LinearLayout) rootView, itemLay, itemName, itemTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name from the previous line rather than the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
