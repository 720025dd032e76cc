/*
 * Gives a screen typed access to the large_activity_msg_session_modify layout, whose root is a
 * LinearLayout. inflate expands the layout without attaching it, adds it to a parent on request
 * and passes the root to bind. bind looks up the three required children and builds the binding,
 * or throws naming the first absent id.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.CommonEditTextViewGroup;

/**
 * Holds the views of the large_activity_msg_session_modify layout. Fields are set once and are
 * never null, since bind refuses to construct with a view missing.
 */
public final class LargeActivityMsgSessionModifyBinding implements ViewBinding {
  /**
   * Set from the view given to bind after a cast to LinearLayout, so the layout's top element must
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSessionNameSave;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * A custom view group from this module. A view of another class under vgSessionName fails at the
   * generic cast with ClassCastException.
   */
  @NonNull
  public final CommonEditTextViewGroup vgSessionName;

  private LargeActivityMsgSessionModifyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSessionNameSave, @NonNull RelativeLayout rlTitle,
      @NonNull CommonEditTextViewGroup vgSessionName) {
    this.rootView = rootView;
    this.llSessionNameSave = llSessionNameSave;
    this.rlTitle = rlTitle;
    this.vgSessionName = vgSessionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityMsgSessionModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityMsgSessionModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned, not the parent, because attachToRoot is false. The manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.large_activity_msg_session_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityMsgSessionModifyBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Because id is written before each lookup, it still holds the failing id when a break exits
    // the block.
    missingId: {
      id = R.id.llSessionNameSave;
      LinearLayout llSessionNameSave = ViewBindings.findChildViewById(rootView, id);
      if (llSessionNameSave == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.vgSessionName;
      CommonEditTextViewGroup vgSessionName = ViewBindings.findChildViewById(rootView, id);
      if (vgSessionName == null) {
        break missingId;
      }

      return new LargeActivityMsgSessionModifyBinding((LinearLayout) rootView, llSessionNameSave,
          rlTitle, vgSessionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
