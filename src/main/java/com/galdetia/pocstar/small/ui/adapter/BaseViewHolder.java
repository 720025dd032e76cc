/*
 * Base holder whose two constructors accept a context, a view and optionally a parent, but keep
 * none of them.
 */
package com.galdetia.pocstar.small.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * <pre >
 *     desc   : 公共ViewHolder【扩展用】
 * </pre>
 */
public class BaseViewHolder {

    public BaseViewHolder(Context context, View view) {

    }

    public BaseViewHolder(Context context, View view, ViewGroup parent) {

    }
}
