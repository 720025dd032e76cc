/*
 * Binds the fire-tip receiver layout: five marquee text views for address, description, level,
 * team and type, plus a confirm and a title text view under a LinearLayout root. inflate turns the
 * layout resource into a view tree and passes the root to bind. bind resolves all seven children
 * by ID in a fixed order before calling the private constructor. Because each field is assigned
 * once from a non-null lookup, a returned binding always has every view set. A missing child ends
 * binding with an exception instead.
 */
package com.galdetia.pocstar.small.databinding;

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
import com.galdetia.pocstar.small.R;

public final class SmallActivityFireTipReceiverBinding implements ViewBinding {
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

  /**
   * Only bind calls this, after confirming every argument is non-null.
   */
  private SmallActivityFireTipReceiverBinding(@NonNull LinearLayout rootView,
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
  public static SmallActivityFireTipReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallActivityFireTipReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view itself; the addView call below does, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.small_activity_fire_tip_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallActivityFireTipReceiverBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in declaration order, each setting id first. For example, if mtv_address
    // and mtv_desc are found but mtv_level is not, the break leaves id on mtv_level. The team,
    // type, confirm and title views are then never searched, and the error names mtv_level alone.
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

      // All seven children were found at this point; the cast still requires the root to be a
      // LinearLayout.
      return new SmallActivityFireTipReceiverBinding((LinearLayout) rootView, mtvAddress, mtvDesc,
          mtvLevel, mtvTeam, mtvType, tvConfirm, tvTitle);
    }
    // Reached only by a break, so id holds the ID of the one view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
