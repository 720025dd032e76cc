/*
 * Wraps one inflated settings screen and gives typed references to the 57 child views it declares
 * as fields. Either inflate overload builds the view tree from
 * R.layout.large_activity_ptt_setting, optionally adds it to a parent, and passes the root to
 * bind. bind can also be called directly on a tree inflated elsewhere. bind resolves every id in a
 * fixed order and calls the private constructor only when all of them are present; the constructor
 * stores the views in public final fields. A single missing id aborts binding with a
 * NullPointerException that names that id.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

/**
 * Holds the views of the large_activity_ptt_setting layout. Fields are set once and are never null,
 * since bind refuses to construct with a view missing.
 */
public final class LargeActivityPttSettingBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached only through getRoot. bind fills it by
   * casting its argument, so the layout's top-level element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of nine CheckBox fields. bind finds each one under an id spelled exactly like the field,
   * here R.id.cbAccessibilityMode, so the field name and the layout id can be searched for with
   * the same text.
   */
  @NonNull
  public final CheckBox cbAccessibilityMode;

  @NonNull
  public final CheckBox cbAutomaticResponseMode;

  @NonNull
  public final CheckBox cbMsgAlarmTone;

  @NonNull
  public final CheckBox cbNoDisturbMode;

  @NonNull
  public final CheckBox cbPttCall;

  @NonNull
  public final CheckBox cbSosAlarm;

  @NonNull
  public final CheckBox cbSuspension;

  @NonNull
  public final CheckBox cbToneSound;

  @NonNull
  public final CheckBox cbVibrationAlarm;

  /**
   * The four LinearLayout fields take the class that bind's lookups cast to. If the layout
   * declares a different class under one of these ids, the assignment in bind throws
   * ClassCastException instead of returning a binding.
   */
  @NonNull
  public final LinearLayout llAudioEngine;

  @NonNull
  public final LinearLayout llAudioPlayStream;

  @NonNull
  public final LinearLayout llAudioRecordStream;

  @NonNull
  public final LinearLayout llOemEngine;

  /**
   * Unlike the fields above, this field and most RadioButton fields are found under snake_case
   * ids, here R.id.rb_audio_engine_default. When tracing the view in the layout, search for that
   * spelling rather than the field name.
   */
  @NonNull
  public final RadioButton rbAudioEngineDefault;

  @NonNull
  public final RadioButton rbAudioEngineOem;

  @NonNull
  public final RadioButton rbAudioEngineSles;

  @NonNull
  public final RadioButton rbAudioPlayStreamMusic;

  @NonNull
  public final RadioButton rbAudioPlayStreamVoice;

  @NonNull
  public final RadioButton rbAudioRecordStreamCommunication;

  @NonNull
  public final RadioButton rbAudioRecordStreamMic;

  @NonNull
  public final RadioButton rbAudioRecordStreamRecognition;

  @NonNull
  public final RadioButton rbAudioRecordStreamVoice;

  @NonNull
  public final RadioButton rbBaidu;

  @NonNull
  public final RadioButton rbBaidu2;

  @NonNull
  public final RadioButton rbEar;

  @NonNull
  public final RadioButton rbGoogle;

  @NonNull
  public final RadioButton rbGps;

  @NonNull
  public final RadioButton rbLanya;

  /**
   * Breaks the snake_case pattern: bind looks this field up under the camelCase R.id.rbLoud, and
   * does the same for the two buffer-type buttons that follow.
   */
  @NonNull
  public final RadioButton rbLoud;

  /**
   * Spelled with upper-case OEM, while the record-engine buttons below use Oem. Both spellings
   * come straight from the ids bind uses, so code that refers to these fields must match the case
   * exactly.
   */
  @NonNull
  public final RadioButton rbOEMBufferTypeAuto;

  @NonNull
  public final RadioButton rbOEMBufferTypeStable;

  @NonNull
  public final RadioButton rbOemRecordEngineDelay;

  @NonNull
  public final RadioButton rbOemRecordEngineNormal;

  @NonNull
  public final RadioButton rbOemRecordEngineQueueDelay;

  /**
   * Seven RadioGroup fields, bound independently of the RadioButton fields. Nothing in this class
   * checks which buttons sit inside which group, so that pairing exists only in the layout.
   */
  @NonNull
  public final RadioGroup rgAudioEngine;

  @NonNull
  public final RadioGroup rgAudioPlayStream;

  @NonNull
  public final RadioGroup rgAudioRecordStream;

  @NonNull
  public final RadioGroup rgLocationType;

  @NonNull
  public final RadioGroup rgOEMBufferType;

  @NonNull
  public final RadioGroup rgOemRecordEngine;

  @NonNull
  public final RadioGroup rgSpeaker;

  /**
   * Twelve RelativeLayout fields, each looked up under a camelCase id identical to its field name.
   */
  @NonNull
  public final RelativeLayout rlAccessibilityMode;

  @NonNull
  public final RelativeLayout rlAutomaticResponseMode;

  @NonNull
  public final RelativeLayout rlJoinGroupPreference;

  @NonNull
  public final RelativeLayout rlLocationType;

  @NonNull
  public final RelativeLayout rlNoDisturbMode;

  @NonNull
  public final RelativeLayout rlOtherMsgTime;

  /**
   * Both this field and its id, R.id.rlSettingPpt, read Ppt, unlike cbPttCall and
   * tvSettingCustomPttKeyCode. A text search for Ptt will not find this view.
   */
  @NonNull
  public final RelativeLayout rlSettingPpt;

  @NonNull
  public final RelativeLayout rlSosAlarm;

  @NonNull
  public final RelativeLayout rlSoundChannel;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlVibrationAlarm;

  @NonNull
  public final RelativeLayout rlVideoMsgTime;

  /**
   * Last group: four TextView fields. bind resolves these after every layout, button and group
   * above, so a missing one is reported only when no earlier id is missing.
   */
  @NonNull
  public final TextView tvJoinGroupPreference;

  @NonNull
  public final TextView tvOtherMsgTime;

  @NonNull
  public final TextView tvSettingCustomPttKeyCode;

  @NonNull
  public final TextView tvVideoMsgTime;

  /**
   * Private, so every instance comes from bind after all 57 lookups have succeeded. The parameter
   * order must match the argument list at the end of bind, and swapping two parameters of the same
   * type would still compile while binding the wrong views.
   */
  private LargeActivityPttSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbAccessibilityMode, @NonNull CheckBox cbAutomaticResponseMode,
      @NonNull CheckBox cbMsgAlarmTone, @NonNull CheckBox cbNoDisturbMode,
      @NonNull CheckBox cbPttCall, @NonNull CheckBox cbSosAlarm, @NonNull CheckBox cbSuspension,
      @NonNull CheckBox cbToneSound, @NonNull CheckBox cbVibrationAlarm,
      @NonNull LinearLayout llAudioEngine, @NonNull LinearLayout llAudioPlayStream,
      @NonNull LinearLayout llAudioRecordStream, @NonNull LinearLayout llOemEngine,
      @NonNull RadioButton rbAudioEngineDefault, @NonNull RadioButton rbAudioEngineOem,
      @NonNull RadioButton rbAudioEngineSles, @NonNull RadioButton rbAudioPlayStreamMusic,
      @NonNull RadioButton rbAudioPlayStreamVoice,
      @NonNull RadioButton rbAudioRecordStreamCommunication,
      @NonNull RadioButton rbAudioRecordStreamMic,
      @NonNull RadioButton rbAudioRecordStreamRecognition,
      @NonNull RadioButton rbAudioRecordStreamVoice, @NonNull RadioButton rbBaidu,
      @NonNull RadioButton rbBaidu2, @NonNull RadioButton rbEar, @NonNull RadioButton rbGoogle,
      @NonNull RadioButton rbGps, @NonNull RadioButton rbLanya, @NonNull RadioButton rbLoud,
      @NonNull RadioButton rbOEMBufferTypeAuto, @NonNull RadioButton rbOEMBufferTypeStable,
      @NonNull RadioButton rbOemRecordEngineDelay, @NonNull RadioButton rbOemRecordEngineNormal,
      @NonNull RadioButton rbOemRecordEngineQueueDelay, @NonNull RadioGroup rgAudioEngine,
      @NonNull RadioGroup rgAudioPlayStream, @NonNull RadioGroup rgAudioRecordStream,
      @NonNull RadioGroup rgLocationType, @NonNull RadioGroup rgOEMBufferType,
      @NonNull RadioGroup rgOemRecordEngine, @NonNull RadioGroup rgSpeaker,
      @NonNull RelativeLayout rlAccessibilityMode, @NonNull RelativeLayout rlAutomaticResponseMode,
      @NonNull RelativeLayout rlJoinGroupPreference, @NonNull RelativeLayout rlLocationType,
      @NonNull RelativeLayout rlNoDisturbMode, @NonNull RelativeLayout rlOtherMsgTime,
      @NonNull RelativeLayout rlSettingPpt, @NonNull RelativeLayout rlSosAlarm,
      @NonNull RelativeLayout rlSoundChannel, @NonNull RelativeLayout rlTitle,
      @NonNull RelativeLayout rlVibrationAlarm, @NonNull RelativeLayout rlVideoMsgTime,
      @NonNull TextView tvJoinGroupPreference, @NonNull TextView tvOtherMsgTime,
      @NonNull TextView tvSettingCustomPttKeyCode, @NonNull TextView tvVideoMsgTime) {
    // Plain assignments with no checks. The non-null annotation on each field rests entirely on
    // bind having tested every value before this call.
    this.rootView = rootView;
    this.cbAccessibilityMode = cbAccessibilityMode;
    this.cbAutomaticResponseMode = cbAutomaticResponseMode;
    this.cbMsgAlarmTone = cbMsgAlarmTone;
    this.cbNoDisturbMode = cbNoDisturbMode;
    this.cbPttCall = cbPttCall;
    this.cbSosAlarm = cbSosAlarm;
    this.cbSuspension = cbSuspension;
    this.cbToneSound = cbToneSound;
    this.cbVibrationAlarm = cbVibrationAlarm;
    this.llAudioEngine = llAudioEngine;
    this.llAudioPlayStream = llAudioPlayStream;
    this.llAudioRecordStream = llAudioRecordStream;
    this.llOemEngine = llOemEngine;
    this.rbAudioEngineDefault = rbAudioEngineDefault;
    this.rbAudioEngineOem = rbAudioEngineOem;
    this.rbAudioEngineSles = rbAudioEngineSles;
    this.rbAudioPlayStreamMusic = rbAudioPlayStreamMusic;
    this.rbAudioPlayStreamVoice = rbAudioPlayStreamVoice;
    this.rbAudioRecordStreamCommunication = rbAudioRecordStreamCommunication;
    this.rbAudioRecordStreamMic = rbAudioRecordStreamMic;
    this.rbAudioRecordStreamRecognition = rbAudioRecordStreamRecognition;
    this.rbAudioRecordStreamVoice = rbAudioRecordStreamVoice;
    this.rbBaidu = rbBaidu;
    this.rbBaidu2 = rbBaidu2;
    this.rbEar = rbEar;
    this.rbGoogle = rbGoogle;
    this.rbGps = rbGps;
    this.rbLanya = rbLanya;
    this.rbLoud = rbLoud;
    this.rbOEMBufferTypeAuto = rbOEMBufferTypeAuto;
    this.rbOEMBufferTypeStable = rbOEMBufferTypeStable;
    this.rbOemRecordEngineDelay = rbOemRecordEngineDelay;
    this.rbOemRecordEngineNormal = rbOemRecordEngineNormal;
    this.rbOemRecordEngineQueueDelay = rbOemRecordEngineQueueDelay;
    this.rgAudioEngine = rgAudioEngine;
    this.rgAudioPlayStream = rgAudioPlayStream;
    this.rgAudioRecordStream = rgAudioRecordStream;
    this.rgLocationType = rgLocationType;
    this.rgOEMBufferType = rgOEMBufferType;
    this.rgOemRecordEngine = rgOemRecordEngine;
    this.rgSpeaker = rgSpeaker;
    this.rlAccessibilityMode = rlAccessibilityMode;
    this.rlAutomaticResponseMode = rlAutomaticResponseMode;
    this.rlJoinGroupPreference = rlJoinGroupPreference;
    this.rlLocationType = rlLocationType;
    this.rlNoDisturbMode = rlNoDisturbMode;
    this.rlOtherMsgTime = rlOtherMsgTime;
    this.rlSettingPpt = rlSettingPpt;
    this.rlSosAlarm = rlSosAlarm;
    this.rlSoundChannel = rlSoundChannel;
    this.rlTitle = rlTitle;
    this.rlVibrationAlarm = rlVibrationAlarm;
    this.rlVideoMsgTime = rlVideoMsgTime;
    this.tvJoinGroupPreference = tvJoinGroupPreference;
    this.tvOtherMsgTime = tvOtherMsgTime;
    this.tvSettingCustomPttKeyCode = tvSettingCustomPttKeyCode;
    this.tvVideoMsgTime = tvVideoMsgTime;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers get the root without
   * a cast. The same stored object is returned on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the inflater does not turn the layout_
   * attributes on the root element into LayoutParams. The caller must add the root to a container
   * itself.
   */
  @NonNull
  public static LargeActivityPttSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which is the only combination in
    // which a null parent is accepted.
    return inflate(inflater, null, false);
  }

  /**
   * Main inflation path. parent may be null only when attachToParent is false; with true and a
   * null parent, the addView call below throws NullPointerException before bind runs.
   */
  @NonNull
  public static LargeActivityPttSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the call returns the layout's own root
    // rather than the parent. parent is still used to build LayoutParams for that root.
    View root = inflater.inflate(R.layout.large_activity_ptt_setting, parent, false);
    // When true, the root is added with the LayoutParams the inflater generated from parent.
    if (attachToParent) {
      // Attaching here instead of inside the inflate call keeps root pointing at the inflated
      // LinearLayout, which is the object bind needs to cast.
      parent.addView(root);
    }
    // If attachToParent was true and a view is missing, the NullPointerException from bind arrives
    // after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one built by the inflate methods here. rootView is cast to
   * LinearLayout only after every lookup succeeds.
   */
  @NonNull
  public static LargeActivityPttSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // The label and the String declared after this block share the name missingId without
    // conflict, because Java keeps labels and variables in separate namespaces. The block exits
    // normally only through the return at its end or through a break.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed rather
      // than the last one found.
      id = R.id.cbAccessibilityMode;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // none has this id. Its generic result is cast to CheckBox at this assignment.
      CheckBox cbAccessibilityMode = ViewBindings.findChildViewById(rootView, id);
      if (cbAccessibilityMode == null) {
        break missingId;
      }

      id = R.id.cbAutomaticResponseMode;
      CheckBox cbAutomaticResponseMode = ViewBindings.findChildViewById(rootView, id);
      if (cbAutomaticResponseMode == null) {
        break missingId;
      }

      id = R.id.cbMsgAlarmTone;
      CheckBox cbMsgAlarmTone = ViewBindings.findChildViewById(rootView, id);
      if (cbMsgAlarmTone == null) {
        break missingId;
      }

      id = R.id.cbNoDisturbMode;
      CheckBox cbNoDisturbMode = ViewBindings.findChildViewById(rootView, id);
      if (cbNoDisturbMode == null) {
        break missingId;
      }

      id = R.id.cbPttCall;
      CheckBox cbPttCall = ViewBindings.findChildViewById(rootView, id);
      if (cbPttCall == null) {
        break missingId;
      }

      id = R.id.cbSosAlarm;
      CheckBox cbSosAlarm = ViewBindings.findChildViewById(rootView, id);
      if (cbSosAlarm == null) {
        break missingId;
      }

      id = R.id.cbSuspension;
      CheckBox cbSuspension = ViewBindings.findChildViewById(rootView, id);
      if (cbSuspension == null) {
        break missingId;
      }

      id = R.id.cbToneSound;
      CheckBox cbToneSound = ViewBindings.findChildViewById(rootView, id);
      if (cbToneSound == null) {
        break missingId;
      }

      id = R.id.cbVibrationAlarm;
      CheckBox cbVibrationAlarm = ViewBindings.findChildViewById(rootView, id);
      if (cbVibrationAlarm == null) {
        break missingId;
      }

      id = R.id.llAudioEngine;
      LinearLayout llAudioEngine = ViewBindings.findChildViewById(rootView, id);
      if (llAudioEngine == null) {
        break missingId;
      }

      id = R.id.llAudioPlayStream;
      LinearLayout llAudioPlayStream = ViewBindings.findChildViewById(rootView, id);
      if (llAudioPlayStream == null) {
        break missingId;
      }

      id = R.id.llAudioRecordStream;
      LinearLayout llAudioRecordStream = ViewBindings.findChildViewById(rootView, id);
      if (llAudioRecordStream == null) {
        break missingId;
      }

      id = R.id.llOemEngine;
      LinearLayout llOemEngine = ViewBindings.findChildViewById(rootView, id);
      if (llOemEngine == null) {
        break missingId;
      }

      // From here the lookups switch to snake_case ids, which is why the id text no longer matches
      // the local variable name.
      id = R.id.rb_audio_engine_default;
      RadioButton rbAudioEngineDefault = ViewBindings.findChildViewById(rootView, id);
      if (rbAudioEngineDefault == null) {
        break missingId;
      }

      id = R.id.rb_audio_engine_oem;
      RadioButton rbAudioEngineOem = ViewBindings.findChildViewById(rootView, id);
      if (rbAudioEngineOem == null) {
        break missingId;
      }

      id = R.id.rb_audio_engine_sles;
      RadioButton rbAudioEngineSles = ViewBindings.findChildViewById(rootView, id);
      if (rbAudioEngineSles == null) {
        break missingId;
      }

      id = R.id.rb_audio_play_stream_music;
      RadioButton rbAudioPlayStreamMusic = ViewBindings.findChildViewById(rootView, id);
      if (rbAudioPlayStreamMusic == null) {
        break missingId;
      }

      id = R.id.rb_audio_play_stream_voice;
      RadioButton rbAudioPlayStreamVoice = ViewBindings.findChildViewById(rootView, id);
      if (rbAudioPlayStreamVoice == null) {
        break missingId;
      }

      id = R.id.rb_audio_record_stream_communication;
      RadioButton rbAudioRecordStreamCommunication = ViewBindings.findChildViewById(rootView, id);
      if (rbAudioRecordStreamCommunication == null) {
        break missingId;
      }

      id = R.id.rb_audio_record_stream_mic;
      RadioButton rbAudioRecordStreamMic = ViewBindings.findChildViewById(rootView, id);
      if (rbAudioRecordStreamMic == null) {
        break missingId;
      }

      id = R.id.rb_audio_record_stream_recognition;
      RadioButton rbAudioRecordStreamRecognition = ViewBindings.findChildViewById(rootView, id);
      if (rbAudioRecordStreamRecognition == null) {
        break missingId;
      }

      id = R.id.rb_audio_record_stream_voice;
      RadioButton rbAudioRecordStreamVoice = ViewBindings.findChildViewById(rootView, id);
      if (rbAudioRecordStreamVoice == null) {
        break missingId;
      }

      id = R.id.rb_baidu;
      RadioButton rbBaidu = ViewBindings.findChildViewById(rootView, id);
      if (rbBaidu == null) {
        break missingId;
      }

      id = R.id.rb_baidu2;
      RadioButton rbBaidu2 = ViewBindings.findChildViewById(rootView, id);
      if (rbBaidu2 == null) {
        break missingId;
      }

      id = R.id.rb_ear;
      RadioButton rbEar = ViewBindings.findChildViewById(rootView, id);
      if (rbEar == null) {
        break missingId;
      }

      id = R.id.rb_google;
      RadioButton rbGoogle = ViewBindings.findChildViewById(rootView, id);
      if (rbGoogle == null) {
        break missingId;
      }

      id = R.id.rb_gps;
      RadioButton rbGps = ViewBindings.findChildViewById(rootView, id);
      if (rbGps == null) {
        break missingId;
      }

      id = R.id.rb_lanya;
      RadioButton rbLanya = ViewBindings.findChildViewById(rootView, id);
      if (rbLanya == null) {
        break missingId;
      }

      // This lookup and the two buffer-type lookups after it use camelCase ids; snake_case resumes
      // with the record-engine buttons.
      id = R.id.rbLoud;
      RadioButton rbLoud = ViewBindings.findChildViewById(rootView, id);
      if (rbLoud == null) {
        break missingId;
      }

      id = R.id.rbOEMBufferTypeAuto;
      RadioButton rbOEMBufferTypeAuto = ViewBindings.findChildViewById(rootView, id);
      if (rbOEMBufferTypeAuto == null) {
        break missingId;
      }

      id = R.id.rbOEMBufferTypeStable;
      RadioButton rbOEMBufferTypeStable = ViewBindings.findChildViewById(rootView, id);
      if (rbOEMBufferTypeStable == null) {
        break missingId;
      }

      id = R.id.rb_oem_record_engine_delay;
      RadioButton rbOemRecordEngineDelay = ViewBindings.findChildViewById(rootView, id);
      if (rbOemRecordEngineDelay == null) {
        break missingId;
      }

      id = R.id.rb_oem_record_engine_normal;
      RadioButton rbOemRecordEngineNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbOemRecordEngineNormal == null) {
        break missingId;
      }

      id = R.id.rb_oem_record_engine_queue_delay;
      RadioButton rbOemRecordEngineQueueDelay = ViewBindings.findChildViewById(rootView, id);
      if (rbOemRecordEngineQueueDelay == null) {
        break missingId;
      }

      // Groups are looked up after all buttons, so a missing button is always reported ahead of a
      // missing group, whatever their positions in the layout.
      id = R.id.rgAudioEngine;
      RadioGroup rgAudioEngine = ViewBindings.findChildViewById(rootView, id);
      if (rgAudioEngine == null) {
        break missingId;
      }

      id = R.id.rgAudioPlayStream;
      RadioGroup rgAudioPlayStream = ViewBindings.findChildViewById(rootView, id);
      if (rgAudioPlayStream == null) {
        break missingId;
      }

      id = R.id.rgAudioRecordStream;
      RadioGroup rgAudioRecordStream = ViewBindings.findChildViewById(rootView, id);
      if (rgAudioRecordStream == null) {
        break missingId;
      }

      id = R.id.rgLocationType;
      RadioGroup rgLocationType = ViewBindings.findChildViewById(rootView, id);
      if (rgLocationType == null) {
        break missingId;
      }

      id = R.id.rgOEMBufferType;
      RadioGroup rgOEMBufferType = ViewBindings.findChildViewById(rootView, id);
      if (rgOEMBufferType == null) {
        break missingId;
      }

      id = R.id.rgOemRecordEngine;
      RadioGroup rgOemRecordEngine = ViewBindings.findChildViewById(rootView, id);
      if (rgOemRecordEngine == null) {
        break missingId;
      }

      id = R.id.rgSpeaker;
      RadioGroup rgSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (rgSpeaker == null) {
        break missingId;
      }

      id = R.id.rlAccessibilityMode;
      RelativeLayout rlAccessibilityMode = ViewBindings.findChildViewById(rootView, id);
      if (rlAccessibilityMode == null) {
        break missingId;
      }

      id = R.id.rlAutomaticResponseMode;
      RelativeLayout rlAutomaticResponseMode = ViewBindings.findChildViewById(rootView, id);
      if (rlAutomaticResponseMode == null) {
        break missingId;
      }

      id = R.id.rlJoinGroupPreference;
      RelativeLayout rlJoinGroupPreference = ViewBindings.findChildViewById(rootView, id);
      if (rlJoinGroupPreference == null) {
        break missingId;
      }

      id = R.id.rlLocationType;
      RelativeLayout rlLocationType = ViewBindings.findChildViewById(rootView, id);
      if (rlLocationType == null) {
        break missingId;
      }

      id = R.id.rlNoDisturbMode;
      RelativeLayout rlNoDisturbMode = ViewBindings.findChildViewById(rootView, id);
      if (rlNoDisturbMode == null) {
        break missingId;
      }

      id = R.id.rlOtherMsgTime;
      RelativeLayout rlOtherMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (rlOtherMsgTime == null) {
        break missingId;
      }

      id = R.id.rlSettingPpt;
      RelativeLayout rlSettingPpt = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingPpt == null) {
        break missingId;
      }

      id = R.id.rlSosAlarm;
      RelativeLayout rlSosAlarm = ViewBindings.findChildViewById(rootView, id);
      if (rlSosAlarm == null) {
        break missingId;
      }

      id = R.id.rlSoundChannel;
      RelativeLayout rlSoundChannel = ViewBindings.findChildViewById(rootView, id);
      if (rlSoundChannel == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rlVibrationAlarm;
      RelativeLayout rlVibrationAlarm = ViewBindings.findChildViewById(rootView, id);
      if (rlVibrationAlarm == null) {
        break missingId;
      }

      id = R.id.rlVideoMsgTime;
      RelativeLayout rlVideoMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoMsgTime == null) {
        break missingId;
      }

      id = R.id.tvJoinGroupPreference;
      TextView tvJoinGroupPreference = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinGroupPreference == null) {
        break missingId;
      }

      id = R.id.tvOtherMsgTime;
      TextView tvOtherMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherMsgTime == null) {
        break missingId;
      }

      id = R.id.tvSettingCustomPttKeyCode;
      TextView tvSettingCustomPttKeyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingCustomPttKeyCode == null) {
        break missingId;
      }

      id = R.id.tvVideoMsgTime;
      TextView tvVideoMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoMsgTime == null) {
        break missingId;
      }

      // Reached only when all 57 lookups returned non-null. The root cast is the one place a wrong
      // root type fails: a FrameLayout root with every id present throws ClassCastException here,
      // not the missing-view exception.
      return new LargeActivityPttSettingBinding((LinearLayout) rootView, cbAccessibilityMode,
          cbAutomaticResponseMode, cbMsgAlarmTone, cbNoDisturbMode, cbPttCall, cbSosAlarm,
          cbSuspension, cbToneSound, cbVibrationAlarm, llAudioEngine, llAudioPlayStream,
          llAudioRecordStream, llOemEngine, rbAudioEngineDefault, rbAudioEngineOem,
          rbAudioEngineSles, rbAudioPlayStreamMusic, rbAudioPlayStreamVoice,
          rbAudioRecordStreamCommunication, rbAudioRecordStreamMic, rbAudioRecordStreamRecognition,
          rbAudioRecordStreamVoice, rbBaidu, rbBaidu2, rbEar, rbGoogle, rbGps, rbLanya, rbLoud,
          rbOEMBufferTypeAuto, rbOEMBufferTypeStable, rbOemRecordEngineDelay,
          rbOemRecordEngineNormal, rbOemRecordEngineQueueDelay, rgAudioEngine, rgAudioPlayStream,
          rgAudioRecordStream, rgLocationType, rgOEMBufferType, rgOemRecordEngine, rgSpeaker,
          rlAccessibilityMode, rlAutomaticResponseMode, rlJoinGroupPreference, rlLocationType,
          rlNoDisturbMode, rlOtherMsgTime, rlSettingPpt, rlSosAlarm, rlSoundChannel, rlTitle,
          rlVibrationAlarm, rlVideoMsgTime, tvJoinGroupPreference, tvOtherMsgTime,
          tvSettingCustomPttKeyCode, tvVideoMsgTime);
    }
    // Converts the failing numeric id back to its full resource name, which Android formats as
    // package:type/entry. For example, if cbAccessibilityMode and cbAutomaticResponseMode are
    // found but cbMsgAlarmTone is not, the name ends in id/cbMsgAlarmTone.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id appears in the message, even when several views are absent. Fixing
    // one may therefore reveal the next on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
