/*
 * Binds the font settings layout to its title bar and two scale text views, named tvDefaultScale
 * and tvZoomScale. The inflate methods create the view tree and pass it to bind, which finds the
 * three children by ID and wraps them, together with the LinearLayout root, in one instance. A
 * missing child stops bind with an exception that names it.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeActivityFontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvDefaultScale;

  @NonNull
  public final TextView tvZoomScale;

  private LargeActivityFontBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvDefaultScale,
      @NonNull TextView tvZoomScale) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.tvDefaultScale = tvDefaultScale;
    this.tvZoomScale = tvZoomScale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach set to false so that the attachToParent flag alone
    // controls adding the view. That flag needs a non-null parent.
    View root = inflater.inflate(R.layout.large_activity_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityFontBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so if tvZoomScale alone is missing, the code below reports
    // tvZoomScale after rlTitle and tvDefaultScale were found.
    missingId: {
      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvDefaultScale;
      TextView tvDefaultScale = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultScale == null) {
        break missingId;
      }

      id = R.id.tvZoomScale;
      TextView tvZoomScale = ViewBindings.findChildViewById(rootView, id);
      if (tvZoomScale == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new LargeActivityFontBinding((LinearLayout) rootView, rlTitle, tvDefaultScale,
          tvZoomScale);
    }
    // Gives the full resource name of the first missing ID, for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
