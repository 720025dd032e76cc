/*
 * Binds the small_item_patrol layout: a LinearLayout root with two marquee text views, itemName
 * and itemStatus, and a TextView, itemTime. bind casts the root, checks the three children in that
 * order and returns a binding only when all are present. Both inflate overloads end in bind.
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

public final class SmallItemPatrolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view as rootView; bind fills it with the cast root.
   */
  @NonNull
  public final LinearLayout itemLay;

  @NonNull
  public final AutoFocusMarqueeTextView itemName;

  @NonNull
  public final AutoFocusMarqueeTextView itemStatus;

  @NonNull
  public final TextView itemTime;

  private SmallItemPatrolBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLay,
      @NonNull AutoFocusMarqueeTextView itemName, @NonNull AutoFocusMarqueeTextView itemStatus,
      @NonNull TextView itemTime) {
    this.rootView = rootView;
    this.itemLay = itemLay;
    this.itemName = itemName;
    this.itemStatus = itemStatus;
    this.itemTime = itemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallItemPatrolBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout params from the XML are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallItemPatrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.small_item_patrol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallItemPatrolBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    missingId: {
      // A non-LinearLayout root fails here with a ClassCastException before any child lookup runs.
      LinearLayout itemLay = (LinearLayout) rootView;

      id = R.id.itemName;
      AutoFocusMarqueeTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // If itemName exists but itemStatus does not, the block exits with id set to R.id.itemStatus
      // and itemTime is never searched.
      id = R.id.itemStatus;
      AutoFocusMarqueeTextView itemStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatus == null) {
        break missingId;
      }

      id = R.id.itemTime;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      return new SmallItemPatrolBinding((LinearLayout) rootView, itemLay, itemName, itemStatus,
          itemTime);
    }
    // The resource name ends in id/ followed by the entry name, such as id/itemStatus for that
    // case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
