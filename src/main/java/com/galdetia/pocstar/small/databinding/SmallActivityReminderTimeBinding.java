/*
 * Binds the small_activity_reminder_time layout, a LinearLayout root with one required EditText.
 * Both inflate overloads pass the inflated tree to bind, which either finds that child or throws a
 * NullPointerException carrying its resource name.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.small.R;

public final class SmallActivityReminderTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText reminderTimeNum;

  /**
   * Only bind calls this, after checking the EditText against null.
   */
  private SmallActivityReminderTimeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText reminderTimeNum) {
    this.rootView = rootView;
    this.reminderTimeNum = reminderTimeNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallActivityReminderTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallActivityReminderTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind receives the LinearLayout root itself; attaching happens
    // below only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.small_activity_reminder_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallActivityReminderTimeBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, breaks out with its id.
    int id;
    // With one lookup the block still routes the failure to the shared throw below, which names
    // R.id.reminderTimeNum when it is absent.
    missingId: {
      id = R.id.reminderTimeNum;
      EditText reminderTimeNum = ViewBindings.findChildViewById(rootView, id);
      if (reminderTimeNum == null) {
        break missingId;
      }

      return new SmallActivityReminderTimeBinding((LinearLayout) rootView, reminderTimeNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
