/*
 * Gives typed references to five child views of one inflated layout whose root is a
 * RelativeLayout. Both inflate methods pass their freshly inflated root to bind. Bind resolves
 * each child by id and only then constructs the object; a missing child throws with its resource
 * name.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.MsgView;
import com.galdetia.pocstar.large.R;

/**
 * Holds the views of the large_layout_msg_title layout. Fields are set once and are never null,
 * since bind refuses to construct with a view missing.
 */
public final class LargeLayoutMsgTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final RelativeLayout layoutRight;

  @NonNull
  public final MsgView msgTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; every instance comes from bind once all five views are found.
   */
  private LargeLayoutMsgTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgRight, @NonNull RelativeLayout layoutRight, @NonNull MsgView msgTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgRight = imgRight;
    this.layoutRight = layoutRight;
    this.msgTip = msgTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeLayoutMsgTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; callers add the root to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeLayoutMsgTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root afterwards, so the returned view is
    // always the layout root that bind casts.
    View root = inflater.inflate(R.layout.large_layout_msg_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeLayoutMsgTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgRight;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.layoutRight;
      RelativeLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      // The XML id is msg_tip, with underscores unlike the other ids here; the camel-case field
      // msgTip is derived from it.
      id = R.id.msg_tip;
      MsgView msgTip = ViewBindings.findChildViewById(rootView, id);
      if (msgTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a different root type throws ClassCastException
      // only after every lookup has passed.
      return new LargeLayoutMsgTitleBinding((RelativeLayout) rootView, imgBack, imgRight,
          layoutRight, msgTip, tvTitle);
    }
    // Runs only after a break, when id names the failed view, so a missing tvTitle gives a message
    // ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
