/*
 * Binds the large_item_choose_img layout, a RelativeLayout root, to a selection CheckBox and two
 * ImageViews. inflate builds the tree and passes the root to bind, and bind also accepts a root
 * from elsewhere. bind resolves the three children in order, with resource ids in both camelCase
 * and snake_case, and throws naming the first absent one.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeItemChooseImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox imgSelStatus;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivPlayVideo;

  private LargeItemChooseImgBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox imgSelStatus, @NonNull ImageView ivImg, @NonNull ImageView ivPlayVideo) {
    this.rootView = rootView;
    this.imgSelStatus = imgSelStatus;
    this.ivImg = ivImg;
    this.ivPlayVideo = ivPlayVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemChooseImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemChooseImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflated root, not parent, is returned. It is added to parent
    // afterwards only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.large_item_choose_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemChooseImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The break leaves id on the first child not found. With imgSelStatus present but iv_img
    // absent, the message names R.id.iv_img and iv_play_video is not searched.
    missingId: {
      id = R.id.imgSelStatus;
      CheckBox imgSelStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgSelStatus == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_play_video;
      ImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      return new LargeItemChooseImgBinding((RelativeLayout) rootView, imgSelStatus, ivImg,
          ivPlayVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
