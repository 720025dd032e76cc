/*
 * Gives typed access to the root of the large_activity_patrol layout and nine views inside it:
 * three RecyclerViews, a SwipeRefreshLayout, a RelativeLayout and four TextViews. Callers either
 * inflate the layout or pass an existing view to bind. bind resolves every child by id in a fixed
 * order and constructs the instance only when all nine are found. The first missing id ends the
 * lookup and is reported by resource name in a NullPointerException, so a returned instance always
 * has every field set.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeActivityPatrolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerCurrentTask;

  @NonNull
  public final RecyclerView recyclerTodoTask;

  @NonNull
  public final RecyclerView recyclerUnfinishedTask;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvCurrentTaskNone;

  @NonNull
  public final TextView tvMoreRecords;

  @NonNull
  public final TextView tvTodoTaskNone;

  @NonNull
  public final TextView tvUnfinishedTaskNone;

  private LargeActivityPatrolBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerCurrentTask, @NonNull RecyclerView recyclerTodoTask,
      @NonNull RecyclerView recyclerUnfinishedTask, @NonNull SwipeRefreshLayout refresh,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvCurrentTaskNone,
      @NonNull TextView tvMoreRecords, @NonNull TextView tvTodoTaskNone,
      @NonNull TextView tvUnfinishedTaskNone) {
    this.rootView = rootView;
    this.recyclerCurrentTask = recyclerCurrentTask;
    this.recyclerTodoTask = recyclerTodoTask;
    this.recyclerUnfinishedTask = recyclerUnfinishedTask;
    this.refresh = refresh;
    this.rlTitle = rlTitle;
    this.tvCurrentTaskNone = tvCurrentTaskNone;
    this.tvMoreRecords = tvMoreRecords;
    this.tvTodoTaskNone = tvTodoTaskNone;
    this.tvUnfinishedTaskNone = tvUnfinishedTaskNone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityPatrolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityPatrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of the parent. When
    // attachToParent is true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.large_activity_patrol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityPatrolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found;
    // views checked earlier are simply discarded.
    missingId: {
      id = R.id.recycler_current_task;
      RecyclerView recyclerCurrentTask = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCurrentTask == null) {
        break missingId;
      }

      id = R.id.recycler_todo_task;
      RecyclerView recyclerTodoTask = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTodoTask == null) {
        break missingId;
      }

      id = R.id.recycler_unfinished_task;
      RecyclerView recyclerUnfinishedTask = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUnfinishedTask == null) {
        break missingId;
      }

      // Example: if the three recyclers are found and refresh is missing, id becomes R.id.refresh
      // here and the break reports refresh, even if later views such as tv_more_records are
      // missing too.
      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_task_none;
      TextView tvCurrentTaskNone = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTaskNone == null) {
        break missingId;
      }

      id = R.id.tv_more_records;
      TextView tvMoreRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreRecords == null) {
        break missingId;
      }

      id = R.id.tv_todo_task_none;
      TextView tvTodoTaskNone = ViewBindings.findChildViewById(rootView, id);
      if (tvTodoTaskNone == null) {
        break missingId;
      }

      id = R.id.tv_unfinished_task_none;
      TextView tvUnfinishedTaskNone = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfinishedTaskNone == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; it is reached only after all nine
      // lookups return views.
      return new LargeActivityPatrolBinding((LinearLayout) rootView, recyclerCurrentTask,
          recyclerTodoTask, recyclerUnfinishedTask, refresh, rlTitle, tvCurrentTaskNone,
          tvMoreRecords, tvTodoTaskNone, tvUnfinishedTaskNone);
    }
    // getResourceName gives the full resource name for the id, which makes the message readable
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
