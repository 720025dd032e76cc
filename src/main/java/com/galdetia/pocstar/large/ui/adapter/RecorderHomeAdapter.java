/*
 * Binds each recorder home entry to a tile with its background image, its name and an unread-count
 * badge. The badge appears, holding the count, only when unread is positive; otherwise it is
 * hidden.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.bean.entity.RecorderHomeEntity;
import com.galdetia.pocstar.large.databinding.LargeItemRecorderHomeBinding;

import java.util.List;

/**
 * 执法记录仪首页的adapter
 */

public class RecorderHomeAdapter extends CommAdapter<RecorderHomeEntity, LargeItemRecorderHomeBinding> {

    public RecorderHomeAdapter(Context context, List<RecorderHomeEntity> list) {
        super(context, list);
    }

    @Override
    public void convert(LargeItemRecorderHomeBinding binding, RecorderHomeEntity item, int pos) {
        binding.ivIcon.setImageResource(item.bgResId);
        binding.tvTitle.setText(item.name);
        // Both branches set the badge's visibility, so a reused tile never keeps the badge of the
        // entry it showed before; an entry with 4 unread shows "4", and one with 0 shows no badge.
        if (item.unread > 0) {
            binding.msgTip.setVisibility(View.VISIBLE);
            binding.msgTip.setText(String.valueOf(item.unread));
        } else {
            binding.msgTip.setVisibility(View.GONE);
        }
    }

    @Override
    public LargeItemRecorderHomeBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return LargeItemRecorderHomeBinding.inflate(inflater, parent, attachToRoot);
    }
}
