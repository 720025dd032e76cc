/*
 * Binds the nine child views of the large_activity_user_password_modify layout to final fields
 * under a LinearLayout root. They are three EditText fields, three ImageViews, a LinearLayout, a
 * RelativeLayout and a TextView. bind resolves each id in turn, and the private constructor is
 * reached only after all nine are found, so every field of a returned instance is non-null. The
 * inflate overloads create the tree and delegate to bind.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeActivityUserPasswordModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPwdConfirm;

  @NonNull
  public final EditText etPwdNew;

  @NonNull
  public final EditText etPwdOld;

  @NonNull
  public final ImageView imgEyeConfrom;

  @NonNull
  public final ImageView imgEyeNew;

  @NonNull
  public final ImageView imgEyeOld;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvPasswordOld;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private LargeActivityUserPasswordModifyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPwdConfirm, @NonNull EditText etPwdNew, @NonNull EditText etPwdOld,
      @NonNull ImageView imgEyeConfrom, @NonNull ImageView imgEyeNew, @NonNull ImageView imgEyeOld,
      @NonNull LinearLayout llSave, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvPasswordOld) {
    this.rootView = rootView;
    this.etPwdConfirm = etPwdConfirm;
    this.etPwdNew = etPwdNew;
    this.etPwdOld = etPwdOld;
    this.imgEyeConfrom = imgEyeConfrom;
    this.imgEyeNew = imgEyeNew;
    this.imgEyeOld = imgEyeOld;
    this.llSave = llSave;
    this.rlTitle = rlTitle;
    this.tvPasswordOld = tvPasswordOld;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityUserPasswordModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container to build the root's layout params from, and
    // the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityUserPasswordModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_activity_user_password_modify, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null one with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityUserPasswordModifyBinding bind(@NonNull View rootView) {
    int id;
    // The three EditText ids are checked first, then the three ImageView ids, llSave, rlTitle and
    // tv_password_old. The first null result breaks out with id still set to it.
    missingId: {
      id = R.id.etPwdConfirm;
      EditText etPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPwdConfirm == null) {
        break missingId;
      }

      id = R.id.etPwdNew;
      EditText etPwdNew = ViewBindings.findChildViewById(rootView, id);
      if (etPwdNew == null) {
        break missingId;
      }

      id = R.id.etPwdOld;
      EditText etPwdOld = ViewBindings.findChildViewById(rootView, id);
      if (etPwdOld == null) {
        break missingId;
      }

      id = R.id.imgEyeConfrom;
      ImageView imgEyeConfrom = ViewBindings.findChildViewById(rootView, id);
      if (imgEyeConfrom == null) {
        break missingId;
      }

      id = R.id.imgEyeNew;
      ImageView imgEyeNew = ViewBindings.findChildViewById(rootView, id);
      if (imgEyeNew == null) {
        break missingId;
      }

      id = R.id.imgEyeOld;
      ImageView imgEyeOld = ViewBindings.findChildViewById(rootView, id);
      if (imgEyeOld == null) {
        break missingId;
      }

      id = R.id.llSave;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // The layout id tv_password_old maps to the field tvPasswordOld; only the field name is
      // camel-cased, and the lookup uses the layout's own name.
      id = R.id.tv_password_old;
      TextView tvPasswordOld = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordOld == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, else ClassCastException.
      return new LargeActivityUserPasswordModifyBinding((LinearLayout) rootView, etPwdConfirm,
          etPwdNew, etPwdOld, imgEyeConfrom, imgEyeNew, imgEyeOld, llSave, rlTitle, tvPasswordOld);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // No partially bound instance is ever created; the caller gets this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
