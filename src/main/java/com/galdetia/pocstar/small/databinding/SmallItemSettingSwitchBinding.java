/*
 * Binds the small_item_setting_switch layout: the root LinearLayout plus a CheckBox and a
 * MarqueeTextView found by ID. The inflate overloads load the layout and hand its root to bind,
 * which checks the children in a fixed order, ckSelected then tvName, and throws on the first one
 * absent.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.MarqueeTextView;
import com.galdetia.pocstar.small.R;

public final class SmallItemSettingSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ckSelected;

  @NonNull
  public final LinearLayout itemLay;

  @NonNull
  public final MarqueeTextView tvName;

  private SmallItemSettingSwitchBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckSelected,
      @NonNull LinearLayout itemLay, @NonNull MarqueeTextView tvName) {
    this.rootView = rootView;
    this.ckSelected = ckSelected;
    this.itemLay = itemLay;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallItemSettingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallItemSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater, and adding to it happens by hand
    // below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.small_item_setting_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallItemSettingSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so after a break the message built from
    // getResourceName(id) names the first child not found; if ckSelected exists but tvName does
    // not, the error reports tvName.
    missingId: {
      id = R.id.ckSelected;
      CheckBox ckSelected = ViewBindings.findChildViewById(rootView, id);
      if (ckSelected == null) {
        break missingId;
      }

      // itemLay is the root itself, so it needs no lookup or null check.
      LinearLayout itemLay = (LinearLayout) rootView;

      id = R.id.tvName;
      MarqueeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new SmallItemSettingSwitchBinding((LinearLayout) rootView, ckSelected, itemLay, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
