/*
 * Binds the large_fragment_map_tianditu layout, a LinearLayout root with one
 * android.webkit.WebView child, into an object exposing that view as the final field baiduMapView.
 * The inflate overloads build the hierarchy and pass its root to bind. bind looks up the WebView
 * by R.id.baiduMapView and throws a NullPointerException naming that ID if it is absent.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeFragmentMapTiandituBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a WebView, not a map widget; the field name comes from the resource ID it is bound from.
   */
  @NonNull
  public final WebView baiduMapView;

  /**
   * Private; bind is the only caller, and only after a successful lookup.
   */
  private LargeFragmentMapTiandituBinding(@NonNull LinearLayout rootView,
      @NonNull WebView baiduMapView) {
    this.rootView = rootView;
    this.baiduMapView = baiduMapView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeFragmentMapTiandituBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeFragmentMapTiandituBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout parameters; attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.large_fragment_map_tianditu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeFragmentMapTiandituBinding bind(@NonNull View rootView) {
    // With one lookup, any failure reports R.id.baiduMapView.
    int id;
    missingId: {
      id = R.id.baiduMapView;
      WebView baiduMapView = ViewBindings.findChildViewById(rootView, id);
      if (baiduMapView == null) {
        break missingId;
      }

      // Requires the root passed in to be a LinearLayout, or ClassCastException is thrown.
      return new LargeFragmentMapTiandituBinding((LinearLayout) rootView, baiduMapView);
    }
    // getResourceName maps the numeric ID to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
