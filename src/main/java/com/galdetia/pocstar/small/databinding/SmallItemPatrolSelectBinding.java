/*
 * Holds typed references to the views of the small_item_patrol_select layout. Both inflate
 * overloads load the layout and pass its root to bind, which finds the marquee text child by ID
 * and wraps the root; the root LinearLayout itself also serves as itemLay.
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

public final class SmallItemPatrolSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLay;

  @NonNull
  public final AutoFocusMarqueeTextView itemName;

  private SmallItemPatrolSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLay,
      @NonNull AutoFocusMarqueeTextView itemName) {
    this.rootView = rootView;
    this.itemLay = itemLay;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallItemPatrolSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallItemPatrolSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.small_item_patrol_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallItemPatrolSelectBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this labeled block, and id still holds the ID last looked up,
    // so the exception below names the view that was absent.
    missingId: {
      // The root is cast directly, so a root that is not a LinearLayout fails here with
      // ClassCastException, not with the missing-view error.
      LinearLayout itemLay = (LinearLayout) rootView;

      id = R.id.itemName;
      AutoFocusMarqueeTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      return new SmallItemPatrolSelectBinding((LinearLayout) rootView, itemLay, itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
