/*
 * Binds the small_view_states_marquee layout: a LinearLayout root, also exposed as statesLay, that
 * contains a lock icon, an inner text container, two TextViews and an auto-focusing marquee text
 * view. inflate loads the layout and passes its root to bind, which looks up each child by ID and
 * builds the binding only when all five are present.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.AutoFocusMarqueeTextView;
import com.galdetia.pocstar.small.R;

public final class SmallViewStatesMarqueeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAes256Lock;

  @NonNull
  public final LinearLayout llStatesText;

  @NonNull
  public final TextView statesAction;

  @NonNull
  public final LinearLayout statesLay;

  @NonNull
  public final TextView statesReturn;

  @NonNull
  public final AutoFocusMarqueeTextView statesText;

  private SmallViewStatesMarqueeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAes256Lock, @NonNull LinearLayout llStatesText,
      @NonNull TextView statesAction, @NonNull LinearLayout statesLay,
      @NonNull TextView statesReturn, @NonNull AutoFocusMarqueeTextView statesText) {
    this.rootView = rootView;
    this.ivAes256Lock = ivAes256Lock;
    this.llStatesText = llStatesText;
    this.statesAction = statesAction;
    this.statesLay = statesLay;
    this.statesReturn = statesReturn;
    this.statesText = statesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallViewStatesMarqueeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallViewStatesMarqueeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the inflater layout params, and the addView below does the attaching,
    // so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.small_view_states_marquee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallViewStatesMarqueeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order (ivAes256Lock, llStatesText, statesAction, statesReturn,
    // statesText), and each assigns id first, so a break leaves id on the first missing child; if
    // only statesReturn were absent, the first three lookups succeed and the error names
    // statesReturn.
    missingId: {
      id = R.id.ivAes256Lock;
      ImageView ivAes256Lock = ViewBindings.findChildViewById(rootView, id);
      if (ivAes256Lock == null) {
        break missingId;
      }

      id = R.id.llStatesText;
      LinearLayout llStatesText = ViewBindings.findChildViewById(rootView, id);
      if (llStatesText == null) {
        break missingId;
      }

      id = R.id.statesAction;
      TextView statesAction = ViewBindings.findChildViewById(rootView, id);
      if (statesAction == null) {
        break missingId;
      }

      // statesLay is the root itself rather than a looked-up child, so it needs no null check, and
      // a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout statesLay = (LinearLayout) rootView;

      id = R.id.statesReturn;
      TextView statesReturn = ViewBindings.findChildViewById(rootView, id);
      if (statesReturn == null) {
        break missingId;
      }

      id = R.id.statesText;
      AutoFocusMarqueeTextView statesText = ViewBindings.findChildViewById(rootView, id);
      if (statesText == null) {
        break missingId;
      }

      return new SmallViewStatesMarqueeBinding((LinearLayout) rootView, ivAes256Lock, llStatesText,
          statesAction, statesLay, statesReturn, statesText);
    }
    // getResourceName turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
