/*
 * Binds the large_activity_show_log layout, with its four buttons, an EditText and a title bar, to
 * typed fields. inflate inflates the layout without attaching it, attaches it only on request,
 * then passes the root to bind. bind finds all six views in order and throws on the first missing
 * one, so a returned binding has every field set.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

/**
 * Only bind can create instances. The fields are final and refer to one inflated tree.
 */
public final class LargeActivityShowLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final EditText etLog;

  @NonNull
  public final RelativeLayout rlTitle;

  private LargeActivityShowLogBinding(@NonNull LinearLayout rootView, @NonNull Button btnClear,
      @NonNull Button btnSave, @NonNull Button btnStart, @NonNull Button btnStop,
      @NonNull EditText etLog, @NonNull RelativeLayout rlTitle) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnSave = btnSave;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.etLog = etLog;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityShowLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityShowLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent. parent is still used to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.large_activity_show_log, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, since the constructor call casts rootView. If btnSave and
   * etLog are both missing, the exception names btnSave because it is checked first.
   */
  @NonNull
  public static LargeActivityShowLogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnClear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btnStop;
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.etLog;
      EditText etLog = ViewBindings.findChildViewById(rootView, id);
      if (etLog == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      return new LargeActivityShowLogBinding((LinearLayout) rootView, btnClear, btnSave, btnStart,
          btnStop, etLog, rlTitle);
    }
    // Formats the failing id as its full resource name so the message names the view, for example
    // one ending in :id/etLog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
