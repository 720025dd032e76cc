/*
 * Binds the message time layout: a LinearLayout root holding a RadioGroup, four radio buttons, an
 * EditText, a RelativeLayout, a child LinearLayout and two text views. The inflate overloads build
 * the layout and pass it to bind, which resolves all ten child views by ID in a fixed order. A
 * missing child stops binding with an exception naming its ID, so every public field is set once a
 * binding is returned.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class LargeLayoutMsgTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edNum;

  /**
   * Declared as a RelativeLayout, so the layout must use that type at this ID.
   */
  @NonNull
  public final RelativeLayout ivColse;

  @NonNull
  public final RadioButton rbCustom;

  @NonNull
  public final RadioButton rbMonth;

  @NonNull
  public final RadioButton rbMonthThree;

  @NonNull
  public final RadioButton rbWeek;

  /**
   * rg is looked up on its own. bind does not check that the radio buttons are its children.
   */
  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final LinearLayout rlCustom;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvTitle;

  private LargeLayoutMsgTimeBinding(@NonNull LinearLayout rootView, @NonNull EditText edNum,
      @NonNull RelativeLayout ivColse, @NonNull RadioButton rbCustom, @NonNull RadioButton rbMonth,
      @NonNull RadioButton rbMonthThree, @NonNull RadioButton rbWeek, @NonNull RadioGroup rg,
      @NonNull LinearLayout rlCustom, @NonNull TextView tvDay, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edNum = edNum;
    this.ivColse = ivColse;
    this.rbCustom = rbCustom;
    this.rbMonth = rbMonth;
    this.rbMonthThree = rbMonthThree;
    this.rbWeek = rbWeek;
    this.rg = rg;
    this.rlCustom = rlCustom;
    this.tvDay = tvDay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeLayoutMsgTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeLayoutMsgTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. addView below attaches when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.large_layout_msg_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeLayoutMsgTimeBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups share one exit, and each sets id first, so leaving the block reports the first
    // missing view. For example, with edNum, ivColse and rbCustom found but rbMonth absent, the
    // message names rbMonth.
    missingId: {
      id = R.id.edNum;
      EditText edNum = ViewBindings.findChildViewById(rootView, id);
      if (edNum == null) {
        break missingId;
      }

      id = R.id.ivColse;
      RelativeLayout ivColse = ViewBindings.findChildViewById(rootView, id);
      if (ivColse == null) {
        break missingId;
      }

      id = R.id.rbCustom;
      RadioButton rbCustom = ViewBindings.findChildViewById(rootView, id);
      if (rbCustom == null) {
        break missingId;
      }

      id = R.id.rbMonth;
      RadioButton rbMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbMonth == null) {
        break missingId;
      }

      id = R.id.rbMonthThree;
      RadioButton rbMonthThree = ViewBindings.findChildViewById(rootView, id);
      if (rbMonthThree == null) {
        break missingId;
      }

      id = R.id.rbWeek;
      RadioButton rbWeek = ViewBindings.findChildViewById(rootView, id);
      if (rbWeek == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.rlCustom;
      // rlCustom is a child LinearLayout, distinct from the root even though both have that type.
      LinearLayout rlCustom = ViewBindings.findChildViewById(rootView, id);
      if (rlCustom == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten views were found. The root itself must be a LinearLayout.
      return new LargeLayoutMsgTimeBinding((LinearLayout) rootView, edNum, ivColse, rbCustom,
          rbMonth, rbMonthThree, rbWeek, rg, rlCustom, tvDay, tvTitle);
    }
    // Converts the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
