/*
 * Shows selectable entries as rows, each with a title and a checked or unchecked radio icon. The
 * icon comes from each item's isSelect. updateSelectValue sets one shared value on every item and
 * refreshes it, so each item decides for itself whether it counts as selected.
 */
package com.galdetia.pocstar.small.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.bean.entity.AccountChooseItem;
import com.galdetia.pocstar.small.databinding.SmallItemAccountChooseBinding;

import java.util.List;

public class AccountChooseAdapter extends CommAdapter<AccountChooseItem, SmallItemAccountChooseBinding> {

    public AccountChooseAdapter(Context context, List<AccountChooseItem> data) {
        super(context, data);
    }

    @Override
    public SmallItemAccountChooseBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToRoot) {
        return SmallItemAccountChooseBinding.inflate(layoutInflater, parent, attachToRoot);
    }

    @Override
    public void convert(SmallItemAccountChooseBinding binding, AccountChooseItem data, int position) {
        binding.chooseItemTittle.setText(data.getItemTittle());
        // Only the icon shows the selection; the title text is the same either way.
        if (data.isSelect()) {
            binding.chooseItemIcon.setImageResource(R.mipmap.small_icon_radio_button_checked);
        } else {
            binding.chooseItemIcon.setImageResource(R.mipmap.small_icon_radio_button_normal);
        }
        // A row that gains focus highlights its title and icon and reports its position to the
        // key-focus listener.
        binding.chooseItemLay.setOnFocusChangeListener((view, hasFocus) -> {
            binding.chooseItemTittle.setSelected(hasFocus);
            binding.chooseItemIcon.setSelected(hasFocus);
            if (hasFocus && null != onStdKeyFocusListener) {
                onStdKeyFocusListener.onHasFocus(position);
            }
        });
    }

    /**
     * Every non-null item gets the same value and is redrawn one at a time; an empty or null list
     * does nothing.
     */
    public void updateSelectValue(Object selectValue) {
        List<AccountChooseItem> data = getAllData();
        if (ObjectUtils.isNotEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                AccountChooseItem item = data.get(i);
                if (null != item) {
                    item.setSelectValue(selectValue);
                    refreshByModel(item);
                }
            }
        }
    }
}
