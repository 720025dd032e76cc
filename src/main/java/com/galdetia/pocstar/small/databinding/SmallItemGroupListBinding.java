/*
 * Binds the small_item_group_list layout: a LinearLayout root with three ImageViews (itemIcon,
 * itemMore, itemStates) and two marquee text views (itemName, itemNameArea). bind checks the five
 * children in alphabetical order of name, itemIcon through itemStates, and throws on the first one
 * missing. Both inflate overloads produce a tree and pass it to bind.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.AutoFocusMarqueeTextView;
import com.galdetia.pocstar.small.R;

public final class SmallItemGroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  /**
   * Alias of the root; bind casts rootView rather than looking up a child.
   */
  @NonNull
  public final LinearLayout itemLay;

  @NonNull
  public final ImageView itemMore;

  @NonNull
  public final AutoFocusMarqueeTextView itemName;

  @NonNull
  public final AutoFocusMarqueeTextView itemNameArea;

  @NonNull
  public final ImageView itemStates;

  private SmallItemGroupListBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIcon,
      @NonNull LinearLayout itemLay, @NonNull ImageView itemMore,
      @NonNull AutoFocusMarqueeTextView itemName, @NonNull AutoFocusMarqueeTextView itemNameArea,
      @NonNull ImageView itemStates) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemLay = itemLay;
    this.itemMore = itemMore;
    this.itemName = itemName;
    this.itemNameArea = itemNameArea;
    this.itemStates = itemStates;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallItemGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not generated and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallItemGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.small_item_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallItemGroupListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    missingId: {
      // itemIcon is looked up before the root is cast, so a missing icon is reported even when the
      // root is not a LinearLayout.
      id = R.id.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      LinearLayout itemLay = (LinearLayout) rootView;

      id = R.id.itemMore;
      ImageView itemMore = ViewBindings.findChildViewById(rootView, id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.itemName;
      AutoFocusMarqueeTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // itemNameArea and itemName are distinct ids and both must exist; with itemName present but
      // itemNameArea absent, id is R.id.itemNameArea when the block exits.
      id = R.id.itemNameArea;
      AutoFocusMarqueeTextView itemNameArea = ViewBindings.findChildViewById(rootView, id);
      if (itemNameArea == null) {
        break missingId;
      }

      id = R.id.itemStates;
      ImageView itemStates = ViewBindings.findChildViewById(rootView, id);
      if (itemStates == null) {
        break missingId;
      }

      // All five lookups passed by this point, so every @NonNull field gets a real view.
      return new SmallItemGroupListBinding((LinearLayout) rootView, itemIcon, itemLay, itemMore,
          itemName, itemNameArea, itemStates);
    }
    // Names only the first missing child; later ones are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
