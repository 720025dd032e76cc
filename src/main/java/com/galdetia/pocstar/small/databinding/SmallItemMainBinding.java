/*
 * Binds the small_item_main layout, whose root is a FrameLayout holding an ImageView and two
 * TextViews, mainText and mainTip. bind finds all three children before casting the root, and the
 * inflate overloads feed their newly inflated tree into bind.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.small.R;

public final class SmallItemMainBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot() returns that type; unlike the LinearLayout bindings here,
   * no field aliases the root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView mainIcon;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView mainTip;

  private SmallItemMainBinding(@NonNull FrameLayout rootView, @NonNull ImageView mainIcon,
      @NonNull TextView mainText, @NonNull TextView mainTip) {
    this.rootView = rootView;
    this.mainIcon = mainIcon;
    this.mainText = mainText;
    this.mainTip = mainTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; if attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.small_item_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallItemMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    missingId: {
      // Checked in the order mainIcon, mainText, mainTip; the first missing one ends the block
      // with its id kept.
      id = R.id.mainIcon;
      ImageView mainIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainIcon == null) {
        break missingId;
      }

      id = R.id.mainText;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.mainTip;
      TextView mainTip = ViewBindings.findChildViewById(rootView, id);
      if (mainTip == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a FrameLayout fails
      // with a ClassCastException only when every child was found.
      return new SmallItemMainBinding((FrameLayout) rootView, mainIcon, mainText, mainTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
