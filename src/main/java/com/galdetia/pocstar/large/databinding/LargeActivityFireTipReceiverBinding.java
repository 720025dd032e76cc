/*
 * Binds the fire tip receiver layout to typed references to its five marquee text views and two
 * plain text views. Both inflate methods end in bind, and bind can also be handed a root that is
 * already inflated. bind looks up every child by ID in a fixed order and builds an instance only
 * once all seven are found, so a returned binding never holds a null field. The root must be a
 * RelativeLayout, because bind casts it to that type.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.AutoFocusMarqueeTextView;
import com.galdetia.pocstar.large.R;

public final class LargeActivityFireTipReceiverBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is reached only through getRoot, and its type matches the cast
   * in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  private LargeActivityFireTipReceiverBinding(@NonNull RelativeLayout rootView,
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityFireTipReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a root with no parent to size its layout parameters against,
    // and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityFireTipReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that this method decides whether to add the view itself. The
    // parent is still passed so that its layout parameters apply. If attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.large_activity_fire_tip_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityFireTipReceiverBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id naming the first view
    // not found. For example, if mtv_address is found but mtv_desc is not, the message names
    // mtv_desc and the last five IDs are never checked.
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

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new LargeActivityFireTipReceiverBinding((RelativeLayout) rootView, mtvAddress, mtvDesc,
          mtvLevel, mtvTeam, mtvType, tvConfirm, tvTitle);
    }
    // Turns the numeric ID left by the break into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
