/*
 * Wraps the large_activity_map layout in one object whose public final fields give typed access to
 * 20 child views, with a LinearLayout as root. Both inflate overloads inflate the layout without
 * attaching it, optionally add it to a parent, and hand the root to bind. bind resolves each id in
 * a fixed order and builds the binding only when all of them exist; otherwise it throws a
 * NullPointerException naming the first missing id. The instance holds only references to the
 * views and no other state.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.MapOperateView;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.SpeakingView;

public final class LargeActivityMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSelectedLocationFlag;

  @NonNull
  public final ImageView ivSosRecordsEntrance;

  @NonNull
  public final ImageView ivSosUnReadFlag;

  @NonNull
  public final MapOperateView mapOperate;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SpeakingView speakingView;

  @NonNull
  public final ScrollView svDesc;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvReceivedSosContent;

  @NonNull
  public final TextView tvReceivedSosTitle;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final FrameLayout vgMap;

  @NonNull
  public final LinearLayout vgReceivedSos;

  @NonNull
  public final RelativeLayout vgReceivedSosConfirm;

  @NonNull
  public final RelativeLayout vgSosRecordsEntrance;

  /**
   * Private so the only way to get an instance is through bind, which has already checked every
   * view for null.
   */
  private LargeActivityMapBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivSelectedLocationFlag, @NonNull ImageView ivSosRecordsEntrance,
      @NonNull ImageView ivSosUnReadFlag, @NonNull MapOperateView mapOperate,
      @NonNull RelativeLayout rlTitle, @NonNull SpeakingView speakingView,
      @NonNull ScrollView svDesc, @NonNull TextView tvAddress, @NonNull TextView tvDistance,
      @NonNull TextView tvReceivedSosContent, @NonNull TextView tvReceivedSosTitle,
      @NonNull TextView tvSend, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvUserInfo, @NonNull FrameLayout vgMap,
      @NonNull LinearLayout vgReceivedSos, @NonNull RelativeLayout vgReceivedSosConfirm,
      @NonNull RelativeLayout vgSosRecordsEntrance) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSelectedLocationFlag = ivSelectedLocationFlag;
    this.ivSosRecordsEntrance = ivSosRecordsEntrance;
    this.ivSosUnReadFlag = ivSosUnReadFlag;
    this.mapOperate = mapOperate;
    this.rlTitle = rlTitle;
    this.speakingView = speakingView;
    this.svDesc = svDesc;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvReceivedSosContent = tvReceivedSosContent;
    this.tvReceivedSosTitle = tvReceivedSosTitle;
    this.tvSend = tvSend;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUserInfo = tvUserInfo;
    this.vgMap = vgMap;
    this.vgReceivedSos = vgReceivedSos;
    this.vgReceivedSosConfirm = vgReceivedSosConfirm;
    this.vgSosRecordsEntrance = vgSosRecordsEntrance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without container LayoutParams and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because inflate with true would return parent rather than
    // the layout root that bind must receive; attachment is done by addView instead.
    View root = inflater.inflate(R.layout.large_activity_map, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityMapBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out of the labelled block to the throw, leaving id set to the failing
    // view's id. With svDesc and vgMap both missing, id is R.id.svDesc, because svDesc is looked
    // up first.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSelectedLocationFlag;
      ImageView ivSelectedLocationFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedLocationFlag == null) {
        break missingId;
      }

      id = R.id.ivSosRecordsEntrance;
      ImageView ivSosRecordsEntrance = ViewBindings.findChildViewById(rootView, id);
      if (ivSosRecordsEntrance == null) {
        break missingId;
      }

      id = R.id.ivSosUnReadFlag;
      ImageView ivSosUnReadFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivSosUnReadFlag == null) {
        break missingId;
      }

      id = R.id.mapOperate;
      // The result is assigned to MapOperateView, so another view class under mapOperate raises
      // ClassCastException instead of taking the missing-id path.
      MapOperateView mapOperate = ViewBindings.findChildViewById(rootView, id);
      if (mapOperate == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.speakingView;
      // speakingView must be a SpeakingView; a null result breaks out the same way as the other
      // lookups.
      SpeakingView speakingView = ViewBindings.findChildViewById(rootView, id);
      if (speakingView == null) {
        break missingId;
      }

      id = R.id.svDesc;
      ScrollView svDesc = ViewBindings.findChildViewById(rootView, id);
      if (svDesc == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvReceivedSosContent;
      TextView tvReceivedSosContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedSosContent == null) {
        break missingId;
      }

      id = R.id.tvReceivedSosTitle;
      TextView tvReceivedSosTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedSosTitle == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.vgMap;
      // The map container is looked up as a FrameLayout; its children are not resolved here.
      FrameLayout vgMap = ViewBindings.findChildViewById(rootView, id);
      if (vgMap == null) {
        break missingId;
      }

      id = R.id.vgReceivedSos;
      LinearLayout vgReceivedSos = ViewBindings.findChildViewById(rootView, id);
      if (vgReceivedSos == null) {
        break missingId;
      }

      id = R.id.vgReceivedSosConfirm;
      RelativeLayout vgReceivedSosConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vgReceivedSosConfirm == null) {
        break missingId;
      }

      id = R.id.vgSosRecordsEntrance;
      RelativeLayout vgSosRecordsEntrance = ViewBindings.findChildViewById(rootView, id);
      if (vgSosRecordsEntrance == null) {
        break missingId;
      }

      // Reached only after all 20 lookups succeed; the cast fails with ClassCastException when the
      // root is not a LinearLayout.
      return new LargeActivityMapBinding((LinearLayout) rootView, ivBack, ivSelectedLocationFlag,
          ivSosRecordsEntrance, ivSosUnReadFlag, mapOperate, rlTitle, speakingView, svDesc,
          tvAddress, tvDistance, tvReceivedSosContent, tvReceivedSosTitle, tvSend, tvTime, tvTitle,
          tvUserInfo, vgMap, vgReceivedSos, vgReceivedSosConfirm, vgSosRecordsEntrance);
    }
    // getResourceName turns the integer id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps every public field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
