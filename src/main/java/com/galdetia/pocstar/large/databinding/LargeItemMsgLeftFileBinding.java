/*
 * Binds the large_item_msg_left_file layout, a LinearLayout root with eleven required children, to
 * typed public fields. Callers either inflate, which funnels into the three-argument overload and
 * then bind, or call bind on an existing view. bind resolves the children one by one and hands
 * them to the private constructor only when none is missing. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeItemMsgLeftFileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFail;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llMsgNewTip;

  @NonNull
  public final ProgressBar pbStatus;

  @NonNull
  public final LinearLayout rlMsg;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private LargeItemMsgLeftFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFail,
      @NonNull ImageView ivHead, @NonNull ImageView ivImg, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llMsgNewTip, @NonNull ProgressBar pbStatus,
      @NonNull LinearLayout rlMsg, @NonNull TextView tvFileName, @NonNull TextView tvFileSize,
      @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgFail = imgFail;
    this.ivHead = ivHead;
    this.ivImg = ivImg;
    this.llContent = llContent;
    this.llMsgNewTip = llMsgNewTip;
    this.pbStatus = pbStatus;
    this.rlMsg = rlMsg;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemMsgLeftFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemMsgLeftFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the layout's own root rather
    // than the parent; attaching, when asked for, is done by the addView below.
    View root = inflater.inflate(R.layout.large_item_msg_left_file, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemMsgLeftFileBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its id.
    int id;
    // Breaking out of this labelled block skips the constructor and leaves id on the failing
    // lookup; e.g. a root lacking only tv_file_size passes the first eight checks and exits with
    // id set to R.id.tv_file_size.
    missingId: {
      id = R.id.imgFail;
      ImageView imgFail = ViewBindings.findChildViewById(rootView, id);
      if (imgFail == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llMsgNewTip;
      LinearLayout llMsgNewTip = ViewBindings.findChildViewById(rootView, id);
      if (llMsgNewTip == null) {
        break missingId;
      }

      id = R.id.pbStatus;
      ProgressBar pbStatus = ViewBindings.findChildViewById(rootView, id);
      if (pbStatus == null) {
        break missingId;
      }

      id = R.id.rlMsg;
      LinearLayout rlMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlMsg == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      // Each lookup's result is cast to the local's declared type, so a non-TextView carrying
      // tv_file_name throws ClassCastException rather than being reported as missing.
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Casting rootView requires the bound view to be a LinearLayout.
      return new LargeItemMsgLeftFileBinding((LinearLayout) rootView, imgFail, ivHead, ivImg,
          llContent, llMsgNewTip, pbStatus, rlMsg, tvFileName, tvFileSize, tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
