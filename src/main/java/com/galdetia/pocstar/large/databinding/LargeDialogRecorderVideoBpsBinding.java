/*
 * Binds the large_dialog_recorder_video_bps layout, a ScrollView root holding three LinearLayout
 * rows and three RadioButtons named high, low and middle, into final public fields. The
 * single-argument inflate delegates to the three-argument one, which inflates and optionally
 * attaches before calling bind. bind resolves each child once and throws if one is missing, so
 * every constructed instance has all six fields non-null.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeDialogRecorderVideoBpsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llhigh;

  @NonNull
  public final LinearLayout lllow;

  @NonNull
  public final LinearLayout llmiddle;

  @NonNull
  public final RadioButton rbhigh;

  @NonNull
  public final RadioButton rblow;

  @NonNull
  public final RadioButton rbmiddle;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view.
   */
  private LargeDialogRecorderVideoBpsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout llhigh, @NonNull LinearLayout lllow, @NonNull LinearLayout llmiddle,
      @NonNull RadioButton rbhigh, @NonNull RadioButton rblow, @NonNull RadioButton rbmiddle) {
    this.rootView = rootView;
    this.llhigh = llhigh;
    this.lllow = lllow;
    this.llmiddle = llmiddle;
    this.rbhigh = rbhigh;
    this.rblow = rblow;
    this.rbmiddle = rbmiddle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeDialogRecorderVideoBpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeDialogRecorderVideoBpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for it; attaching is
    // done separately below, so a null parent is fine only when attachToParent is false.
    View root = inflater.inflate(R.layout.large_dialog_recorder_video_bps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeDialogRecorderVideoBpsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched for; the labeled block below relies on it to report
    // which view was missing.
    int id;
    missingId: {
      // Order matters only for the error: the first absent view in this sequence, llhigh through
      // rbmiddle, is the one named in the exception.
      id = R.id.llhigh;
      LinearLayout llhigh = ViewBindings.findChildViewById(rootView, id);
      if (llhigh == null) {
        break missingId;
      }

      id = R.id.lllow;
      LinearLayout lllow = ViewBindings.findChildViewById(rootView, id);
      if (lllow == null) {
        break missingId;
      }

      id = R.id.llmiddle;
      LinearLayout llmiddle = ViewBindings.findChildViewById(rootView, id);
      if (llmiddle == null) {
        break missingId;
      }

      id = R.id.rbhigh;
      RadioButton rbhigh = ViewBindings.findChildViewById(rootView, id);
      if (rbhigh == null) {
        break missingId;
      }

      id = R.id.rblow;
      RadioButton rblow = ViewBindings.findChildViewById(rootView, id);
      if (rblow == null) {
        break missingId;
      }

      id = R.id.rbmiddle;
      RadioButton rbmiddle = ViewBindings.findChildViewById(rootView, id);
      if (rbmiddle == null) {
        break missingId;
      }

      // The root itself must be a ScrollView; any other root type fails here with
      // ClassCastException even when all six children exist.
      return new LargeDialogRecorderVideoBpsBinding((ScrollView) rootView, llhigh, lllow, llmiddle,
          rbhigh, rblow, rbmiddle);
    }
    // Reached only by a break; converting the ID to its resource name gives a message such as one
    // ending in id/rblow instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
