/*
 * Wraps one item view and caches child views by id in a SparseArray, so that repeated getView
 * calls for the same id search the view tree only once. The static get methods either wrap an
 * existing view or inflate a layout for a parent without attaching it. Every setter looks up its
 * view through getView and returns this, so calls can be chained.
 */
package com.galdetia.pocstar.small.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * <pre >
 *     desc   : 公共ViewHolder【带控件缓存】
 * </pre>
 */
public class CommonViewHolder extends BaseViewHolder {
    private Context mContext;
    /**
     * Cache from view id to child view; it belongs to this holder and grows as ids are requested.
     */
    private SparseArray<View> mViews;
    private View mConvertView;

    public CommonViewHolder(Context context, View itemView) {
        super(context, itemView);
        this.mContext = context;
        this.mConvertView = itemView;
        mViews = new SparseArray<>();
    }

    public CommonViewHolder(Context context, View itemView, ViewGroup parent) {
        super(context, itemView, parent);
        this.mContext = context;
        this.mConvertView = itemView;
        mViews = new SparseArray<>();
    }

    public static CommonViewHolder get(Context context, View itemView) {
        return new CommonViewHolder(context, itemView);
    }

    public static CommonViewHolder get(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false, so the parent's layout params are applied but the view is not
        // added to the parent.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CommonViewHolder(context, itemView, parent);
    }

    public View getmConvertView() {
        return mConvertView;
    }

    public Context getContext() {
        return mContext;
    }

    public <T extends View> T getView(int viewId) {
        // A null lookup does not count as a cache hit, so an id that is missing from the view is
        // searched again on every call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: if T does not match the real view type, the caller gets a
        // ClassCastException at the assignment.
        return (T) view;
    }

    public CommonViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public CommonViewHolder setText(int viewId, String text, int textColor) {
        TextView view = getView(viewId);
        view.setText(text);
        // textColor is a colour resource id resolved to a ColorStateList, so selector resources
        // work as well as plain colours.
        view.setTextColor(AppCompatResources.getColorStateList(getContext(), textColor));
        return this;
    }

    public CommonViewHolder setText(int viewId, int textResId) {
        TextView view = getView(viewId);
        // The int overload treats the value as a string resource id, so setText(id, 5) looks up
        // resource 5 rather than showing "5".
        view.setText(textResId);
        return this;
    }

    public CommonViewHolder setText(int viewId, int textResId, int textColor) {
        TextView view = getView(viewId);
        view.setText(textResId);
        view.setTextColor(AppCompatResources.getColorStateList(getContext(), textColor));
        return this;
    }

    public CommonViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public CommonViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    public CommonViewHolder setVisibility(int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }
}
