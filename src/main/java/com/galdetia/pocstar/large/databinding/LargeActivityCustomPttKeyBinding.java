/*
 * Binds a small layout whose RelativeLayout root holds two required children, a RelativeLayout
 * stored as ivClose and a TextView stored as tvRemove. Inflation and bind follow the same path as
 * the other bindings: both IDs are resolved before the instance is built. If either is absent,
 * bind throws naming the first missing one.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeActivityCustomPttKeyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as RelativeLayout; if the view with this ID is some other class, the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout ivClose;

  @NonNull
  public final TextView tvRemove;

  private LargeActivityCustomPttKeyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ivClose, @NonNull TextView tvRemove) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvRemove = tvRemove;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityCustomPttKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityCustomPttKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attachment happens through addView so
    // that bind receives the layout's own root.
    View root = inflater.inflate(R.layout.large_activity_custom_ptt_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityCustomPttKeyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only two lookups, if ivClose is missing, tvRemove is never searched and the message
    // names ivClose.
    missingId: {
      id = R.id.ivClose;
      RelativeLayout ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvRemove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      return new LargeActivityCustomPttKeyBinding((RelativeLayout) rootView, ivClose, tvRemove);
    }
    // Converts the failed numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
