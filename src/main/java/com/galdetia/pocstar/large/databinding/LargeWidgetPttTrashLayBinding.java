/*
 * Inflates or wraps a layout whose RelativeLayout root holds a single FrameLayout, trashBack, and
 * exposes that frame. Both inflate methods pass the inflated root to bind, which looks up the one
 * child and either builds the binding or throws, naming the missing id.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeWidgetPttTrashLayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout trashBack;

  private LargeWidgetPttTrashLayBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout trashBack) {
    this.rootView = rootView;
    this.trashBack = trashBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeWidgetPttTrashLayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated view detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeWidgetPttTrashLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; when attachToParent is true it must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.large_widget_ptt_trash_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeWidgetPttTrashLayBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // The lookup uses the underscore id trash_back, which differs in spelling from the field name
    // trashBack.
    missingId: {
      id = R.id.trash_back;
      FrameLayout trashBack = ViewBindings.findChildViewById(rootView, id);
      if (trashBack == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after the lookup succeeds; any other root type throws
      // ClassCastException.
      return new LargeWidgetPttTrashLayBinding((RelativeLayout) rootView, trashBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
