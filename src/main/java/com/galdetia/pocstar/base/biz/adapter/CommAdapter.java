package com.galdetia.pocstar.base.biz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galdetia.pocstar.base.base.BaseAdapter;
import com.galdetia.pocstar.base.biz.filter.FilterCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T, one view binding B per row. Subclasses create the binding
 * and fill it in {@link #convert}; clicks on a row reach the item click listener. The list can be
 * filtered with {@link #getFilter()}: every filter run starts from the full list, and an empty
 * text matches everything.
 */
public abstract class CommAdapter<T, B extends ViewBinding> extends RecyclerView.Adapter<CommAdapter.BindingHolder<B>>
        implements Filterable {

    protected Context mContext;

    /**
     * Rows on screen (the filtered list while a filter is applied).
     */
    private final List<T> mData = new ArrayList<>();
    /**
     * The full list the filter works on.
     */
    private final List<T> mSourceData = new ArrayList<>();

    private BaseAdapter.OnItemClickListener<T> onItemClickListener;
    private OnItemLongClickListener<T> onItemLongClickListener;
    protected OnItemFocusListener<T> onItemFocusListener;
    protected OnStdKeyFocusListener onStdKeyFocusListener;
    private FilterCallback<T> filterCallback;
    private Filter filter;

    public CommAdapter(Context context, List<T> data) {
        this.mContext = context;
        if (data != null) {
            mData.addAll(data);
            mSourceData.addAll(data);
        }
    }

    public abstract B createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot);

    public abstract void convert(B binding, T data, int position);

    @NonNull
    @Override
    public BindingHolder<B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        B binding = createViewBinding(LayoutInflater.from(parent.getContext()), parent, false);
        return new BindingHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder<B> holder, int position) {
        T data = mData.get(position);
        convert(holder.binding, data, position);
        addClickListener(holder.binding, data, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Wires the row's click to the item click listener and its long click to the long click
     * listener.
     */
    public void addClickListener(B binding, T data, int position) {
        addClickListener(binding, data);
        binding.getRoot().setOnLongClickListener(v -> {
            if (onItemLongClickListener == null) {
                return false;
            }
            onItemLongClickListener.onItemLongClick(rowPosition(v, data, position), data, v);
            return true;
        });
    }

    /**
     * Wires the row's click to the item click listener. The listener is read at click time, so it
     * may be set after the rows are bound.
     */
    public void addClickListener(B binding, T data) {
        binding.getRoot().setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(rowPosition(v, data, mData.indexOf(data)), data);
            }
        });
    }

    /**
     * The current position of a row view, or the fallback when the view is not (or no longer) in a
     * RecyclerView.
     */
    private int rowPosition(View rowView, T data, int fallback) {
        if (rowView.getParent() instanceof RecyclerView) {
            int position = ((RecyclerView) rowView.getParent()).getChildAdapterPosition(rowView);
            if (position != RecyclerView.NO_POSITION) {
                return position;
            }
        }
        return fallback;
    }

    // ------------------------------------------------------------------ listeners

    public void setOnItemClickListener(BaseAdapter.OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        this.onItemLongClickListener = listener;
    }

    public void setOnItemFocusListener(OnItemFocusListener<T> listener) {
        this.onItemFocusListener = listener;
    }

    public void setOnStdKeyFocusListener(OnStdKeyFocusListener listener) {
        this.onStdKeyFocusListener = listener;
    }

    public void setFilterCallback(FilterCallback<T> filterCallback) {
        this.filterCallback = filterCallback;
    }

    // ------------------------------------------------------------------ data

    public List<T> getAllData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * Replaces the list and refreshes every row.
     */
    public void addData(List<T> list) {
        setList(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list and refreshes every row.
     */
    public void addAllData(List<T> list) {
        addData(list);
    }

    /**
     * Replaces the list (null empties it) and refreshes every row.
     */
    public void newData(List<T> list) {
        setList(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list (null empties it) without refreshing; the caller refreshes later.
     */
    public void newDataNotNotify(List<T> list) {
        setList(list);
    }

    private void setList(List<T> list) {
        // A copy first, since list may be the adapter's own list.
        List<T> copy = list == null ? new ArrayList<>() : new ArrayList<>(list);
        mData.clear();
        mData.addAll(copy);
        synchronized (mSourceData) {
            mSourceData.clear();
            mSourceData.addAll(copy);
        }
    }

    /**
     * Puts the model in place of the equal item and refreshes that row; a model not in the list
     * is ignored.
     */
    public void refreshByModel(T model) {
        int position = mData.indexOf(model);
        if (position >= 0) {
            refreshByModel(position, model);
        }
    }

    /**
     * Puts the model at position and refreshes that row.
     */
    public void refreshByModel(int position, T model) {
        setByModel(position, model);
        notifyItemChanged(position);
    }

    /**
     * Puts the model at position without refreshing.
     */
    public void setByModel(int position, T model) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        T old = mData.set(position, model);
        synchronized (mSourceData) {
            int sourceIndex = mSourceData.indexOf(old);
            if (sourceIndex >= 0) {
                mSourceData.set(sourceIndex, model);
            }
        }
    }

    /**
     * Puts the model at position and refreshes that row.
     */
    public void replaceByIndex(int position, T model) {
        refreshByModel(position, model);
    }

    /**
     * Removes the row at position.
     */
    public void deleteByIndex(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        T removed = mData.remove(position);
        synchronized (mSourceData) {
            mSourceData.remove(removed);
        }
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mData.size() - position);
    }

    public void reNotifyDataSetChanged() {
        notifyDataSetChanged();
    }

    public String getStringByResId(@StringRes int resId) {
        return mContext.getString(resId);
    }

    // ------------------------------------------------------------------ filter

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    String key = constraint == null ? "" : constraint.toString();
                    List<T> source;
                    synchronized (mSourceData) {
                        source = new ArrayList<>(mSourceData);
                    }
                    List<T> result = new ArrayList<>();
                    for (T item : source) {
                        // Without a callback every item matches.
                        if (filterCallback == null || filterCallback.isMatch(item, key)) {
                            result.add(item);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = result;
                    results.count = result.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    mData.clear();
                    if (results != null && results.values != null) {
                        mData.addAll((List<T>) results.values);
                    }
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }

    // ------------------------------------------------------------------ types

    public static class BindingHolder<B extends ViewBinding> extends RecyclerView.ViewHolder {
        public final B binding;

        public BindingHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(int position, T data, View view);
    }

    public interface OnItemFocusListener<T> {
        void onFocusChange(boolean hasFocus, T data);
    }

    public interface OnStdKeyFocusListener {
        void onHasFocus(int position);
    }
}
