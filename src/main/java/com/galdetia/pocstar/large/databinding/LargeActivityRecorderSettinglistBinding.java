/*
 * Binds the large_activity_recorder_settinglist layout, which has 33 required child views under a
 * LinearLayout root. inflate builds the tree and calls bind, which searches for each view by id in
 * a fixed sequence: three CheckBoxes, one ImageView, 22 LinearLayouts and seven TextViews, each
 * group sorted by name with uppercase before lowercase. The first absent view stops the search and
 * becomes a NullPointerException naming its resource. If all are found, they are passed to the
 * private constructor in that same sequence and exposed as public final fields.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeActivityRecorderSettinglistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is set once in the constructor, and because bind checks each lookup first,
   * none is null in a returned binding.
   */
  @NonNull
  public final CheckBox cbringtips;

  @NonNull
  public final CheckBox cbvibratortips;

  @NonNull
  public final CheckBox cbvideorepeat;

  @NonNull
  public final ImageView ivback;

  /**
   * The 22 LinearLayout fields run from llIRMode to llwlan; the binding holds them as plain views
   * and attaches no listeners or state.
   */
  @NonNull
  public final LinearLayout llIRMode;

  @NonNull
  public final LinearLayout llUSBFlashDisk;

  @NonNull
  public final LinearLayout llaccount;

  @NonNull
  public final LinearLayout llapn;

  @NonNull
  public final LinearLayout llblu;

  @NonNull
  public final LinearLayout lldeviceinfo;

  @NonNull
  public final LinearLayout lldisplay;

  @NonNull
  public final LinearLayout llfilelength;

  @NonNull
  public final LinearLayout llmediasetting;

  @NonNull
  public final LinearLayout llnetbps;

  @NonNull
  public final LinearLayout llnetsetting;

  @NonNull
  public final LinearLayout llnetsize;

  @NonNull
  public final LinearLayout llphoto;

  @NonNull
  public final LinearLayout llringtips;

  @NonNull
  public final LinearLayout llserver;

  @NonNull
  public final LinearLayout llshare;

  @NonNull
  public final LinearLayout llsyssetting;

  @NonNull
  public final LinearLayout llsystemsetting;

  @NonNull
  public final LinearLayout llvibratortips;

  @NonNull
  public final LinearLayout llvideorepeat;

  @NonNull
  public final LinearLayout llvoice;

  @NonNull
  public final LinearLayout llwlan;

  /**
   * The seven TextView fields, tvIRMode through tvvideosize, are also the last seven lookups in
   * bind.
   */
  @NonNull
  public final TextView tvIRMode;

  @NonNull
  public final TextView tvaccount;

  @NonNull
  public final TextView tvfilelength;

  @NonNull
  public final TextView tvnetbps;

  @NonNull
  public final TextView tvphoto;

  @NonNull
  public final TextView tvtitle;

  @NonNull
  public final TextView tvvideosize;

  /**
   * Takes the root plus 33 views in field order; since long runs of parameters share a type, the
   * compiler cannot catch two same-typed arguments passed in the wrong slots, so bind's argument
   * list must follow this order.
   */
  private LargeActivityRecorderSettinglistBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbringtips, @NonNull CheckBox cbvibratortips,
      @NonNull CheckBox cbvideorepeat, @NonNull ImageView ivback, @NonNull LinearLayout llIRMode,
      @NonNull LinearLayout llUSBFlashDisk, @NonNull LinearLayout llaccount,
      @NonNull LinearLayout llapn, @NonNull LinearLayout llblu, @NonNull LinearLayout lldeviceinfo,
      @NonNull LinearLayout lldisplay, @NonNull LinearLayout llfilelength,
      @NonNull LinearLayout llmediasetting, @NonNull LinearLayout llnetbps,
      @NonNull LinearLayout llnetsetting, @NonNull LinearLayout llnetsize,
      @NonNull LinearLayout llphoto, @NonNull LinearLayout llringtips,
      @NonNull LinearLayout llserver, @NonNull LinearLayout llshare,
      @NonNull LinearLayout llsyssetting, @NonNull LinearLayout llsystemsetting,
      @NonNull LinearLayout llvibratortips, @NonNull LinearLayout llvideorepeat,
      @NonNull LinearLayout llvoice, @NonNull LinearLayout llwlan, @NonNull TextView tvIRMode,
      @NonNull TextView tvaccount, @NonNull TextView tvfilelength, @NonNull TextView tvnetbps,
      @NonNull TextView tvphoto, @NonNull TextView tvtitle, @NonNull TextView tvvideosize) {
    // Assignments only; no argument is checked here, as bind has already rejected any null lookup.
    this.rootView = rootView;
    this.cbringtips = cbringtips;
    this.cbvibratortips = cbvibratortips;
    this.cbvideorepeat = cbvideorepeat;
    this.ivback = ivback;
    this.llIRMode = llIRMode;
    this.llUSBFlashDisk = llUSBFlashDisk;
    this.llaccount = llaccount;
    this.llapn = llapn;
    this.llblu = llblu;
    this.lldeviceinfo = lldeviceinfo;
    this.lldisplay = lldisplay;
    this.llfilelength = llfilelength;
    this.llmediasetting = llmediasetting;
    this.llnetbps = llnetbps;
    this.llnetsetting = llnetsetting;
    this.llnetsize = llnetsize;
    this.llphoto = llphoto;
    this.llringtips = llringtips;
    this.llserver = llserver;
    this.llshare = llshare;
    this.llsyssetting = llsyssetting;
    this.llsystemsetting = llsystemsetting;
    this.llvibratortips = llvibratortips;
    this.llvideorepeat = llvideorepeat;
    this.llvoice = llvoice;
    this.llwlan = llwlan;
    this.tvIRMode = tvIRMode;
    this.tvaccount = tvaccount;
    this.tvfilelength = tvfilelength;
    this.tvnetbps = tvnetbps;
    this.tvphoto = tvphoto;
    this.tvtitle = tvtitle;
    this.tvvideosize = tvvideosize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static LargeActivityRecorderSettinglistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have nothing to be resolved against, and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityRecorderSettinglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView does that below, which requires parent
    // to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.large_activity_recorder_settinglist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the root is already in parent
    // when the NullPointerException is thrown.
    return bind(root);
  }

  @NonNull
  public static LargeActivityRecorderSettinglistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is assigned before every lookup, so on a break it still holds the id whose search
    // returned null.
    missingId: {
      // The first CheckBox is searched before anything else, so a layout missing it reports
      // cbringtips whatever else is absent.
      id = R.id.cbringtips;
      // findChildViewById searches below rootView, not rootView itself, and yields null when
      // nothing under it has the id.
      CheckBox cbringtips = ViewBindings.findChildViewById(rootView, id);
      if (cbringtips == null) {
        break missingId;
      }

      id = R.id.cbvibratortips;
      CheckBox cbvibratortips = ViewBindings.findChildViewById(rootView, id);
      if (cbvibratortips == null) {
        break missingId;
      }

      id = R.id.cbvideorepeat;
      CheckBox cbvideorepeat = ViewBindings.findChildViewById(rootView, id);
      if (cbvideorepeat == null) {
        break missingId;
      }

      // R.id.ivback is also looked up by the home and voice settings bindings; each search is
      // limited to this binding's own root.
      id = R.id.ivback;
      ImageView ivback = ViewBindings.findChildViewById(rootView, id);
      if (ivback == null) {
        break missingId;
      }

      id = R.id.llIRMode;
      LinearLayout llIRMode = ViewBindings.findChildViewById(rootView, id);
      if (llIRMode == null) {
        break missingId;
      }

      id = R.id.llUSBFlashDisk;
      LinearLayout llUSBFlashDisk = ViewBindings.findChildViewById(rootView, id);
      if (llUSBFlashDisk == null) {
        break missingId;
      }

      id = R.id.llaccount;
      LinearLayout llaccount = ViewBindings.findChildViewById(rootView, id);
      if (llaccount == null) {
        break missingId;
      }

      // Example: if llapn and tvtitle are both absent, the search stops here with id set to
      // R.id.llapn, only llapn is reported, and tvtitle is reported only once llapn exists.
      id = R.id.llapn;
      LinearLayout llapn = ViewBindings.findChildViewById(rootView, id);
      if (llapn == null) {
        break missingId;
      }

      id = R.id.llblu;
      LinearLayout llblu = ViewBindings.findChildViewById(rootView, id);
      if (llblu == null) {
        break missingId;
      }

      id = R.id.lldeviceinfo;
      LinearLayout lldeviceinfo = ViewBindings.findChildViewById(rootView, id);
      if (lldeviceinfo == null) {
        break missingId;
      }

      id = R.id.lldisplay;
      LinearLayout lldisplay = ViewBindings.findChildViewById(rootView, id);
      if (lldisplay == null) {
        break missingId;
      }

      id = R.id.llfilelength;
      LinearLayout llfilelength = ViewBindings.findChildViewById(rootView, id);
      if (llfilelength == null) {
        break missingId;
      }

      id = R.id.llmediasetting;
      LinearLayout llmediasetting = ViewBindings.findChildViewById(rootView, id);
      if (llmediasetting == null) {
        break missingId;
      }

      id = R.id.llnetbps;
      LinearLayout llnetbps = ViewBindings.findChildViewById(rootView, id);
      if (llnetbps == null) {
        break missingId;
      }

      id = R.id.llnetsetting;
      LinearLayout llnetsetting = ViewBindings.findChildViewById(rootView, id);
      if (llnetsetting == null) {
        break missingId;
      }

      id = R.id.llnetsize;
      LinearLayout llnetsize = ViewBindings.findChildViewById(rootView, id);
      if (llnetsize == null) {
        break missingId;
      }

      id = R.id.llphoto;
      LinearLayout llphoto = ViewBindings.findChildViewById(rootView, id);
      if (llphoto == null) {
        break missingId;
      }

      id = R.id.llringtips;
      LinearLayout llringtips = ViewBindings.findChildViewById(rootView, id);
      if (llringtips == null) {
        break missingId;
      }

      id = R.id.llserver;
      LinearLayout llserver = ViewBindings.findChildViewById(rootView, id);
      if (llserver == null) {
        break missingId;
      }

      id = R.id.llshare;
      LinearLayout llshare = ViewBindings.findChildViewById(rootView, id);
      if (llshare == null) {
        break missingId;
      }

      // llsyssetting and llsystemsetting are separate ids and both are required, so the layout
      // must contain each.
      id = R.id.llsyssetting;
      LinearLayout llsyssetting = ViewBindings.findChildViewById(rootView, id);
      if (llsyssetting == null) {
        break missingId;
      }

      id = R.id.llsystemsetting;
      LinearLayout llsystemsetting = ViewBindings.findChildViewById(rootView, id);
      if (llsystemsetting == null) {
        break missingId;
      }

      id = R.id.llvibratortips;
      LinearLayout llvibratortips = ViewBindings.findChildViewById(rootView, id);
      if (llvibratortips == null) {
        break missingId;
      }

      id = R.id.llvideorepeat;
      LinearLayout llvideorepeat = ViewBindings.findChildViewById(rootView, id);
      if (llvideorepeat == null) {
        break missingId;
      }

      id = R.id.llvoice;
      LinearLayout llvoice = ViewBindings.findChildViewById(rootView, id);
      if (llvoice == null) {
        break missingId;
      }

      id = R.id.llwlan;
      LinearLayout llwlan = ViewBindings.findChildViewById(rootView, id);
      if (llwlan == null) {
        break missingId;
      }

      id = R.id.tvIRMode;
      TextView tvIRMode = ViewBindings.findChildViewById(rootView, id);
      if (tvIRMode == null) {
        break missingId;
      }

      id = R.id.tvaccount;
      TextView tvaccount = ViewBindings.findChildViewById(rootView, id);
      if (tvaccount == null) {
        break missingId;
      }

      id = R.id.tvfilelength;
      TextView tvfilelength = ViewBindings.findChildViewById(rootView, id);
      if (tvfilelength == null) {
        break missingId;
      }

      id = R.id.tvnetbps;
      TextView tvnetbps = ViewBindings.findChildViewById(rootView, id);
      if (tvnetbps == null) {
        break missingId;
      }

      id = R.id.tvphoto;
      TextView tvphoto = ViewBindings.findChildViewById(rootView, id);
      if (tvphoto == null) {
        break missingId;
      }

      // Reaching this check means all 31 earlier lookups succeeded.
      id = R.id.tvtitle;
      TextView tvtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvtitle == null) {
        break missingId;
      }

      // This is the 33rd and last lookup; if it succeeds, control falls through to the return and
      // the code after the block is skipped.
      id = R.id.tvvideosize;
      TextView tvvideosize = ViewBindings.findChildViewById(rootView, id);
      if (tvvideosize == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException even though all 33 children were found.
      return new LargeActivityRecorderSettinglistBinding((LinearLayout) rootView, cbringtips,
          cbvibratortips, cbvideorepeat, ivback, llIRMode, llUSBFlashDisk, llaccount, llapn, llblu,
          lldeviceinfo, lldisplay, llfilelength, llmediasetting, llnetbps, llnetsetting, llnetsize,
          llphoto, llringtips, llserver, llshare, llsyssetting, llsystemsetting, llvibratortips,
          llvideorepeat, llvoice, llwlan, tvIRMode, tvaccount, tvfilelength, tvnetbps, tvphoto,
          tvtitle, tvvideosize);
    }
    // Turns the numeric id into its full resource name for the message; this line is reached only
    // through a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get no partial binding: either every field is set or this exception escapes from
    // bind and from inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
