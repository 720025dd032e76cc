/*
 * Inflates or wraps the vertical speaking indicator, another layout file that uses the same three
 * ids and field types as LargeViewSpeakingBinding. Code that reads imgSpeaking, tvCurrentGroupName
 * and tvSpeakerName can therefore fill either binding the same way. Both inflate methods pass the
 * inflated root to bind, which checks all three children before building the binding.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeViewSpeakingVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSpeaking;

  @NonNull
  public final TextView tvCurrentGroupName;

  @NonNull
  public final TextView tvSpeakerName;

  /**
   * Private, so bind is the only source of instances, after all three lookups succeed.
   */
  private LargeViewSpeakingVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSpeaking, @NonNull TextView tvCurrentGroupName,
      @NonNull TextView tvSpeakerName) {
    this.rootView = rootView;
    this.imgSpeaking = imgSpeaking;
    this.tvCurrentGroupName = tvCurrentGroupName;
    this.tvSpeakerName = tvSpeakerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeViewSpeakingVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeViewSpeakingVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the horizontal variant; the parent is used for layout
    // params, and addView needs it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.large_view_speaking_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeViewSpeakingVerticalBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // The lookup order is the same as in the horizontal binding, so a missing view is reported the
    // same way in both.
    missingId: {
      id = R.id.imgSpeaking;
      ImageView imgSpeaking = ViewBindings.findChildViewById(rootView, id);
      if (imgSpeaking == null) {
        break missingId;
      }

      id = R.id.tvCurrentGroupName;
      TextView tvCurrentGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentGroupName == null) {
        break missingId;
      }

      id = R.id.tvSpeakerName;
      TextView tvSpeakerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakerName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException otherwise, even if
      // every child was found.
      return new LargeViewSpeakingVerticalBinding((LinearLayout) rootView, imgSpeaking,
          tvCurrentGroupName, tvSpeakerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
