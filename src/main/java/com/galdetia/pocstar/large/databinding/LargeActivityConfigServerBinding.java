/*
 * Binds the server configuration layout's views to typed fields: a LinearLayout root and fourteen
 * required children. These are one plain View, eight EditTexts, two TextViews, a LinearLayout, a
 * RelativeLayout and a RecyclerView. Callers either inflate the layout, which hands the new tree
 * to bind, or call bind on a tree they already have. bind resolves every child before calling the
 * private constructor, so a returned instance never holds a null field. On the first ID it cannot
 * find, it throws a NullPointerException naming that ID instead.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeActivityConfigServerBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, so callers need no cast; bind's cast requires the
   * layout's outermost view to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any view class carrying this ID satisfies bind, and only View
   * methods are available on it without a cast.
   */
  @NonNull
  public final View btnConfigRestore;

  @NonNull
  public final TextView btnDnsCommit;

  /**
   * Each of the eight EditText fields is looked up under its own ID. If any one is absent, binding
   * fails even when all the others are present.
   */
  @NonNull
  public final EditText edtContext;

  @NonNull
  public final EditText edtDns;

  @NonNull
  public final EditText edtGps;

  @NonNull
  public final EditText edtMedia;

  @NonNull
  public final EditText edtSession;

  @NonNull
  public final EditText edtSos;

  @NonNull
  public final EditText edtUpgrade;

  @NonNull
  public final EditText edtVideo;

  @NonNull
  public final LinearLayout llSettingMore;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Only located here: no adapter or layout manager is set, so the caller must supply both before
   * the list can show items.
   */
  @NonNull
  public final RecyclerView rvPlatform;

  @NonNull
  public final TextView tvShowMore;

  private LargeActivityConfigServerBinding(@NonNull LinearLayout rootView,
      @NonNull View btnConfigRestore, @NonNull TextView btnDnsCommit,
      @NonNull EditText edtContext, @NonNull EditText edtDns, @NonNull EditText edtGps,
      @NonNull EditText edtMedia, @NonNull EditText edtSession, @NonNull EditText edtSos,
      @NonNull EditText edtUpgrade, @NonNull EditText edtVideo,
      @NonNull LinearLayout llSettingMore, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvPlatform, @NonNull TextView tvShowMore) {
    this.rootView = rootView;
    this.btnConfigRestore = btnConfigRestore;
    this.btnDnsCommit = btnDnsCommit;
    this.edtContext = edtContext;
    this.edtDns = edtDns;
    this.edtGps = edtGps;
    this.edtMedia = edtMedia;
    this.edtSession = edtSession;
    this.edtSos = edtSos;
    this.edtUpgrade = edtUpgrade;
    this.edtVideo = edtVideo;
    this.llSettingMore = llSettingMore;
    this.rlTitle = rlTitle;
    this.rvPlatform = rvPlatform;
    this.tvShowMore = tvShowMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityConfigServerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are taken from a container and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityConfigServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root rather than the
    // parent. The addView below performs the attachment only when asked.
    View root = inflater.inflate(R.layout.large_activity_config_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityConfigServerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the constructor's parameter order. If btnConfigRestore through edtGps are
    // found but edtMedia is absent, id equals R.id.edtMedia at the break, the message names it,
    // and the seven IDs after it are never searched.
    missingId: {
      id = R.id.btnConfigRestore;
      View btnConfigRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigRestore == null) {
        break missingId;
      }

      id = R.id.btnDnsCommit;
      TextView btnDnsCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnDnsCommit == null) {
        break missingId;
      }

      id = R.id.edtContext;
      EditText edtContext = ViewBindings.findChildViewById(rootView, id);
      if (edtContext == null) {
        break missingId;
      }

      id = R.id.edtDns;
      EditText edtDns = ViewBindings.findChildViewById(rootView, id);
      if (edtDns == null) {
        break missingId;
      }

      id = R.id.edtGps;
      EditText edtGps = ViewBindings.findChildViewById(rootView, id);
      if (edtGps == null) {
        break missingId;
      }

      id = R.id.edtMedia;
      EditText edtMedia = ViewBindings.findChildViewById(rootView, id);
      if (edtMedia == null) {
        break missingId;
      }

      id = R.id.edtSession;
      EditText edtSession = ViewBindings.findChildViewById(rootView, id);
      if (edtSession == null) {
        break missingId;
      }

      id = R.id.edtSos;
      EditText edtSos = ViewBindings.findChildViewById(rootView, id);
      if (edtSos == null) {
        break missingId;
      }

      id = R.id.edtUpgrade;
      EditText edtUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (edtUpgrade == null) {
        break missingId;
      }

      id = R.id.edtVideo;
      EditText edtVideo = ViewBindings.findChildViewById(rootView, id);
      if (edtVideo == null) {
        break missingId;
      }

      id = R.id.llSettingMore;
      LinearLayout llSettingMore = ViewBindings.findChildViewById(rootView, id);
      if (llSettingMore == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rvPlatform;
      RecyclerView rvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (rvPlatform == null) {
        break missingId;
      }

      id = R.id.tvShowMore;
      TextView tvShowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMore == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view of the bound tree is not a LinearLayout.
      return new LargeActivityConfigServerBinding((LinearLayout) rootView, btnConfigRestore,
          btnDnsCommit, edtContext, edtDns, edtGps, edtMedia, edtSession, edtSos, edtUpgrade,
          edtVideo, llSettingMore, rlTitle, rvPlatform, tvShowMore);
    }
    // id still holds the ID whose lookup failed; getResourceName converts it into the readable
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
