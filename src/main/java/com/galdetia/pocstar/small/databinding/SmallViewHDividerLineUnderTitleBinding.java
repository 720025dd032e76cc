/*
 * Gives a typed handle to the small_view_h_divider_line_under_title layout, a single View with no
 * children to resolve. inflate loads it, optionally adds it to a parent, and passes it to bind,
 * which only rejects a null root.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdetia.pocstar.small.R;

public final class SmallViewHDividerLineUnderTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SmallViewHDividerLineUnderTitleBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallViewHDividerLineUnderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallViewHDividerLineUnderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the addView below does the attaching, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.small_view_h_divider_line_under_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallViewHDividerLineUnderTitleBinding bind(@NonNull View rootView) {
    // This null check stands in for the ID lookups the other bindings do, so a null root fails
    // right away.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SmallViewHDividerLineUnderTitleBinding(rootView);
  }
}
