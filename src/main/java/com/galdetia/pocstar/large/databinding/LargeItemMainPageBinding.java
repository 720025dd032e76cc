/*
 * Gives typed access to the image and MsgView of the large_item_main_page layout, whose root is a
 * RelativeLayout. inflate and bind follow the same route as the other item bindings. The inflated
 * root goes to bind, which looks up img and then msg_tip. It exposes the root twice, as rootView
 * through getRoot and as recyclerItem.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.MsgView;
import com.galdetia.pocstar.large.R;

public final class LargeItemMainPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final MsgView msgTip;

  /**
   * The same RelativeLayout as rootView. The child search never matches the root, so bind assigns
   * it by cast.
   */
  @NonNull
  public final RelativeLayout recyclerItem;

  private LargeItemMainPageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull MsgView msgTip, @NonNull RelativeLayout recyclerItem) {
    this.rootView = rootView;
    this.img = img;
    this.msgTip = msgTip;
    this.recyclerItem = recyclerItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_item_main_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemMainPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Reached only after img was found. A miss here leaves id at R.id.msg_tip, and that id is
      // named in the exception.
      id = R.id.msg_tip;
      MsgView msgTip = ViewBindings.findChildViewById(rootView, id);
      if (msgTip == null) {
        break missingId;
      }

      RelativeLayout recyclerItem = (RelativeLayout) rootView;

      return new LargeItemMainPageBinding((RelativeLayout) rootView, img, msgTip, recyclerItem);
    }
    // getResourceName turns the id saved before the break into its full resource name for the
    // message. It throws Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
