/*
 * Binds the small_item_account layout, whose LinearLayout root holds two marquee text views,
 * accountItemTitle and accountItemSub. Callers either inflate a new copy or pass an existing root
 * to bind; both paths return a binding whose fields are fixed at creation.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.AutoFocusMarqueeTextView;
import com.galdetia.pocstar.small.R;

public final class SmallItemAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of rootView: getRoot() and this field return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout accountItemLay;

  @NonNull
  public final AutoFocusMarqueeTextView accountItemSub;

  @NonNull
  public final AutoFocusMarqueeTextView accountItemTitle;

  private SmallItemAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountItemLay, @NonNull AutoFocusMarqueeTextView accountItemSub,
      @NonNull AutoFocusMarqueeTextView accountItemTitle) {
    this.rootView = rootView;
    this.accountItemLay = accountItemLay;
    this.accountItemSub = accountItemSub;
    this.accountItemTitle = accountItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here; when attachToParent is true the root is added by
    // addView below instead, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.small_item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallItemAccountBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    // accountItemSub is checked before accountItemTitle, so if both are missing the exception
    // names accountItemSub.
    missingId: {
      LinearLayout accountItemLay = (LinearLayout) rootView;

      id = R.id.accountItemSub;
      AutoFocusMarqueeTextView accountItemSub = ViewBindings.findChildViewById(rootView, id);
      if (accountItemSub == null) {
        break missingId;
      }

      id = R.id.accountItemTitle;
      AutoFocusMarqueeTextView accountItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountItemTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so none of the @NonNull fields is null.
      return new SmallItemAccountBinding((LinearLayout) rootView, accountItemLay, accountItemSub,
          accountItemTitle);
    }
    // The thrown exception is a NullPointerException carrying the resource name, not the numeric
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
