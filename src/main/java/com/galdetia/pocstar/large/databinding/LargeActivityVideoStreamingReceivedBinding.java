/*
 * Binds the large_activity_video_streaming_received layout: a RelativeLayout root with a scrolling
 * content area and four text views for names and confirm or cancel actions. The inflate overloads
 * inflate the layout and hand its root to bind. bind resolves each view by id in a fixed order and
 * throws a NullPointerException naming the first id that is absent. The private constructor runs
 * only after all five are found, so every public field is non-null and final.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeActivityVideoStreamingReceivedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the same dialog_content_sv id that the video invite binding uses, so both layouts
   * share that id name.
   */
  @NonNull
  public final ScrollView dialogContentSv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvFromUserName;

  /**
   * Looked up by R.id.tvUser, the id the video invite binding also uses, unlike the voice invite
   * binding's tv_user.
   */
  @NonNull
  public final TextView tvUser;

  private LargeActivityVideoStreamingReceivedBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView dialogContentSv, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvFromUserName, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.dialogContentSv = dialogContentSv;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvFromUserName = tvFromUserName;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityVideoStreamingReceivedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root starts without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityVideoStreamingReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here so that bind gets the layout's root; a non-null parent still
    // supplies layout params, and attaching happens below, failing at addView if it is requested
    // with a null parent.
    View root = inflater.inflate(R.layout.large_activity_video_streaming_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityVideoStreamingReceivedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // dialog_content_sv is checked first; when it and tvConfirm are both missing, the message
      // names dialog_content_sv.
      id = R.id.dialog_content_sv;
      ScrollView dialogContentSv = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentSv == null) {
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

      id = R.id.tvFromUserName;
      TextView tvFromUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvFromUserName == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout causes a ClassCastException here, after all five
      // lookups succeed.
      return new LargeActivityVideoStreamingReceivedBinding((RelativeLayout) rootView,
          dialogContentSv, tvCancel, tvConfirm, tvFromUserName, tvUser);
    }
    // Turns the saved id into a package:type/entry name, so a missing tvFromUserName gives a
    // message ending in id/tvFromUserName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
