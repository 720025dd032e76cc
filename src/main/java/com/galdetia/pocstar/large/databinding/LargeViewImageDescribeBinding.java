/*
 * Inflates or wraps the large image-description layout: a title bar with back button and title, an
 * image with a play-video icon, a RecyclerView, an editable description, a count label and a send
 * area. Both inflate methods build the tree and pass it to bind. Bind checks all nine children in
 * a fixed order before building the binding. The resource ids use underscore names such as
 * img_back, while the fields use camel case, so renaming a field does not change which id is
 * looked up.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

/**
 * Holds references only; it adds no listeners and keeps no state beyond the views found in bind.
 */
public final class LargeViewImageDescribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPlayVideo;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout sendClick;

  @NonNull
  public final TextView textNum;

  @NonNull
  public final RelativeLayout titleLay;

  @NonNull
  public final EditText tvDec;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only after bind has located all nine views.
   */
  private LargeViewImageDescribeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView ivImage, @NonNull ImageView ivPlayVideo, @NonNull RecyclerView recycler,
      @NonNull LinearLayout sendClick, @NonNull TextView textNum, @NonNull RelativeLayout titleLay,
      @NonNull EditText tvDec, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.ivImage = ivImage;
    this.ivPlayVideo = ivPlayVideo;
    this.recycler = recycler;
    this.sendClick = sendClick;
    this.textNum = textNum;
    this.titleLay = titleLay;
    this.tvDec = tvDec;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeViewImageDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps default layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeViewImageDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching is done manually below so bind always
    // receives the inflated root. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.large_view_image_describe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeViewImageDescribeBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Lookups run in the order listed here, from img_back through tv_title. When several ids are
    // absent, only the first in this order is reported, for example iv_image before recycler.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_play_video;
      ImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.sendClick;
      LinearLayout sendClick = ViewBindings.findChildViewById(rootView, id);
      if (sendClick == null) {
        break missingId;
      }

      id = R.id.text_num;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      id = R.id.title_lay;
      RelativeLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      id = R.id.tv_dec;
      EditText tvDec = ViewBindings.findChildViewById(rootView, id);
      if (tvDec == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast is the only check of its type and throws
      // ClassCastException otherwise.
      return new LargeViewImageDescribeBinding((LinearLayout) rootView, imgBack, ivImage,
          ivPlayVideo, recycler, sendClick, textNum, titleLay, tvDec, tvTitle);
    }
    // Reached only through a break, when id holds the id of the child that was not found.
    // getResourceName converts it to a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
