/*
 * Binds the large_activity_setting layout to typed fields for its buttons, rows, labels, images
 * and containers. Either inflate overload inflates the layout and hands its root to bind. bind
 * looks up each child by id in a fixed order and passes them all to the private constructor. Every
 * view field except ivAccountEnter is null-checked before construction, so a binding that exists
 * has all of them set. The object holds only these view references and no other state.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.RowView;
import com.galdetia.pocstar.large.R;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate. The
 * fields are final, so a binding refers to one inflated view tree for its whole life.
 */
public final class LargeActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final ImageView cbAutoBoot;

  @NonNull
  public final CheckBox cbFallDown;

  @NonNull
  public final ImageView imgHead;

  /**
   * This may be null after bind, so callers must check it before use. Every other view field is
   * guaranteed non-null once bind returns.
   */
  @Nullable
  public final ImageView ivAccountEnter;

  @NonNull
  public final ImageView ivFallDown;

  @NonNull
  public final ImageView ivRestart;

  @NonNull
  public final RelativeLayout rlFallDown;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlRestart;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RowView rvBackground;

  @NonNull
  public final RowView rvClear;

  @NonNull
  public final RowView rvDevices;

  @NonNull
  public final RowView rvFeedback;

  @NonNull
  public final RowView rvFont;

  @NonNull
  public final RowView rvLoginType;

  @NonNull
  public final RowView rvNettest;

  @NonNull
  public final RowView rvNetworkConnectionQuality;

  @NonNull
  public final RowView rvNetworkSpeedAndTraffic;

  @NonNull
  public final RowView rvPwd;

  @NonNull
  public final RowView rvRunTime;

  @NonNull
  public final RowView rvSetting;

  @NonNull
  public final RowView rvSos;

  @NonNull
  public final RowView rvStoragePath;

  @NonNull
  public final RowView rvVersion;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvFallDown;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSelfStartup;

  /**
   * Only stores the references. All lookups and null checks happen in bind, which is the sole
   * caller.
   */
  private LargeActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogout,
      @NonNull ImageView cbAutoBoot, @NonNull CheckBox cbFallDown, @NonNull ImageView imgHead,
      @Nullable ImageView ivAccountEnter, @NonNull ImageView ivFallDown, @NonNull ImageView ivRestart,
      @NonNull RelativeLayout rlFallDown, @NonNull RelativeLayout rlInfo,
      @NonNull RelativeLayout rlRestart, @NonNull RelativeLayout rlTitle,
      @NonNull RowView rvBackground, @NonNull RowView rvClear, @NonNull RowView rvDevices,
      @NonNull RowView rvFeedback, @NonNull RowView rvFont, @NonNull RowView rvLoginType,
      @NonNull RowView rvNettest, @NonNull RowView rvNetworkConnectionQuality,
      @NonNull RowView rvNetworkSpeedAndTraffic, @NonNull RowView rvPwd, @NonNull RowView rvRunTime,
      @NonNull RowView rvSetting, @NonNull RowView rvSos, @NonNull RowView rvStoragePath,
      @NonNull RowView rvVersion, @NonNull TextView tvAccount, @NonNull TextView tvFallDown,
      @NonNull TextView tvName, @NonNull TextView tvSelfStartup) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.cbAutoBoot = cbAutoBoot;
    this.cbFallDown = cbFallDown;
    this.imgHead = imgHead;
    this.ivAccountEnter = ivAccountEnter;
    this.ivFallDown = ivFallDown;
    this.ivRestart = ivRestart;
    this.rlFallDown = rlFallDown;
    this.rlInfo = rlInfo;
    this.rlRestart = rlRestart;
    this.rlTitle = rlTitle;
    this.rvBackground = rvBackground;
    this.rvClear = rvClear;
    this.rvDevices = rvDevices;
    this.rvFeedback = rvFeedback;
    this.rvFont = rvFont;
    this.rvLoginType = rvLoginType;
    this.rvNettest = rvNettest;
    this.rvNetworkConnectionQuality = rvNetworkConnectionQuality;
    this.rvNetworkSpeedAndTraffic = rvNetworkSpeedAndTraffic;
    this.rvPwd = rvPwd;
    this.rvRunTime = rvRunTime;
    this.rvSetting = rvSetting;
    this.rvSos = rvSos;
    this.rvStoragePath = rvStoragePath;
    this.rvVersion = rvVersion;
    this.tvAccount = tvAccount;
    this.tvFallDown = tvFallDown;
    this.tvName = tvName;
    this.tvSelfStartup = tvSelfStartup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so this is the view to place into a
    // hierarchy.
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no layout params from a container and is not
   * attached. The caller must add it to a hierarchy itself.
   */
  @NonNull
  public static LargeActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. Passing false keeps the
    // inflater from attaching it, so inflate returns the layout's own root rather than parent, and
    // bind receives the right view.
    View root = inflater.inflate(R.layout.large_activity_setting, parent, false);
    // Attachment happens here instead. With attachToParent true, parent must be non-null, because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root, or the cast at construction throws
   * ClassCastException. The lookup order decides which id is reported when several views are
   * missing. For example, if both rvFont and tvName are absent, only rvFont is named, since it is
   * checked first.
   */
  @NonNull
  public static LargeActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Running to the end of the block without a break returns the binding, so the code after the
    // block runs only when a view is missing.
    missingId: {
      // id is reassigned before each lookup, so at a break it still holds the id that failed.
      id = R.id.btnLogout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.cbAutoBoot;
      ImageView cbAutoBoot = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoBoot == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is cbFallDown. An error for this view
      // therefore names cb_fall_down, not the field name.
      id = R.id.cb_fall_down;
      CheckBox cbFallDown = ViewBindings.findChildViewById(rootView, id);
      if (cbFallDown == null) {
        break missingId;
      }

      id = R.id.imgHead;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      // Optional view: absent in some layout variants.
      id = R.id.ivAccountEnter;
      // There is no null check here, so a missing ivAccountEnter neither breaks out nor affects
      // the id reported later. The next lookup overwrites id straight away.
      ImageView ivAccountEnter = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_fall_down;
      ImageView ivFallDown = ViewBindings.findChildViewById(rootView, id);
      if (ivFallDown == null) {
        break missingId;
      }

      id = R.id.iv_restart;
      ImageView ivRestart = ViewBindings.findChildViewById(rootView, id);
      if (ivRestart == null) {
        break missingId;
      }

      id = R.id.rl_fall_down;
      RelativeLayout rlFallDown = ViewBindings.findChildViewById(rootView, id);
      if (rlFallDown == null) {
        break missingId;
      }

      id = R.id.rlInfo;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rlRestart;
      RelativeLayout rlRestart = ViewBindings.findChildViewById(rootView, id);
      if (rlRestart == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rvBackground;
      RowView rvBackground = ViewBindings.findChildViewById(rootView, id);
      if (rvBackground == null) {
        break missingId;
      }

      id = R.id.rvClear;
      RowView rvClear = ViewBindings.findChildViewById(rootView, id);
      if (rvClear == null) {
        break missingId;
      }

      id = R.id.rvDevices;
      RowView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.rvFeedback;
      RowView rvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedback == null) {
        break missingId;
      }

      id = R.id.rvFont;
      RowView rvFont = ViewBindings.findChildViewById(rootView, id);
      if (rvFont == null) {
        break missingId;
      }

      id = R.id.rvLoginType;
      RowView rvLoginType = ViewBindings.findChildViewById(rootView, id);
      if (rvLoginType == null) {
        break missingId;
      }

      id = R.id.rvNettest;
      RowView rvNettest = ViewBindings.findChildViewById(rootView, id);
      if (rvNettest == null) {
        break missingId;
      }

      id = R.id.rvNetworkConnectionQuality;
      RowView rvNetworkConnectionQuality = ViewBindings.findChildViewById(rootView, id);
      if (rvNetworkConnectionQuality == null) {
        break missingId;
      }

      id = R.id.rvNetworkSpeedAndTraffic;
      RowView rvNetworkSpeedAndTraffic = ViewBindings.findChildViewById(rootView, id);
      if (rvNetworkSpeedAndTraffic == null) {
        break missingId;
      }

      id = R.id.rvPwd;
      RowView rvPwd = ViewBindings.findChildViewById(rootView, id);
      if (rvPwd == null) {
        break missingId;
      }

      id = R.id.rvRunTime;
      RowView rvRunTime = ViewBindings.findChildViewById(rootView, id);
      if (rvRunTime == null) {
        break missingId;
      }

      id = R.id.rvSetting;
      RowView rvSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvSetting == null) {
        break missingId;
      }

      id = R.id.rvSos;
      RowView rvSos = ViewBindings.findChildViewById(rootView, id);
      if (rvSos == null) {
        break missingId;
      }

      id = R.id.rvStoragePath;
      RowView rvStoragePath = ViewBindings.findChildViewById(rootView, id);
      if (rvStoragePath == null) {
        break missingId;
      }

      id = R.id.rvVersion;
      RowView rvVersion = ViewBindings.findChildViewById(rootView, id);
      if (rvVersion == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_fall_down;
      TextView tvFallDown = ViewBindings.findChildViewById(rootView, id);
      if (tvFallDown == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_self_startup;
      TextView tvSelfStartup = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfStartup == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The cast assumes the layout's root is a
      // LinearLayout.
      return new LargeActivitySettingBinding((LinearLayout) rootView, btnLogout, cbAutoBoot,
          cbFallDown, imgHead, ivAccountEnter, ivFallDown, ivRestart, rlFallDown, rlInfo,
          rlRestart, rlTitle, rvBackground, rvClear, rvDevices, rvFeedback, rvFont, rvLoginType,
          rvNettest, rvNetworkConnectionQuality, rvNetworkSpeedAndTraffic, rvPwd, rvRunTime,
          rvSetting, rvSos, rvStoragePath, rvVersion, tvAccount, tvFallDown, tvName, tvSelfStartup);
    }
    // getResourceName gives the full package:type/entry name, so a missing rlTitle yields a
    // message ending in :id/rlTitle rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
