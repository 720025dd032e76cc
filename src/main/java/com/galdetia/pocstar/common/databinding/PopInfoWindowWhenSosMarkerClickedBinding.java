/*
 * Wraps the pop_info_window_when_sos_marker_clicked layout and exposes its seven TextViews
 * (altitude, coordinate, group, location, name, speed, time) as final non-null fields beside the
 * LinearLayout root. Either inflate overload inflates without attaching, optionally adds the root
 * to the parent, then hands it to bind. bind resolves the children one by one and either
 * constructs the binding with all seven or throws, so a caller never holds a partly filled
 * binding.
 */
package com.galdetia.pocstar.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.R;

/**
 * Holds the views of the pop_info_window_when_sos_marker_clicked layout. Fields are set once and
 * are never null, since bind refuses to construct with a view missing.
 */
public final class PopInfoWindowWhenSosMarkerClickedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAltitude;

  @NonNull
  public final TextView tvCoordinate;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance; the
   * argument order follows the alphabetical order of the fields.
   */
  private PopInfoWindowWhenSosMarkerClickedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAltitude, @NonNull TextView tvCoordinate, @NonNull TextView tvGroup,
      @NonNull TextView tvLocation, @NonNull TextView tvName, @NonNull TextView tvSpeed,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvAltitude = tvAltitude;
    this.tvCoordinate = tvCoordinate;
    this.tvGroup = tvGroup;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopInfoWindowWhenSosMarkerClickedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no ViewGroup to build LayoutParams from, so the root's own
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopInfoWindowWhenSosMarkerClickedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_info_window_when_sos_marker_clicked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopInfoWindowWhenSosMarkerClickedBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Lookups run in field order and stop at the first miss; if, say, tvLocation is absent,
    // tvName, tvSpeed and tvTime are never searched and the error names tvLocation.
    missingId: {
      id = R.id.tvAltitude;
      TextView tvAltitude = ViewBindings.findChildViewById(rootView, id);
      if (tvAltitude == null) {
        break missingId;
      }

      id = R.id.tvCoordinate;
      TextView tvCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (tvCoordinate == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast without a check, so it must be a LinearLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new PopInfoWindowWhenSosMarkerClickedBinding((LinearLayout) rootView, tvAltitude,
          tvCoordinate, tvGroup, tvLocation, tvName, tvSpeed, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
