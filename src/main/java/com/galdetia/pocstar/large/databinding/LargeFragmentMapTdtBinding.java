/*
 * Binds the large_fragment_map_tdt layout, a LinearLayout root holding a BridgeWebView from the
 * jsbridge library, into an object exposing that web view as a final field. Inflation through
 * either overload ends in bind, which does the single lookup and throws a NullPointerException
 * naming the ID if the web view is absent.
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

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.galdetia.pocstar.large.R;

public final class LargeFragmentMapTdtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BridgeWebView webView;

  /**
   * Private; bind creates instances only once webView has been found.
   */
  private LargeFragmentMapTdtBinding(@NonNull LinearLayout rootView,
      @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeFragmentMapTdtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeFragmentMapTdtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so this method gets the layout root back; attachToParent true
    // then adds it and requires a non-null parent.
    View root = inflater.inflate(R.layout.large_fragment_map_tdt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeFragmentMapTdtBinding bind(@NonNull View rootView) {
    // Only one ID is searched, so a failure always names R.id.webView.
    int id;
    missingId: {
      id = R.id.webView;
      // The found view is taken as a BridgeWebView; if the view with this ID is of another type,
      // the assignment throws ClassCastException.
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new LargeFragmentMapTdtBinding((LinearLayout) rootView, webView);
    }
    // The resource name makes the exception identify the view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
