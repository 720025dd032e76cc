/*
 * Binds the middle variant of the fire tip receiver layout, which has the same seven views as the
 * other variant but a LinearLayout root. The two inflate methods both hand their root to bind, and
 * bind resolves the children one by one. If any child is missing, bind throws instead of returning
 * a partly filled binding. Because the root is cast to LinearLayout, this binding cannot be used
 * with a layout whose root is of another type.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.AutoFocusMarqueeTextView;
import com.galdetia.pocstar.large.R;

public final class LargeActivityFireTipReceiverMiddleBinding implements ViewBinding {
  /**
   * Holds the layout root that getRoot returns. It has to be a LinearLayout, or bind throws.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoFocusMarqueeTextView mtvAddress;

  @NonNull
  public final AutoFocusMarqueeTextView mtvDesc;

  @NonNull
  public final AutoFocusMarqueeTextView mtvLevel;

  @NonNull
  public final AutoFocusMarqueeTextView mtvTeam;

  @NonNull
  public final AutoFocusMarqueeTextView mtvType;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private LargeActivityFireTipReceiverMiddleBinding(@NonNull LinearLayout rootView,
      @NonNull AutoFocusMarqueeTextView mtvAddress, @NonNull AutoFocusMarqueeTextView mtvDesc,
      @NonNull AutoFocusMarqueeTextView mtvLevel, @NonNull AutoFocusMarqueeTextView mtvTeam,
      @NonNull AutoFocusMarqueeTextView mtvType, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.mtvAddress = mtvAddress;
    this.mtvDesc = mtvDesc;
    this.mtvLevel = mtvLevel;
    this.mtvTeam = mtvTeam;
    this.mtvType = mtvType;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityFireTipReceiverMiddleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the returned root to
    // the view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityFireTipReceiverMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. Attaching happens below, and only when asked, so
    // a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.large_activity_fire_tip_receiver_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityFireTipReceiverMiddleBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the exception code with id still set. The
    // lookups run in the order address, desc, level, team, type, confirm, title, and that order
    // decides which ID is reported when several are missing.
    missingId: {
      id = R.id.mtv_address;
      AutoFocusMarqueeTextView mtvAddress = ViewBindings.findChildViewById(rootView, id);
      if (mtvAddress == null) {
        break missingId;
      }

      id = R.id.mtv_desc;
      AutoFocusMarqueeTextView mtvDesc = ViewBindings.findChildViewById(rootView, id);
      if (mtvDesc == null) {
        break missingId;
      }

      id = R.id.mtv_level;
      AutoFocusMarqueeTextView mtvLevel = ViewBindings.findChildViewById(rootView, id);
      if (mtvLevel == null) {
        break missingId;
      }

      id = R.id.mtv_team;
      AutoFocusMarqueeTextView mtvTeam = ViewBindings.findChildViewById(rootView, id);
      if (mtvTeam == null) {
        break missingId;
      }

      id = R.id.mtv_type;
      AutoFocusMarqueeTextView mtvType = ViewBindings.findChildViewById(rootView, id);
      if (mtvType == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null views.
      return new LargeActivityFireTipReceiverMiddleBinding((LinearLayout) rootView, mtvAddress,
          mtvDesc, mtvLevel, mtvTeam, mtvType, tvConfirm, tvTitle);
    }
    // Builds the error text from the resource name of the ID that failed, and reports it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
