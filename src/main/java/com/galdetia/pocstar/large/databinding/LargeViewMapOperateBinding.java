/*
 * Inflates or wraps the map control strip and exposes its change-map, zoom-in, location and
 * zoom-out controls. Each inflate method passes the inflated root to bind, which looks up the four
 * children in a fixed order. The binding is built only if all four are found; otherwise bind
 * throws with the first missing id.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeViewMapOperateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgChangeMap;

  @NonNull
  public final ImageView imgIn;

  /**
   * Unlike the other three controls, which are ImageViews, this is an ImageButton. The layout must
   * declare that type or the typed lookup in bind will not match.
   */
  @NonNull
  public final ImageButton imgLocation;

  @NonNull
  public final ImageView imgOut;

  /**
   * Private, so only bind creates instances after all four controls are found.
   */
  private LargeViewMapOperateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgChangeMap, @NonNull ImageView imgIn, @NonNull ImageButton imgLocation,
      @NonNull ImageView imgOut) {
    this.rootView = rootView;
    this.imgChangeMap = imgChangeMap;
    this.imgIn = imgIn;
    this.imgLocation = imgLocation;
    this.imgOut = imgOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeViewMapOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the strip is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeViewMapOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the parent only shapes layout params. With attachToParent
    // true it must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.large_view_map_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeViewMapOperateBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // The checks run from imgChangeMap through imgOut. If imgIn and imgOut are both absent, the
    // exception names imgIn.
    missingId: {
      id = R.id.imgChangeMap;
      ImageView imgChangeMap = ViewBindings.findChildViewById(rootView, id);
      if (imgChangeMap == null) {
        break missingId;
      }

      id = R.id.imgIn;
      ImageView imgIn = ViewBindings.findChildViewById(rootView, id);
      if (imgIn == null) {
        break missingId;
      }

      id = R.id.imgLocation;
      ImageButton imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.imgOut;
      ImageView imgOut = ViewBindings.findChildViewById(rootView, id);
      if (imgOut == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after all lookups
      // have passed.
      return new LargeViewMapOperateBinding((LinearLayout) rootView, imgChangeMap, imgIn,
          imgLocation, imgOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
