/*
 * Shows settings entries as rows with a title and a subtitle. The isSecondary flag, fixed in the
 * constructor, chooses which line takes the item's own colour state list and which takes the
 * common text colour. Focus highlights both lines and reports the row's position to the key-focus
 * listener.
 */
package com.galdetia.pocstar.small.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;

import com.blankj.utilcode.util.ColorUtils;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.bean.entity.SettingItemEvent;
import com.galdetia.pocstar.small.databinding.SmallItemAccountBinding;

import java.util.ArrayList;
import java.util.List;

public class AccountListAdapter extends CommAdapter<SettingItemEvent, SmallItemAccountBinding> {

    /**
     * Set once in the constructor; when true, the title and subtitle colours are swapped.
     */
    private boolean isSecondary;

    public AccountListAdapter(Context context, boolean isSecondary) {
        // Starts from a fresh empty list.
        this(context, new ArrayList<>(), isSecondary);
    }

    public AccountListAdapter(Context context, List<SettingItemEvent> data, boolean isSecondary) {
        super(context, data);
        this.isSecondary = isSecondary;
    }

    @Override
    public SmallItemAccountBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToRoot) {
        return SmallItemAccountBinding.inflate(layoutInflater, parent, attachToRoot);
    }

    @Override
    public void convert(SmallItemAccountBinding binding, SettingItemEvent data, int position) {
        //区分主副卡，副卡相反
        if (isSecondary) {
            // In secondary mode the title takes the colour resource the item gives for its
            // subtitle, and the subtitle takes the plain common text colour.
            binding.accountItemTitle.setTextColor(AppCompatResources.getColorStateList(mContext, data.getSubTitleColorRes()));
            binding.accountItemSub.setTextColor(ColorUtils.getColor(R.color.pocstar_small_common_text));
        } else {
            binding.accountItemTitle.setTextColor(ColorUtils.getColor(R.color.pocstar_small_common_text));
            binding.accountItemSub.setTextColor(AppCompatResources.getColorStateList(mContext, data.getSubTitleColorRes()));
        }
        binding.accountItemTitle.setText(data.getTitle());
        binding.accountItemSub.setText(data.getSubTitle());
        // Both lines are marked selected while the row has focus, so a colour state list can
        // switch their colour.
        binding.accountItemLay.setOnFocusChangeListener((view, hasFocus) -> {
            binding.accountItemTitle.setSelected(hasFocus);
            binding.accountItemSub.setSelected(hasFocus);
            if (hasFocus && null != onStdKeyFocusListener) {
                onStdKeyFocusListener.onHasFocus(position);
            }
        });
    }

}
