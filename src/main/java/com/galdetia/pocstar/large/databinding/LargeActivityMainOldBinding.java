/*
 * Wraps the large_activity_main_old layout in one object whose public final fields give typed
 * access to 29 child views, plus the RelativeLayout root returned by getRoot. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up every required id under
 * that root in a fixed order and calls the private constructor only after each lookup has
 * succeeded. If any id is absent, bind throws a NullPointerException naming the first missing one,
 * so a caller either gets a fully populated binding or none at all.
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

import com.galdetia.pocstar.common.biz.widget.MarqueeTextView;
import com.galdetia.pocstar.common.biz.widget.pagerecycler.IndicatorView;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.SoSImageView;

public final class LargeActivityMainOldBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the root it receives to
   * RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final IndicatorView idv;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final ImageView ivIntercom;

  @NonNull
  public final ImageView ivIntercom2;

  @NonNull
  public final ImageView ivIntercomPin;

  @NonNull
  public final ImageView ivIntercomShielding;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final SoSImageView ivSos;

  @NonNull
  public final ImageView ivSpeakStatus;

  @NonNull
  public final ImageView ivTemp;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llListener;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlHomeScreenBg;

  @NonNull
  public final RelativeLayout rvPtt;

  @NonNull
  public final MarqueeTextView tvGroupName;

  @NonNull
  public final TextView tvGroupNum;

  @NonNull
  public final TextView tvListenerGroup;

  @NonNull
  public final MarqueeTextView tvNewBoard;

  @NonNull
  public final TextView tvSpeaking;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View viewSplitLine;

  /**
   * Private so instances come only from bind, after every argument has been checked for null; it
   * stores references and does no lookups of its own.
   */
  private LargeActivityMainOldBinding(@NonNull RelativeLayout rootView, @NonNull EditText etInput,
      @NonNull IndicatorView idv, @NonNull ImageView ivGroup, @NonNull ImageView ivIntercom,
      @NonNull ImageView ivIntercom2, @NonNull ImageView ivIntercomPin,
      @NonNull ImageView ivIntercomShielding, @NonNull ImageView ivLock, @NonNull ImageView ivSend,
      @NonNull ImageView ivSetting, @NonNull SoSImageView ivSos, @NonNull ImageView ivSpeakStatus,
      @NonNull ImageView ivTemp, @NonNull ImageView ivVolume, @NonNull LinearLayout llInput,
      @NonNull LinearLayout llListener, @NonNull LinearLayout llRoot,
      @NonNull RecyclerView recycler, @NonNull RelativeLayout rlHomeScreenBg,
      @NonNull RelativeLayout rvPtt, @NonNull MarqueeTextView tvGroupName,
      @NonNull TextView tvGroupNum, @NonNull TextView tvListenerGroup,
      @NonNull MarqueeTextView tvNewBoard, @NonNull TextView tvSpeaking, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvUserName, @NonNull View viewSplitLine) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.idv = idv;
    this.ivGroup = ivGroup;
    this.ivIntercom = ivIntercom;
    this.ivIntercom2 = ivIntercom2;
    this.ivIntercomPin = ivIntercomPin;
    this.ivIntercomShielding = ivIntercomShielding;
    this.ivLock = ivLock;
    this.ivSend = ivSend;
    this.ivSetting = ivSetting;
    this.ivSos = ivSos;
    this.ivSpeakStatus = ivSpeakStatus;
    this.ivTemp = ivTemp;
    this.ivVolume = ivVolume;
    this.llInput = llInput;
    this.llListener = llListener;
    this.llRoot = llRoot;
    this.recycler = recycler;
    this.rlHomeScreenBg = rlHomeScreenBg;
    this.rvPtt = rvPtt;
    this.tvGroupName = tvGroupName;
    this.tvGroupNum = tvGroupNum;
    this.tvListenerGroup = tvListenerGroup;
    this.tvNewBoard = tvNewBoard;
    this.tvSpeaking = tvSpeaking;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.viewSplitLine = viewSplitLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityMainOldBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build LayoutParams from, and the new tree is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityMainOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching LayoutParams, and attachment is
    // always deferred, because inflate with attach set to true would return the parent instead of
    // the layout's own root that bind needs.
    View root = inflater.inflate(R.layout.large_activity_main_old, parent, false);
    // A true attachToParent requires a non-null parent, and the view is added only after inflation
    // has finished.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityMainOldBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below and skips the
    // constructor; only falling through all 29 checks reaches the return. Because lookups run in
    // field order, the earliest missing id is reported: if ivLock and tvTime are both absent, id
    // holds R.id.ivLock when the break happens.
    missingId: {
      id = R.id.etInput;
      // findChildViewById returns null when no descendant carries the id; its generic result is
      // assigned to the declared type, so a view of another class under this id fails with
      // ClassCastException instead of being reported as missing.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.idv;
      IndicatorView idv = ViewBindings.findChildViewById(rootView, id);
      if (idv == null) {
        break missingId;
      }

      id = R.id.ivGroup;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.ivIntercom;
      ImageView ivIntercom = ViewBindings.findChildViewById(rootView, id);
      if (ivIntercom == null) {
        break missingId;
      }

      id = R.id.ivIntercom2;
      ImageView ivIntercom2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntercom2 == null) {
        break missingId;
      }

      id = R.id.ivIntercomPin;
      ImageView ivIntercomPin = ViewBindings.findChildViewById(rootView, id);
      if (ivIntercomPin == null) {
        break missingId;
      }

      id = R.id.ivIntercomShielding;
      ImageView ivIntercomShielding = ViewBindings.findChildViewById(rootView, id);
      if (ivIntercomShielding == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivSos;
      // The declared type is SoSImageView, so a plain ImageView under ivSos in the layout would
      // fail the assignment rather than the null check.
      SoSImageView ivSos = ViewBindings.findChildViewById(rootView, id);
      if (ivSos == null) {
        break missingId;
      }

      id = R.id.ivSpeakStatus;
      ImageView ivSpeakStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakStatus == null) {
        break missingId;
      }

      id = R.id.ivTemp;
      ImageView ivTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivTemp == null) {
        break missingId;
      }

      id = R.id.ivVolume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.llInput;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.llListener;
      LinearLayout llListener = ViewBindings.findChildViewById(rootView, id);
      if (llListener == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rlHomeScreenBg;
      RelativeLayout rlHomeScreenBg = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeScreenBg == null) {
        break missingId;
      }

      id = R.id.rvPtt;
      RelativeLayout rvPtt = ViewBindings.findChildViewById(rootView, id);
      if (rvPtt == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      MarqueeTextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvGroupNum;
      TextView tvGroupNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNum == null) {
        break missingId;
      }

      id = R.id.tvListenerGroup;
      TextView tvListenerGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvListenerGroup == null) {
        break missingId;
      }

      id = R.id.tvNewBoard;
      MarqueeTextView tvNewBoard = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBoard == null) {
        break missingId;
      }

      id = R.id.tvSpeaking;
      TextView tvSpeaking = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeaking == null) {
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

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.viewSplitLine;
      // Declared as plain View, so any view class carrying this id passes the lookup.
      View viewSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's top element is not a RelativeLayout,
      // even though all child lookups succeeded.
      return new LargeActivityMainOldBinding((RelativeLayout) rootView, etInput, idv, ivGroup,
          ivIntercom, ivIntercom2, ivIntercomPin, ivIntercomShielding, ivLock, ivSend, ivSetting,
          ivSos, ivSpeakStatus, ivTemp, ivVolume, llInput, llListener, llRoot, recycler,
          rlHomeScreenBg, rvPtt, tvGroupName, tvGroupNum, tvListenerGroup, tvNewBoard, tvSpeaking,
          tvTime, tvTitle, tvUserName, viewSplitLine);
    }
    // getResourceName gives the package:type/entry form, so the message ends with something like
    // :id/ivLock rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time, not at the first later use of a field, so every public
    // field of a returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
