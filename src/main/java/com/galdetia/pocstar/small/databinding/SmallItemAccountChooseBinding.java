/*
 * Binds the small_item_account_choose layout: a LinearLayout root containing an ImageView icon and
 * a marquee text view. bind looks up the icon first, then the text view, and builds the binding
 * only if both are present. The inflate overloads create the view tree and route it through the
 * same check.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.AutoFocusMarqueeTextView;
import com.galdetia.pocstar.small.R;

public final class SmallItemAccountChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chooseItemIcon;

  /**
   * Not a child view: bind stores the root here, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout chooseItemLay;

  @NonNull
  public final AutoFocusMarqueeTextView chooseItemTittle;

  private SmallItemAccountChooseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chooseItemIcon, @NonNull LinearLayout chooseItemLay,
      @NonNull AutoFocusMarqueeTextView chooseItemTittle) {
    this.rootView = rootView;
    this.chooseItemIcon = chooseItemIcon;
    this.chooseItemLay = chooseItemLay;
    this.chooseItemTittle = chooseItemTittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallItemAccountChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallItemAccountChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment happens below through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.small_item_account_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallItemAccountChooseBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    missingId: {
      // The icon is checked first; if it is missing, the exception names chooseItemIcon even when
      // chooseItemTittle is also absent.
      id = R.id.chooseItemIcon;
      ImageView chooseItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (chooseItemIcon == null) {
        break missingId;
      }

      // The cast happens only after the icon lookup succeeds, so a wrong root type combined with a
      // missing icon reports the missing id rather than a ClassCastException.
      LinearLayout chooseItemLay = (LinearLayout) rootView;

      id = R.id.chooseItemTittle;
      AutoFocusMarqueeTextView chooseItemTittle = ViewBindings.findChildViewById(rootView, id);
      if (chooseItemTittle == null) {
        break missingId;
      }

      return new SmallItemAccountChooseBinding((LinearLayout) rootView, chooseItemIcon,
          chooseItemLay, chooseItemTittle);
    }
    // id is the last id assigned, that of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
