/*
 * Binds the large_activity_recorder_settingvoice layout. inflate creates the tree under an
 * optional parent, and bind looks up ivback, sb_progress and tvtitle in that order. It throws a
 * NullPointerException for the first one absent, or returns an immutable binding of all three with
 * the LinearLayout root.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeActivityRecorderSettingvoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivback;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TextView tvtitle;

  /**
   * Only bind calls this, so each argument has already been checked for null.
   */
  private LargeActivityRecorderSettingvoiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivback, @NonNull SeekBar sbProgress, @NonNull TextView tvtitle) {
    this.rootView = rootView;
    this.ivback = ivback;
    this.sbProgress = sbProgress;
    this.tvtitle = tvtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityRecorderSettingvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityRecorderSettingvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, so that addView below is the single
    // place the root joins the parent; with a null parent that call fails.
    View root = inflater.inflate(R.layout.large_activity_recorder_settingvoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityRecorderSettingvoiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivback;
      ImageView ivback = ViewBindings.findChildViewById(rootView, id);
      if (ivback == null) {
        break missingId;
      }

      // R.id.sb_progress is also the id the video play binding looks up; each binding searches
      // only under its own root, so the two do not clash.
      id = R.id.sb_progress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tvtitle;
      TextView tvtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvtitle == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root type fails this cast.
      return new LargeActivityRecorderSettingvoiceBinding((LinearLayout) rootView, ivback,
          sbProgress, tvtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
