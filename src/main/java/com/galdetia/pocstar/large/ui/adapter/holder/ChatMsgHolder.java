/*
 * Wraps any ViewBinding as a RecyclerView row holder, using the binding's root view as the item
 * view and keeping the binding so the adapter can reach its views.
 */
package com.galdetia.pocstar.large.ui.adapter.holder;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public class ChatMsgHolder extends RecyclerView.ViewHolder {
    ViewBinding viewBinding;

    public ChatMsgHolder(ViewBinding viewBinding) {
        super(viewBinding.getRoot());
        this.viewBinding = viewBinding;
    }

    public ViewBinding getViewBinding() {
        return viewBinding;
    }
}
