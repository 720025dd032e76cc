/*
 * Binds the lock screen notification layout, with its content, title and time text views, a
 * vgFinish container and the RelativeLayout root. The inflate methods hand the new root to bind,
 * which looks up the four children in order. bind throws if one is missing and otherwise builds
 * the binding. vgRoot is not looked up; it is the root itself, so vgRoot and getRoot return the
 * same object.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeActivityLockScreenNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTile;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final RelativeLayout vgFinish;

  /**
   * Holds the same RelativeLayout as rootView, set from the cast in bind rather than from a
   * lookup.
   */
  @NonNull
  public final RelativeLayout vgRoot;

  private LargeActivityLockScreenNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvTile, @NonNull TextView tvTime,
      @NonNull RelativeLayout vgFinish, @NonNull RelativeLayout vgRoot) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTile = tvTile;
    this.tvTime = tvTime;
    this.vgFinish = vgFinish;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityLockScreenNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityLockScreenNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag, not the inflater, decides attaching, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.large_activity_lock_screen_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityLockScreenNotificationBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run over tvContent, tvTile, tvTime and vgFinish. id always holds the ID being
    // checked, so a break reports exactly that one.
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTile;
      TextView tvTile = ViewBindings.findChildViewById(rootView, id);
      if (tvTile == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vgFinish;
      RelativeLayout vgFinish = ViewBindings.findChildViewById(rootView, id);
      if (vgFinish == null) {
        break missingId;
      }

      // The root view serves as vgRoot, so no lookup is done here and this field can never be the
      // missing one. The cast throws if the root is not a RelativeLayout.
      RelativeLayout vgRoot = (RelativeLayout) rootView;

      // The same root object is passed twice, once as the root and once as vgRoot.
      return new LargeActivityLockScreenNotificationBinding((RelativeLayout) rootView, tvContent,
          tvTile, tvTime, vgFinish, vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
