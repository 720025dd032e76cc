package com.galdetia.pocstar.base.base;

/**
 * Holder of the item click callback shared by the list adapters.
 */
public final class BaseAdapter {

    private BaseAdapter() {
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }
}
