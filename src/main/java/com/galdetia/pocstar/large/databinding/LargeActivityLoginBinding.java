/*
 * Wraps the inflated login screen layout in an object that holds typed references to its views, so
 * callers don't have to search by id again. Either inflate method builds the view tree and hands
 * it to bind, which looks up each child by id and passes the results to the private constructor.
 * Every lookup except the login-type container must succeed, and the first one that fails stops
 * binding with an exception naming that id. The layout root must be a RelativeLayout, and it also
 * serves as the rlLogin field.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

/**
 * All fields are final and are set once by the private constructor, which only bind calls, so a
 * binding always matches the view tree it was built from.
 */
public final class LargeActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final CheckBox cbAuto;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout llAccount;

  /**
   * Not a child lookup: bind assigns the root view itself here, so rlLogin and getRoot() return
   * the same object.
   */
  @NonNull
  public final RelativeLayout rlLogin;

  /**
   * The only field here that may be null, so code reading it must check for absence first.
   */
  @Nullable
  public final RelativeLayout rvLoginType;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvAutoLogin;

  @NonNull
  public final TextView tvBar;

  @NonNull
  public final TextView tvChangeLoginWay;

  @NonNull
  public final TextView tvLoginSet;

  @NonNull
  public final TextView tvLoginStatus;

  private LargeActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnLogin,
      @NonNull CheckBox cbAuto, @NonNull EditText etAccount, @NonNull EditText etPassword,
      @NonNull ImageView imgLogo, @NonNull LinearLayout llAccount, @NonNull RelativeLayout rlLogin,
      @Nullable RelativeLayout rvLoginType, @NonNull TextView tv, @NonNull TextView tvAutoLogin,
      @NonNull TextView tvBar, @NonNull TextView tvChangeLoginWay, @NonNull TextView tvLoginSet,
      @NonNull TextView tvLoginStatus) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbAuto = cbAuto;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.imgLogo = imgLogo;
    this.llAccount = llAccount;
    this.rlLogin = rlLogin;
    this.rvLoginType = rvLoginType;
    this.tv = tv;
    this.tvAutoLogin = tvAutoLogin;
    this.tvBar = tvBar;
    this.tvChangeLoginWay = tvChangeLoginWay;
    this.tvLoginSet = tvLoginSet;
    this.tvLoginStatus = tvLoginStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that bind received and cast, so changes to it act on the displayed
    // layout directly.
    return rootView;
  }

  @NonNull
  public static LargeActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root belongs to no container, and the caller must
    // place it, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, which bind needs; a given parent is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.large_activity_login, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each failed required lookup breaks out of this labeled block, and id still holds the id that
    // failed, which the code after the block turns into the error message.
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cbAuto;
      CheckBox cbAuto = ViewBindings.findChildViewById(rootView, id);
      if (cbAuto == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.llAccount;
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given something other than a
      // RelativeLayout, before any later lookup runs.
      RelativeLayout rlLogin = (RelativeLayout) rootView;

      // Optional view, may be absent in some layout variants
      id = R.id.rvLoginType;
      RelativeLayout rvLoginType = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_auto_login;
      TextView tvAutoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoLogin == null) {
        break missingId;
      }

      id = R.id.tv_bar;
      TextView tvBar = ViewBindings.findChildViewById(rootView, id);
      if (tvBar == null) {
        break missingId;
      }

      id = R.id.tvChangeLoginWay;
      TextView tvChangeLoginWay = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLoginWay == null) {
        break missingId;
      }

      id = R.id.tvLoginSet;
      TextView tvLoginSet = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSet == null) {
        break missingId;
      }

      id = R.id.tvLoginStatus;
      TextView tvLoginStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginStatus == null) {
        break missingId;
      }

      return new LargeActivityLoginBinding((RelativeLayout) rootView, btnLogin, cbAuto, etAccount,
          etPassword, imgLogo, llAccount, rlLogin, rvLoginType, tv, tvAutoLogin, tvBar,
          tvChangeLoginWay, tvLoginSet, tvLoginStatus);
    }
    // Example: if the layout lacks tv, id equals R.id.tv when the block is left, getResourceName
    // gives text of the form package:id/tv, and the exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
