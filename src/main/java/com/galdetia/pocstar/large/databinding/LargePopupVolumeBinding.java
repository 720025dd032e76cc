/*
 * Gives typed access to a SeekBar and a TextView inside one inflated layout with a LinearLayout
 * root. Inflation through either inflate method ends in bind. Bind finds both views by id and
 * constructs the object only when both exist; otherwise it throws, naming the first missing one.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

/**
 * Holds the views of the large_popup_volume layout. Fields are set once and are never null, since
 * bind refuses to construct with a view missing.
 */
public final class LargePopupVolumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar sb;

  @NonNull
  public final TextView tvVolume;

  /**
   * Private; instances come from bind only, after both lookups succeed.
   */
  private LargePopupVolumeBinding(@NonNull LinearLayout rootView, @NonNull SeekBar sb,
      @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.sb = sb;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargePopupVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargePopupVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand afterwards, so the return value is always this
    // layout's root; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.large_popup_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargePopupVolumeBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.sb;
      SeekBar sb = ViewBindings.findChildViewById(rootView, id);
      if (sb == null) {
        break missingId;
      }

      // Looked up after sb, so when both are missing the error names sb.
      id = R.id.tvVolume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LargePopupVolumeBinding((LinearLayout) rootView, sb, tvVolume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
