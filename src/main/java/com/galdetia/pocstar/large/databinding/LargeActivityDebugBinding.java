/*
 * Binds the debug-screen layout to typed fields, so an activity can reach its check boxes,
 * buttons, edit fields and status labels without looking each one up by id. A caller gets an
 * instance from inflate, which builds R.layout.large_activity_debug and passes the new root to
 * bind, or by calling bind on a view tree it already holds. bind looks up every required child in
 * a fixed order. It either returns a fully populated binding or throws, naming the first view it
 * could not find. Five fields are nested LargeItemDebugBinding objects built from included rows,
 * so those rows' children are reached through the nested objects.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

/**
 * Every field is final and is set once by the private constructor, so a binding never changes
 * after bind returns. A freshly inflated layout needs a new binding.
 */
public final class LargeActivityDebugBinding implements ViewBinding {
  /**
   * The root of the bound tree. bind casts it to LinearLayout, so bind only succeeds when the
   * layout's top element is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox autoanswerEnabled;

  @NonNull
  public final Button btnAnrApp;

  @NonNull
  public final Button btnSaveVoiceQuality;

  @NonNull
  public final CheckBox callQ3;

  @NonNull
  public final CheckBox callQ4;

  @NonNull
  public final CheckBox cbAppLog;

  @NonNull
  public final CheckBox cbJbContinuous;

  @NonNull
  public final CheckBox cbSdkLog;

  @NonNull
  public final CheckBox cbVideoAgcEnable;

  @NonNull
  public final CheckBox dndEnabled;

  @NonNull
  public final EditText etAppLogDuration;

  @NonNull
  public final EditText etVideoAgcLevel;

  @NonNull
  public final Button getState;

  /**
   * Unlike the rows below it, this container is kept as a plain LinearLayout, so its children are
   * not bound here and must be looked up from it if they are needed.
   */
  @NonNull
  public final LinearLayout llJbContinuous;

  /**
   * This and the four fields after it hold bindings for included rows rather than views; the row's
   * own root view is reached through the nested binding's getRoot.
   */
  @NonNull
  public final LargeItemDebugBinding llJbMaxLateRate;

  @NonNull
  public final LargeItemDebugBinding llLatencyFactor;

  @NonNull
  public final LargeItemDebugBinding llPacketFrames;

  @NonNull
  public final LargeItemDebugBinding llWatermarkMs;

  @NonNull
  public final LargeItemDebugBinding llWatermarkPkg;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final Button startPatrol;

  @NonNull
  public final Button testDownload;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvOperationPlatform;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvSensor;

  @NonNull
  public final TextView tvSignal;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final Button voiceConvert;

  @NonNull
  public final Button voicePlay;

  @NonNull
  public final Button voicePlayFile;

  @NonNull
  public final Button voiceStar;

  @NonNull
  public final Button voiceStop;

  @NonNull
  public final CheckBox whisperInviteEnabled;

  /**
   * Private so that only bind can create an instance, and only after it has checked each argument
   * for null. The parameter order must match the argument order of the constructor call at the end
   * of bind.
   */
  private LargeActivityDebugBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox autoanswerEnabled, @NonNull Button btnAnrApp,
      @NonNull Button btnSaveVoiceQuality, @NonNull CheckBox callQ3, @NonNull CheckBox callQ4,
      @NonNull CheckBox cbAppLog, @NonNull CheckBox cbJbContinuous, @NonNull CheckBox cbSdkLog,
      @NonNull CheckBox cbVideoAgcEnable, @NonNull CheckBox dndEnabled,
      @NonNull EditText etAppLogDuration, @NonNull EditText etVideoAgcLevel,
      @NonNull Button getState, @NonNull LinearLayout llJbContinuous,
      @NonNull LargeItemDebugBinding llJbMaxLateRate,
      @NonNull LargeItemDebugBinding llLatencyFactor,
      @NonNull LargeItemDebugBinding llPacketFrames, @NonNull LargeItemDebugBinding llWatermarkMs,
      @NonNull LargeItemDebugBinding llWatermarkPkg, @NonNull RelativeLayout rlTitle,
      @NonNull Button startPatrol, @NonNull Button testDownload, @NonNull TextView tvBattery,
      @NonNull TextView tvLocation, @NonNull TextView tvOperationPlatform,
      @NonNull TextView tvPlatform, @NonNull TextView tvSensor, @NonNull TextView tvSignal,
      @NonNull TextView tvUserInfo, @NonNull Button voiceConvert, @NonNull Button voicePlay,
      @NonNull Button voicePlayFile, @NonNull Button voiceStar, @NonNull Button voiceStop,
      @NonNull CheckBox whisperInviteEnabled) {
    this.rootView = rootView;
    this.autoanswerEnabled = autoanswerEnabled;
    this.btnAnrApp = btnAnrApp;
    this.btnSaveVoiceQuality = btnSaveVoiceQuality;
    this.callQ3 = callQ3;
    this.callQ4 = callQ4;
    this.cbAppLog = cbAppLog;
    this.cbJbContinuous = cbJbContinuous;
    this.cbSdkLog = cbSdkLog;
    this.cbVideoAgcEnable = cbVideoAgcEnable;
    this.dndEnabled = dndEnabled;
    this.etAppLogDuration = etAppLogDuration;
    this.etVideoAgcLevel = etVideoAgcLevel;
    this.getState = getState;
    this.llJbContinuous = llJbContinuous;
    this.llJbMaxLateRate = llJbMaxLateRate;
    this.llLatencyFactor = llLatencyFactor;
    this.llPacketFrames = llPacketFrames;
    this.llWatermarkMs = llWatermarkMs;
    this.llWatermarkPkg = llWatermarkPkg;
    this.rlTitle = rlTitle;
    this.startPatrol = startPatrol;
    this.testDownload = testDownload;
    this.tvBattery = tvBattery;
    this.tvLocation = tvLocation;
    this.tvOperationPlatform = tvOperationPlatform;
    this.tvPlatform = tvPlatform;
    this.tvSensor = tvSensor;
    this.tvSignal = tvSignal;
    this.tvUserInfo = tvUserInfo;
    this.voiceConvert = voiceConvert;
    this.voicePlay = voicePlay;
    this.voicePlayFile = voicePlayFile;
    this.voiceStar = voiceStar;
    this.voiceStop = voiceStop;
    this.whisperInviteEnabled = whisperInviteEnabled;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, already narrowed to LinearLayout so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static LargeActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container. Use the
    // three-argument form when the view is going into a known ViewGroup.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView directly.
   */
  @NonNull
  public static LargeActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // params for the root, while attaching separately means bind always receives the layout's own
    // root rather than the parent, which inflate would return if it did the attach itself.
    View root = inflater.inflate(R.layout.large_activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any required child is absent, and ClassCastException from the
   * final cast if rootView is not a LinearLayout.
   */
  @NonNull
  public static LargeActivityDebugBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run in field order and stop at the first absence. For example, if autoanswer_enabled
    // is found but btnAnrApp is not, id still holds R.id.btnAnrApp at the break, so the error
    // names btnAnrApp even if later views are also missing.
    missingId: {
      id = R.id.autoanswer_enabled;
      // findChildViewById searches the views below rootView, so a match on rootView's own id does
      // not count.
      CheckBox autoanswerEnabled = ViewBindings.findChildViewById(rootView, id);
      if (autoanswerEnabled == null) {
        break missingId;
      }

      id = R.id.btnAnrApp;
      Button btnAnrApp = ViewBindings.findChildViewById(rootView, id);
      if (btnAnrApp == null) {
        break missingId;
      }

      id = R.id.btnSaveVoiceQuality;
      Button btnSaveVoiceQuality = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveVoiceQuality == null) {
        break missingId;
      }

      id = R.id.callQ3;
      CheckBox callQ3 = ViewBindings.findChildViewById(rootView, id);
      if (callQ3 == null) {
        break missingId;
      }

      id = R.id.callQ4;
      CheckBox callQ4 = ViewBindings.findChildViewById(rootView, id);
      if (callQ4 == null) {
        break missingId;
      }

      id = R.id.cbAppLog;
      CheckBox cbAppLog = ViewBindings.findChildViewById(rootView, id);
      if (cbAppLog == null) {
        break missingId;
      }

      id = R.id.cbJbContinuous;
      CheckBox cbJbContinuous = ViewBindings.findChildViewById(rootView, id);
      if (cbJbContinuous == null) {
        break missingId;
      }

      id = R.id.cbSdkLog;
      CheckBox cbSdkLog = ViewBindings.findChildViewById(rootView, id);
      if (cbSdkLog == null) {
        break missingId;
      }

      id = R.id.cbVideoAgcEnable;
      CheckBox cbVideoAgcEnable = ViewBindings.findChildViewById(rootView, id);
      if (cbVideoAgcEnable == null) {
        break missingId;
      }

      id = R.id.dnd_enabled;
      CheckBox dndEnabled = ViewBindings.findChildViewById(rootView, id);
      if (dndEnabled == null) {
        break missingId;
      }

      id = R.id.etAppLogDuration;
      EditText etAppLogDuration = ViewBindings.findChildViewById(rootView, id);
      if (etAppLogDuration == null) {
        break missingId;
      }

      id = R.id.etVideoAgcLevel;
      EditText etVideoAgcLevel = ViewBindings.findChildViewById(rootView, id);
      if (etVideoAgcLevel == null) {
        break missingId;
      }

      id = R.id.getState;
      Button getState = ViewBindings.findChildViewById(rootView, id);
      if (getState == null) {
        break missingId;
      }

      id = R.id.llJbContinuous;
      LinearLayout llJbContinuous = ViewBindings.findChildViewById(rootView, id);
      if (llJbContinuous == null) {
        break missingId;
      }

      id = R.id.llJbMaxLateRate;
      // An included row is looked up as a plain View and checked for null before it is handed to
      // LargeItemDebugBinding.bind, because the row must exist before its own children can be
      // bound.
      View llJbMaxLateRate = ViewBindings.findChildViewById(rootView, id);
      if (llJbMaxLateRate == null) {
        break missingId;
      }
      // Anything the nested bind throws propagates from here, before the later views of this
      // layout are checked.
      LargeItemDebugBinding binding_llJbMaxLateRate = LargeItemDebugBinding.bind(llJbMaxLateRate);

      id = R.id.llLatencyFactor;
      View llLatencyFactor = ViewBindings.findChildViewById(rootView, id);
      if (llLatencyFactor == null) {
        break missingId;
      }
      LargeItemDebugBinding binding_llLatencyFactor = LargeItemDebugBinding.bind(llLatencyFactor);

      id = R.id.llPacketFrames;
      View llPacketFrames = ViewBindings.findChildViewById(rootView, id);
      if (llPacketFrames == null) {
        break missingId;
      }
      LargeItemDebugBinding binding_llPacketFrames = LargeItemDebugBinding.bind(llPacketFrames);

      id = R.id.llWatermarkMs;
      View llWatermarkMs = ViewBindings.findChildViewById(rootView, id);
      if (llWatermarkMs == null) {
        break missingId;
      }
      LargeItemDebugBinding binding_llWatermarkMs = LargeItemDebugBinding.bind(llWatermarkMs);

      id = R.id.llWatermarkPkg;
      View llWatermarkPkg = ViewBindings.findChildViewById(rootView, id);
      if (llWatermarkPkg == null) {
        break missingId;
      }
      LargeItemDebugBinding binding_llWatermarkPkg = LargeItemDebugBinding.bind(llWatermarkPkg);

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.startPatrol;
      Button startPatrol = ViewBindings.findChildViewById(rootView, id);
      if (startPatrol == null) {
        break missingId;
      }

      id = R.id.testDownload;
      Button testDownload = ViewBindings.findChildViewById(rootView, id);
      if (testDownload == null) {
        break missingId;
      }

      id = R.id.tvBattery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvOperationPlatform;
      TextView tvOperationPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationPlatform == null) {
        break missingId;
      }

      id = R.id.tvPlatform;
      TextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.tvSensor;
      TextView tvSensor = ViewBindings.findChildViewById(rootView, id);
      if (tvSensor == null) {
        break missingId;
      }

      id = R.id.tvSignal;
      TextView tvSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvSignal == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.voiceConvert;
      Button voiceConvert = ViewBindings.findChildViewById(rootView, id);
      if (voiceConvert == null) {
        break missingId;
      }

      id = R.id.voicePlay;
      Button voicePlay = ViewBindings.findChildViewById(rootView, id);
      if (voicePlay == null) {
        break missingId;
      }

      id = R.id.voicePlayFile;
      Button voicePlayFile = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayFile == null) {
        break missingId;
      }

      id = R.id.voiceStar;
      Button voiceStar = ViewBindings.findChildViewById(rootView, id);
      if (voiceStar == null) {
        break missingId;
      }

      id = R.id.voiceStop;
      Button voiceStop = ViewBindings.findChildViewById(rootView, id);
      if (voiceStop == null) {
        break missingId;
      }

      // This is the last lookup. The binding is built only after it succeeds, so no partly filled
      // instance is ever produced.
      id = R.id.whisper_invite_enabled;
      CheckBox whisperInviteEnabled = ViewBindings.findChildViewById(rootView, id);
      if (whisperInviteEnabled == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new LargeActivityDebugBinding((LinearLayout) rootView, autoanswerEnabled, btnAnrApp,
          btnSaveVoiceQuality, callQ3, callQ4, cbAppLog, cbJbContinuous, cbSdkLog, cbVideoAgcEnable,
          dndEnabled, etAppLogDuration, etVideoAgcLevel, getState, llJbContinuous,
          binding_llJbMaxLateRate, binding_llLatencyFactor, binding_llPacketFrames,
          binding_llWatermarkMs, binding_llWatermarkPkg, rlTitle, startPatrol, testDownload,
          tvBattery, tvLocation, tvOperationPlatform, tvPlatform, tvSensor, tvSignal, tvUserInfo,
          voiceConvert, voicePlay, voicePlayFile, voiceStar, voiceStop, whisperInviteEnabled);
    }
    // getResourceName turns the numeric id into its full resource name, a string of the form
    // package:id/btnAnrApp, so the message shows a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
