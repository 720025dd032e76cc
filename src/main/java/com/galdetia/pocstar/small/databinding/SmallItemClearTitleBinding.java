/*
 * Binds the small_item_clear_title layout, a LinearLayout root with one marquee text view named
 * itemName. inflate creates the tree and passes it to bind, which fails with a
 * NullPointerException naming itemName when that view is absent.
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

public final class SmallItemClearTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final LinearLayout itemLay;

  @NonNull
  public final AutoFocusMarqueeTextView itemName;

  private SmallItemClearTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLay, @NonNull AutoFocusMarqueeTextView itemName) {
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
  public static SmallItemClearTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallItemClearTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added to it below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.small_item_clear_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallItemClearTitleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    missingId: {
      // Needs a LinearLayout root, otherwise a ClassCastException is thrown before itemName is
      // searched.
      LinearLayout itemLay = (LinearLayout) rootView;

      id = R.id.itemName;
      AutoFocusMarqueeTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      return new SmallItemClearTitleBinding((LinearLayout) rootView, itemLay, itemName);
    }
    // With a single lookup, id can only be R.id.itemName here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
