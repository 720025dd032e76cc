/*
 * Inflates or wraps the map-marker layout and exposes its single marker image. Both inflate
 * methods feed the inflated root to bind, which looks up that one child and either builds the
 * binding or throws, naming the missing id.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeViewMapBaiduMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMapMarker;

  private LargeViewMapBaiduMarkerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMapMarker) {
    this.rootView = rootView;
    this.ivMapMarker = ivMapMarker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeViewMapBaiduMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the marker view is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeViewMapBaiduMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; when attachToParent is true, addView is called on
    // it, so it must then be non-null.
    View root = inflater.inflate(R.layout.large_view_map_baidu_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeViewMapBaiduMarkerBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Only one child is checked, so if ivMapMarker is present the block always reaches the return
    // and the throw below is skipped.
    missingId: {
      id = R.id.ivMapMarker;
      ImageView ivMapMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMapMarker == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout after the lookup succeeds; any other root type throws
      // ClassCastException.
      return new LargeViewMapBaiduMarkerBinding((RelativeLayout) rootView, ivMapMarker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
