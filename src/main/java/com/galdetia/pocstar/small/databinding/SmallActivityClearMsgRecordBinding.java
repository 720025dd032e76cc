/*
 * Binds the clear-message-record layout: a marquee tip text and cancel and confirm text views
 * under a LinearLayout root. Both inflate overloads create the view tree from the layout resource
 * and hand its root to bind. bind fetches each child by ID and returns a holder only when all
 * three exist. Otherwise it throws a NullPointerException naming the first absent ID.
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

public final class SmallActivityClearMsgRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoFocusMarqueeTextView afmtTip;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private SmallActivityClearMsgRecordBinding(@NonNull LinearLayout rootView,
      @NonNull AutoFocusMarqueeTextView afmtTip, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.afmtTip = afmtTip;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallActivityClearMsgRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallActivityClearMsgRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the explicit addView below decide attachment. That
    // line needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.small_activity_clear_msg_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallActivityClearMsgRecordBinding bind(@NonNull View rootView) {
    int id;
    // The order here is afmtTip, tvCancel, tvConfirm. If afmtTip is found but tvCancel is not, the
    // break leaves id on tvCancel and tvConfirm is never searched.
    missingId: {
      id = R.id.afmtTip;
      AutoFocusMarqueeTextView afmtTip = ViewBindings.findChildViewById(rootView, id);
      if (afmtTip == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new SmallActivityClearMsgRecordBinding((LinearLayout) rootView, afmtTip, tvCancel,
          tvConfirm);
    }
    // The int ID in id is turned into its resource name, so the message shows a readable name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
