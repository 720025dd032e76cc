/*
 * Binds the small_activity_patrol_details layout, a LinearLayout root with ten required children:
 * image and text views, a RecyclerView, a SmallPocStatusView, a RelativeLayout, a nested
 * LinearLayout and an AutoFocusMarqueeTextView. Both inflate overloads build the tree and call
 * bind, which is the only caller of the private constructor. bind searches for the ten ids in
 * declaration order and breaks to one shared error path on the first miss. That path throws a
 * NullPointerException naming the missing resource, so a constructed binding always has every
 * field set.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.AutoFocusMarqueeTextView;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.biz.widget.SmallPocStatusView;

public final class SmallActivityPatrolDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemProgress;

  @NonNull
  public final TextView itemStatus;

  @NonNull
  public final RecyclerView patrolPointList;

  @NonNull
  public final SmallPocStatusView patrolStates;

  @NonNull
  public final RelativeLayout rlStep;

  @NonNull
  public final TextView tvCurrentStep;

  @NonNull
  public final TextView tvTimeLeft;

  @NonNull
  public final AutoFocusMarqueeTextView tvTitle;

  /**
   * A LinearLayout child distinct from rootView. Both share the type, but the cast in bind applies
   * only to the root passed in.
   */
  @NonNull
  public final LinearLayout viewTaskOver;

  /**
   * Stores the views unchanged; every one has already passed a null check in bind.
   */
  private SmallActivityPatrolDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemImg, @NonNull TextView itemProgress, @NonNull TextView itemStatus,
      @NonNull RecyclerView patrolPointList, @NonNull SmallPocStatusView patrolStates,
      @NonNull RelativeLayout rlStep, @NonNull TextView tvCurrentStep, @NonNull TextView tvTimeLeft,
      @NonNull AutoFocusMarqueeTextView tvTitle, @NonNull LinearLayout viewTaskOver) {
    this.rootView = rootView;
    this.itemImg = itemImg;
    this.itemProgress = itemProgress;
    this.itemStatus = itemStatus;
    this.patrolPointList = patrolPointList;
    this.patrolStates = patrolStates;
    this.rlStep = rlStep;
    this.tvCurrentStep = tvCurrentStep;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTitle = tvTitle;
    this.viewTaskOver = viewTaskOver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallActivityPatrolDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallActivityPatrolDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the inflated root itself. When a parent is given, it
    // only contributes layout params unless attachToParent asks for addView below.
    View root = inflater.inflate(R.layout.small_activity_patrol_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallActivityPatrolDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Each of the ten lookups overwrites id before searching, so whatever id holds at a break is
    // exactly the one that failed.
    missingId: {
      id = R.id.itemImg;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.itemProgress;
      TextView itemProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemProgress == null) {
        break missingId;
      }

      id = R.id.itemStatus;
      TextView itemStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatus == null) {
        break missingId;
      }

      id = R.id.patrolPointList;
      RecyclerView patrolPointList = ViewBindings.findChildViewById(rootView, id);
      if (patrolPointList == null) {
        break missingId;
      }

      id = R.id.patrolStates;
      SmallPocStatusView patrolStates = ViewBindings.findChildViewById(rootView, id);
      if (patrolStates == null) {
        break missingId;
      }

      id = R.id.rlStep;
      RelativeLayout rlStep = ViewBindings.findChildViewById(rootView, id);
      if (rlStep == null) {
        break missingId;
      }

      id = R.id.tvCurrentStep;
      TextView tvCurrentStep = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStep == null) {
        break missingId;
      }

      id = R.id.tvTimeLeft;
      TextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // findChildViewById returns whatever type the variable asks for. If a view of another class
      // sits under this id, the assignment throws ClassCastException instead of taking the null
      // path.
      AutoFocusMarqueeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewTaskOver;
      LinearLayout viewTaskOver = ViewBindings.findChildViewById(rootView, id);
      if (viewTaskOver == null) {
        break missingId;
      }

      // Built only after all ten checks pass, so no field of the holder is ever null.
      return new SmallActivityPatrolDetailsBinding((LinearLayout) rootView, itemImg, itemProgress,
          itemStatus, patrolPointList, patrolStates, rlStep, tvCurrentStep, tvTimeLeft, tvTitle,
          viewTaskOver);
    }
    // If, say, tvTimeLeft is the first id missing, the eight lookups before it succeed and its
    // resource name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
