/*
 * Wraps the large_fragment_map_google layout's LinearLayout root, the only view it exposes. The
 * inflate overloads build the hierarchy and delegate to bind, which checks no children and just
 * casts the root.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdetia.pocstar.large.R;

public final class LargeFragmentMapGoogleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LargeFragmentMapGoogleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeFragmentMapGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout parameters; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeFragmentMapGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.large_fragment_map_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeFragmentMapGoogleBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only null guard; it fails
    // immediately instead of storing a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root passed in is not a LinearLayout.
    return new LargeFragmentMapGoogleBinding((LinearLayout) rootView);
  }
}
