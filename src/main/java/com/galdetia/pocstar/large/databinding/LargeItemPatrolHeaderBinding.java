/*
 * Binds the patrol header item layout, a LinearLayout holding one text view kept in tvMonth.
 * inflate creates the layout and passes it to bind, which looks the text view up under the root.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeItemPatrolHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMonth;

  private LargeItemPatrolHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemPatrolHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemPatrolHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so the returned root
    // is always the layout's own root. Passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.large_item_patrol_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemPatrolHeaderBinding bind(@NonNull View rootView) {
    // With only one child to find, the check is inline instead of a labeled block, but the error
    // message has the same form.
    int id = R.id.tv_month;
    TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
    if (tvMonth == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LargeItemPatrolHeaderBinding((LinearLayout) rootView, tvMonth);
  }
}
