/*
 * Binds the man-down debug layout to a save button, a log check box, a title bar and four included
 * setting rows. The rows are held as nested LargeItemDebugBinding objects. inflate builds
 * R.layout.large_activity_debug_mandown and passes the new root to bind. bind looks up each child
 * in order, and either returns a complete binding or throws, naming the first child it could not
 * find.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

/**
 * All fields are final and are filled by bind alone, so holders can rely on none of them being
 * null.
 */
public final class LargeActivityDebugMandownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox cbMandownLog;

  /**
   * The four ll* fields are nested bindings for included rows; their root views are reached
   * through each binding's getRoot.
   */
  @NonNull
  public final LargeItemDebugBinding llDiffTime;

  @NonNull
  public final LargeItemDebugBinding llHighValue;

  @NonNull
  public final LargeItemDebugBinding llLowValue;

  @NonNull
  public final LargeItemDebugBinding llRestTime;

  @NonNull
  public final RelativeLayout rlTitle;

  private LargeActivityDebugMandownBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull CheckBox cbMandownLog, @NonNull LargeItemDebugBinding llDiffTime,
      @NonNull LargeItemDebugBinding llHighValue, @NonNull LargeItemDebugBinding llLowValue,
      @NonNull LargeItemDebugBinding llRestTime, @NonNull RelativeLayout rlTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cbMandownLog = cbMandownLog;
    this.llDiffTime = llDiffTime;
    this.llHighValue = llHighValue;
    this.llLowValue = llLowValue;
    this.llRestTime = llRestTime;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityDebugMandownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityDebugMandownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching separately keeps the returned root as
    // the layout's own LinearLayout, which bind requires.
    View root = inflater.inflate(R.layout.large_activity_debug_mandown, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityDebugMandownBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups follow field order. If btnSave and cbMandownLog exist but llDiffTime does not, id
    // holds R.id.llDiffTime at the break, and the error names llDiffTime.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cbMandownLog;
      CheckBox cbMandownLog = ViewBindings.findChildViewById(rootView, id);
      if (cbMandownLog == null) {
        break missingId;
      }

      id = R.id.llDiffTime;
      View llDiffTime = ViewBindings.findChildViewById(rootView, id);
      if (llDiffTime == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it is always given an existing row; any
      // error it raises propagates before llHighValue is looked up.
      LargeItemDebugBinding binding_llDiffTime = LargeItemDebugBinding.bind(llDiffTime);

      id = R.id.llHighValue;
      View llHighValue = ViewBindings.findChildViewById(rootView, id);
      if (llHighValue == null) {
        break missingId;
      }
      LargeItemDebugBinding binding_llHighValue = LargeItemDebugBinding.bind(llHighValue);

      id = R.id.llLowValue;
      View llLowValue = ViewBindings.findChildViewById(rootView, id);
      if (llLowValue == null) {
        break missingId;
      }
      LargeItemDebugBinding binding_llLowValue = LargeItemDebugBinding.bind(llLowValue);

      id = R.id.llRestTime;
      View llRestTime = ViewBindings.findChildViewById(rootView, id);
      if (llRestTime == null) {
        break missingId;
      }
      LargeItemDebugBinding binding_llRestTime = LargeItemDebugBinding.bind(llRestTime);

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new LargeActivityDebugMandownBinding((LinearLayout) rootView, btnSave, cbMandownLog,
          binding_llDiffTime, binding_llHighValue, binding_llLowValue, binding_llRestTime, rlTitle);
    }
    // Converts the id kept at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
