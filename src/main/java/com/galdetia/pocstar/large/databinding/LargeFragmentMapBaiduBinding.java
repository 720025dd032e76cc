/*
 * Binds the large_fragment_map_baidu layout, a LinearLayout root containing a Baidu MapView, into
 * an object exposing that map as a final field. The inflate overloads build the hierarchy and
 * delegate to bind, which performs the single lookup and throws if the MapView is absent.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.galdetia.pocstar.large.R;

public final class LargeFragmentMapBaiduBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MapView baiduMapView;

  /**
   * Private; bind creates instances only after the MapView lookup succeeds.
   */
  private LargeFragmentMapBaiduBinding(@NonNull LinearLayout rootView,
      @NonNull MapView baiduMapView) {
    this.rootView = rootView;
    this.baiduMapView = baiduMapView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeFragmentMapBaiduBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeFragmentMapBaiduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the layout's own root; addView attaches it only on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.large_fragment_map_baidu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeFragmentMapBaiduBinding bind(@NonNull View rootView) {
    // With a single lookup, the failure path can only ever report R.id.baiduMapView.
    int id;
    missingId: {
      id = R.id.baiduMapView;
      MapView baiduMapView = ViewBindings.findChildViewById(rootView, id);
      if (baiduMapView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or the cast throws ClassCastException.
      return new LargeFragmentMapBaiduBinding((LinearLayout) rootView, baiduMapView);
    }
    // getResourceName turns the integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
