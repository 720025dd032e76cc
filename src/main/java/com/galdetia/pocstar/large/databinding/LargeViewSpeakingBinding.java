/*
 * Inflates or wraps the large speaking indicator and exposes its speaking icon, current group name
 * and speaker name. Both inflate methods hand the inflated root to bind. Bind checks the three
 * children in order and builds the binding only if all of them exist; otherwise it throws with the
 * first missing id.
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

public final class LargeViewSpeakingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSpeaking;

  @NonNull
  public final TextView tvCurrentGroupName;

  @NonNull
  public final TextView tvSpeakerName;

  /**
   * Private, so instances come only from bind once all three views are found.
   */
  private LargeViewSpeakingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSpeaking,
      @NonNull TextView tvCurrentGroupName, @NonNull TextView tvSpeakerName) {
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
  public static LargeViewSpeakingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeViewSpeakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params. Attachment
    // happens manually below and needs a non-null parent.
    View root = inflater.inflate(R.layout.large_view_speaking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeViewSpeakingBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Checks imgSpeaking, then tvCurrentGroupName, then tvSpeakerName. If the last two are both
    // absent, the message names tvCurrentGroupName.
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

      // The root is cast to LinearLayout only here; any other root type throws ClassCastException.
      return new LargeViewSpeakingBinding((LinearLayout) rootView, imgSpeaking, tvCurrentGroupName,
          tvSpeakerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
