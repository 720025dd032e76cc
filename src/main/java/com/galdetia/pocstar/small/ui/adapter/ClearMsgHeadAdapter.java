/*
 * A one-row header list whose only row is the clear-all-record string. The row forwards focus
 * changes and clicks to the listeners held by the base adapter.
 */
package com.galdetia.pocstar.small.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallItemClearTitleBinding;

import java.util.ArrayList;
import java.util.List;

public class ClearMsgHeadAdapter extends CommAdapter<String, SmallItemClearTitleBinding> {
    public ClearMsgHeadAdapter(Context context) {
        // Passes null data, which the two-argument constructor replaces anyway.
        this(context, null);
    }

    public ClearMsgHeadAdapter(Context context, List<String> data) {
        super(context, data);
        // Any list given by the caller is replaced by this single entry.
        List<String> list = new ArrayList<>();
        list.add(StringUtils.getString(R.string.clear_all_record));
        newDataNotNotify(list);
    }

    @Override
    public SmallItemClearTitleBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToRoot) {
        return SmallItemClearTitleBinding.inflate(layoutInflater, parent, attachToRoot);
    }

    @Override
    public void convert(SmallItemClearTitleBinding binding, String data, int position) {
        binding.itemName.setText(data);
        binding.itemLay.setOnFocusChangeListener((view, hasFocus) -> {
            binding.itemName.setSelected(hasFocus);

            // The item-focus listener hears both gaining and losing focus, while the key-focus
            // listener hears only gaining it.
            if (null != onItemFocusListener) {
                onItemFocusListener.onFocusChange(hasFocus, data);
            }
            if (hasFocus && null != onStdKeyFocusListener) {
                onStdKeyFocusListener.onHasFocus(position);
            }
        });

        // Click handling comes from the base adapter's addClickListener.
        addClickListener(binding, data, position);
    }
}
