/*
 * Gives a screen typed access to the large_activity_msg_send_image layout. inflate expands the
 * layout, adds it to a parent on request and hands the root to bind. bind resolves seven children
 * by id, then either builds the binding or throws with the first id it could not find. Callers set
 * getRoot() as the content view and then use the public fields in place of findViewById.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.MsgChooseFolderView;

/**
 * Holds the views of the large_activity_msg_send_image layout. Fields are set once and are never
 * null, since bind refuses to construct with a view missing.
 */
public final class LargeActivityMsgSendImageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it is given to RelativeLayout,
   * so the layout's top element must be one, or bind fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  /**
   * Looked up through a generic cast, so a view of another class under this id fails with
   * ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final MsgChooseFolderView mcfv;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private LargeActivityMsgSendImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBack, @NonNull MsgChooseFolderView mcfv, @NonNull RecyclerView recycler,
      @NonNull TextView tvFolderName, @NonNull TextView tvPreview, @NonNull TextView tvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.mcfv = mcfv;
    this.recycler = recycler;
    this.tvFolderName = tvFolderName;
    this.tvPreview = tvPreview;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityMsgSendImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityMsgSendImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself, which bind needs.
    // Attaching happens by hand just after, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.large_activity_msg_send_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityMsgSendImageBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Each lookup writes id before searching, so after a break the variable names the view that
    // failed. Children are checked in this fixed order, and only the first gap is reported.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.mcfv;
      MsgChooseFolderView mcfv = ViewBindings.findChildViewById(rootView, id);
      if (mcfv == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvFolderName;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LargeActivityMsgSendImageBinding((RelativeLayout) rootView, imgBack, mcfv,
          recycler, tvFolderName, tvPreview, tvRight, tvTitle);
    }
    // Turns the numeric id into its package:type/entry name so that the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
