// Stand-in for the sunfusheng group adapter (not served): a grouped RecyclerView adapter; in each group list the first item is the header's data and the others are the child rows.
package com.sunfusheng;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderGroupRecyclerViewAdapter<T> extends RecyclerView.Adapter<GroupViewHolder> {
    protected final Context context;
    private final LayoutInflater inflater;
    private List<List<T>> groups;
    private OnItemClickListener<T> onItemClickListener;

    public HeaderGroupRecyclerViewAdapter(Context context, List<List<T>> groups) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.groups = groups != null ? groups : new ArrayList<>();
    }

    public abstract int getHeaderLayoutId(int groupPosition);

    public abstract int getChildLayoutId(int groupPosition);

    public abstract void onBindHeaderViewHolder(GroupViewHolder holder, T item, int groupPosition);

    public abstract void onBindChildViewHolder(GroupViewHolder holder, T item, int groupPosition, int childPosition);

    public void setGroups(List<List<T>> groups) {
        this.groups = groups != null ? groups : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (List<T> group : groups) {
            count += group == null ? 0 : group.size();
        }
        return count;
    }

    /** {group, index in group}; index 0 is the header. */
    int[] locate(int adapterPosition) {
        int position = adapterPosition;
        for (int g = 0; g < groups.size(); g++) {
            int size = groups.get(g) == null ? 0 : groups.get(g).size();
            if (position < size) {
                return new int[]{g, position};
            }
            position -= size;
        }
        throw new IndexOutOfBoundsException("position " + adapterPosition + " of " + getItemCount());
    }

    boolean isHeader(int adapterPosition) {
        return locate(adapterPosition)[1] == 0;
    }

    /** The view type is the row's layout id. */
    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        return at[1] == 0 ? getHeaderLayoutId(at[0]) : getChildLayoutId(at[0]);
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
        return new GroupViewHolder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        int[] at = locate(position);
        final int groupPosition = at[0];
        T item = groups.get(groupPosition).get(at[1]);
        if (at[1] == 0) {
            holder.itemView.setOnClickListener(null);
            onBindHeaderViewHolder(holder, item, groupPosition);
            return;
        }
        final int childPosition = at[1] - 1;
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, item, groupPosition, childPosition);
            }
        });
        onBindChildViewHolder(holder, item, groupPosition, childPosition);
    }

    /** Binds the header of the group the adapter position belongs to. */
    void bindGroupHeader(GroupViewHolder holder, int adapterPosition) {
        int groupPosition = locate(adapterPosition)[0];
        onBindHeaderViewHolder(holder, groups.get(groupPosition).get(0), groupPosition);
    }

    int headerLayoutOf(int adapterPosition) {
        return getHeaderLayoutId(locate(adapterPosition)[0]);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(HeaderGroupRecyclerViewAdapter<T> adapter, T item, int groupPosition, int childPosition);
    }
}
