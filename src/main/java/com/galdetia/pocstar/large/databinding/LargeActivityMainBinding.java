/*
 * Builds a typed view holder for the main screen layout: inflate creates the view tree, bind
 * resolves each child by id, and the private constructor stores the results in final fields. Five
 * lookups are mandatory and stop binding with an exception naming the missing id. Every other
 * lookup may return null, so one binding serves layout variants that contain only some of the
 * widgets. The root must be a RelativeLayout because bind casts it before building the object.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Holds references only and neither listens to nor changes any view, so all behaviour lives in the
 * code that reads these fields.
 */
public final class LargeActivityMainBinding implements ViewBinding {
  /**
   * Always a RelativeLayout, because bind casts the view it receives before passing it to the
   * constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Marked NonNull because bind refuses to build a binding without this view; the same holds for
   * every other NonNull field below.
   */
  @NonNull
  public final Button btTest;

  /**
   * Nullable fields come from lookups that bind does not check, so a null here means the inflated
   * layout variant has no view with this id and readers must test before use.
   */
  @Nullable
  public final IndicatorView idv;

  @Nullable
  public final IndicatorView idv1;

  @NonNull
  public final ImageView ivAES256Lock;

  @Nullable
  public final ImageView ivGroup;

  @Nullable
  public final ImageView ivGroup1;

  @Nullable
  public final ImageView ivIntercom;

  @Nullable
  public final ImageView ivIntercom1;

  @Nullable
  public final ImageView ivIntercom2;

  @Nullable
  public final ImageView ivIntercom21;

  @Nullable
  public final ImageView ivIntercomPin;

  @Nullable
  public final ImageView ivIntercomPin1;

  @NonNull
  public final ImageView ivIntercomShielding;

  @Nullable
  public final ImageView ivLock;

  @Nullable
  public final ImageView ivLock1;

  @Nullable
  public final ImageView ivLockTip;

  @Nullable
  public final ImageView ivLockTip1;

  @Nullable
  public final ImageView ivSetting;

  @Nullable
  public final ImageView ivSetting1;

  /**
   * Declared with the project's SoSImageView type; the lookup is generic, so a view under this id
   * of an unrelated class would throw ClassCastException on assignment in bind instead of
   * producing null.
   */
  @Nullable
  public final SoSImageView ivSos;

  @Nullable
  public final SoSImageView ivSos1;

  @Nullable
  public final ImageView ivSpeakStatus;

  @Nullable
  public final ImageView ivSpeakStatus1;

  @Nullable
  public final ImageView ivTemp;

  @Nullable
  public final ImageView ivTemp1;

  @Nullable
  public final ImageView ivVolume;

  @Nullable
  public final ImageView ivVolume1;

  @Nullable
  public final ImageView ivYaobi;

  @Nullable
  public final ImageView ivYaobi1;

  @Nullable
  public final LinearLayout llListener;

  @Nullable
  public final LinearLayout llListener1;

  @Nullable
  public final LinearLayout llRoot;

  @Nullable
  public final LinearLayout llRoot1;

  /**
   * A view found under this id must be an AndroidX RecyclerView, or the assignment in bind fails
   * with ClassCastException.
   */
  @Nullable
  public final RecyclerView recycler;

  @Nullable
  public final RecyclerView recycler1;

  @Nullable
  public final RelativeLayout rlHomeScreenBg;

  @Nullable
  public final RelativeLayout rlHomeScreenBg1;

  @Nullable
  public final RelativeLayout rvPtt;

  @Nullable
  public final RelativeLayout rvPtt1;

  @Nullable
  public final MarqueeTextView tvGroupName;

  @Nullable
  public final MarqueeTextView tvGroupName1;

  @NonNull
  public final TextView tvGroupNum;

  @Nullable
  public final TextView tvListenerGroup;

  @Nullable
  public final TextView tvListenerGroup1;

  @Nullable
  public final MarqueeTextView tvNewBoard;

  @Nullable
  public final MarqueeTextView tvNewBoard1;

  @Nullable
  public final TextView tvSpeaking;

  @Nullable
  public final TextView tvSpeaking1;

  @Nullable
  public final TextView tvTime;

  @Nullable
  public final TextView tvTime1;

  @Nullable
  public final TextView tvTitle;

  @Nullable
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvUserName;

  /**
   * Performs no checks of its own and relies on bind to have rejected layouts that lack a required
   * view.
   */
  private LargeActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull Button btTest,
      @Nullable IndicatorView idv, @Nullable IndicatorView idv1, @NonNull ImageView ivAES256Lock,
      @Nullable ImageView ivGroup, @Nullable ImageView ivGroup1, @Nullable ImageView ivIntercom,
      @Nullable ImageView ivIntercom1, @Nullable ImageView ivIntercom2,
      @Nullable ImageView ivIntercom21, @Nullable ImageView ivIntercomPin,
      @Nullable ImageView ivIntercomPin1, @NonNull ImageView ivIntercomShielding,
      @Nullable ImageView ivLock, @Nullable ImageView ivLock1, @Nullable ImageView ivLockTip,
      @Nullable ImageView ivLockTip1, @Nullable ImageView ivSetting, @Nullable ImageView ivSetting1,
      @Nullable SoSImageView ivSos, @Nullable SoSImageView ivSos1,
      @Nullable ImageView ivSpeakStatus, @Nullable ImageView ivSpeakStatus1,
      @Nullable ImageView ivTemp, @Nullable ImageView ivTemp1, @Nullable ImageView ivVolume,
      @Nullable ImageView ivVolume1, @Nullable ImageView ivYaobi, @Nullable ImageView ivYaobi1,
      @Nullable LinearLayout llListener, @Nullable LinearLayout llListener1,
      @Nullable LinearLayout llRoot, @Nullable LinearLayout llRoot1, @Nullable RecyclerView recycler,
      @Nullable RecyclerView recycler1, @Nullable RelativeLayout rlHomeScreenBg,
      @Nullable RelativeLayout rlHomeScreenBg1, @Nullable RelativeLayout rvPtt,
      @Nullable RelativeLayout rvPtt1, @Nullable MarqueeTextView tvGroupName,
      @Nullable MarqueeTextView tvGroupName1, @NonNull TextView tvGroupNum,
      @Nullable TextView tvListenerGroup, @Nullable TextView tvListenerGroup1,
      @Nullable MarqueeTextView tvNewBoard, @Nullable MarqueeTextView tvNewBoard1,
      @Nullable TextView tvSpeaking, @Nullable TextView tvSpeaking1, @Nullable TextView tvTime,
      @Nullable TextView tvTime1, @Nullable TextView tvTitle, @Nullable TextView tvTitle1,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btTest = btTest;
    this.idv = idv;
    this.idv1 = idv1;
    this.ivAES256Lock = ivAES256Lock;
    this.ivGroup = ivGroup;
    this.ivGroup1 = ivGroup1;
    this.ivIntercom = ivIntercom;
    this.ivIntercom1 = ivIntercom1;
    this.ivIntercom2 = ivIntercom2;
    this.ivIntercom21 = ivIntercom21;
    this.ivIntercomPin = ivIntercomPin;
    this.ivIntercomPin1 = ivIntercomPin1;
    this.ivIntercomShielding = ivIntercomShielding;
    this.ivLock = ivLock;
    this.ivLock1 = ivLock1;
    this.ivLockTip = ivLockTip;
    this.ivLockTip1 = ivLockTip1;
    this.ivSetting = ivSetting;
    this.ivSetting1 = ivSetting1;
    this.ivSos = ivSos;
    this.ivSos1 = ivSos1;
    this.ivSpeakStatus = ivSpeakStatus;
    this.ivSpeakStatus1 = ivSpeakStatus1;
    this.ivTemp = ivTemp;
    this.ivTemp1 = ivTemp1;
    this.ivVolume = ivVolume;
    this.ivVolume1 = ivVolume1;
    this.ivYaobi = ivYaobi;
    this.ivYaobi1 = ivYaobi1;
    this.llListener = llListener;
    this.llListener1 = llListener1;
    this.llRoot = llRoot;
    this.llRoot1 = llRoot1;
    this.recycler = recycler;
    this.recycler1 = recycler1;
    this.rlHomeScreenBg = rlHomeScreenBg;
    this.rlHomeScreenBg1 = rlHomeScreenBg1;
    this.rvPtt = rvPtt;
    this.rvPtt1 = rvPtt1;
    this.tvGroupName = tvGroupName;
    this.tvGroupName1 = tvGroupName1;
    this.tvGroupNum = tvGroupNum;
    this.tvListenerGroup = tvListenerGroup;
    this.tvListenerGroup1 = tvListenerGroup1;
    this.tvNewBoard = tvNewBoard;
    this.tvNewBoard1 = tvNewBoard1;
    this.tvSpeaking = tvSpeaking;
    this.tvSpeaking1 = tvSpeaking1;
    this.tvTime = tvTime;
    this.tvTime1 = tvTime1;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the object that bind received and cast, so layout changes made through it reach the
    // screen directly.
    return rootView;
  }

  @NonNull
  public static LargeActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root that belongs to no container, and the caller is responsible for placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the inflater returns the layout's own root rather than the
    // parent; when a parent is given, it is still used to create the root's layout params.
    View root = inflater.inflate(R.layout.large_activity_main, parent, false);
    // A true flag with a null parent would fail at addView, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so bind works on the same root whether or not it was added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static LargeActivityMainBinding bind(@NonNull View rootView) {
    // Only btTest, ivAES256Lock, ivIntercomShielding, tvGroupNum and tvUserName are required;
    // the other views may be absent in some layout variants.
    int id;
    // Control leaves this labeled block either through the return at its end or through a break,
    // which skips that return and reaches the exception below.
    missingId: {
      // Lookups run in this fixed order, and id is reassigned before each one so that a break
      // reports exactly the id that just failed.
      id = R.id.btTest;
      Button btTest = ViewBindings.findChildViewById(rootView, id);
      if (btTest == null) {
        break missingId;
      }

      id = R.id.idv;
      IndicatorView idv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.idv;
      IndicatorView idv1 = ViewBindings.findChildViewById(rootView, id);

      // The optional lookups above never stop binding, so this is the first required check after
      // btTest; a layout missing both btTest and ivAES256Lock reports btTest.
      id = R.id.ivAES256Lock;
      ImageView ivAES256Lock = ViewBindings.findChildViewById(rootView, id);
      if (ivAES256Lock == null) {
        break missingId;
      }

      id = R.id.ivGroup;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivGroup;
      ImageView ivGroup1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivIntercom;
      ImageView ivIntercom = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivIntercom;
      ImageView ivIntercom1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivIntercom2;
      ImageView ivIntercom2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivIntercom2;
      ImageView ivIntercom21 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivIntercomPin;
      ImageView ivIntercomPin = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivIntercomPin;
      ImageView ivIntercomPin1 = ViewBindings.findChildViewById(rootView, id);

      // Required, unlike the image lookups around it, so a null here ends binding even when every
      // optional view was found.
      id = R.id.ivIntercomShielding;
      ImageView ivIntercomShielding = ViewBindings.findChildViewById(rootView, id);
      if (ivIntercomShielding == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivLock;
      ImageView ivLock1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivLockTip;
      ImageView ivLockTip = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivLockTip;
      ImageView ivLockTip1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivSetting;
      ImageView ivSetting1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivSos;
      SoSImageView ivSos = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivSos;
      SoSImageView ivSos1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivSpeakStatus;
      ImageView ivSpeakStatus = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivSpeakStatus;
      ImageView ivSpeakStatus1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivTemp;
      ImageView ivTemp = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivTemp;
      ImageView ivTemp1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivVolume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivVolume;
      ImageView ivVolume1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivYaobi;
      ImageView ivYaobi = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivYaobi;
      ImageView ivYaobi1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.llListener;
      LinearLayout llListener = ViewBindings.findChildViewById(rootView, id);

      id = R.id.llListener;
      LinearLayout llListener1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);

      id = R.id.llRoot;
      LinearLayout llRoot1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);

      id = R.id.recycler;
      RecyclerView recycler1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rlHomeScreenBg;
      RelativeLayout rlHomeScreenBg = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rlHomeScreenBg;
      RelativeLayout rlHomeScreenBg1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rvPtt;
      RelativeLayout rvPtt = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rvPtt;
      RelativeLayout rvPtt1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvGroupName;
      MarqueeTextView tvGroupName = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvGroupName;
      MarqueeTextView tvGroupName1 = ViewBindings.findChildViewById(rootView, id);

      // Example: with tvGroupNum absent, the optional lookups from idv through tvGroupName1 still
      // run first, then the break leaves id at R.id.tvGroupNum and the exception names it.
      id = R.id.tvGroupNum;
      TextView tvGroupNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNum == null) {
        break missingId;
      }

      id = R.id.tvListenerGroup;
      TextView tvListenerGroup = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvListenerGroup;
      TextView tvListenerGroup1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvNewBoard;
      MarqueeTextView tvNewBoard = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvNewBoard;
      MarqueeTextView tvNewBoard1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvSpeaking;
      TextView tvSpeaking = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvSpeaking;
      TextView tvSpeaking1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvTime;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvTitle;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);

      // This is the last lookup and the last required check, so once past it every NonNull
      // constructor argument is known to be non-null.
      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, and because it
      // comes after all lookups, that failure shows up only once every required view has been
      // found.
      return new LargeActivityMainBinding((RelativeLayout) rootView, btTest, idv, idv1,
          ivAES256Lock, ivGroup, ivGroup1, ivIntercom, ivIntercom1, ivIntercom2, ivIntercom21,
          ivIntercomPin, ivIntercomPin1, ivIntercomShielding, ivLock, ivLock1, ivLockTip, ivLockTip1,
          ivSetting, ivSetting1, ivSos, ivSos1, ivSpeakStatus, ivSpeakStatus1, ivTemp, ivTemp1,
          ivVolume, ivVolume1, ivYaobi, ivYaobi1, llListener, llListener1, llRoot, llRoot1, recycler,
          recycler1, rlHomeScreenBg, rlHomeScreenBg1, rvPtt, rvPtt1, tvGroupName, tvGroupName1,
          tvGroupNum, tvListenerGroup, tvListenerGroup1, tvNewBoard, tvNewBoard1, tvSpeaking,
          tvSpeaking1, tvTime, tvTime1, tvTitle, tvTitle1, tvUserName);
    }
    // getResourceName turns the numeric id into text of the form package:type/entry; for example,
    // a missing tvUserName gives a message ending in package:id/tvUserName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
