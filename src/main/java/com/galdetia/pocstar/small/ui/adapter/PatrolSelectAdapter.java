/*
 * Binds patrol plans as a simple pickable list: each row shows only the plan name and highlights
 * it while focused.
 */
package com.galdetia.pocstar.small.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.bean.response.PatrolBean;
import com.galdetia.pocstar.small.databinding.SmallItemPatrolSelectBinding;

import java.util.List;

public class PatrolSelectAdapter extends CommAdapter<PatrolBean, SmallItemPatrolSelectBinding> {

    @Override
    public SmallItemPatrolSelectBinding createViewBinding(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
        return SmallItemPatrolSelectBinding.inflate(inflater, viewGroup, attachToRoot);
    }

    public PatrolSelectAdapter(Context context, List<PatrolBean> list) {
        super(context, list);
    }

    @Override
    public void convert(SmallItemPatrolSelectBinding binding, PatrolBean item, int position) {

        // Every focus change goes to onItemFocusListener with the plan. onStdKeyFocusListener
        // receives the position only when the row gains focus.
        binding.itemLay.setOnFocusChangeListener((v, hasFocus) -> {
            binding.itemName.setSelected(hasFocus);
            if (onItemFocusListener != null) {
                onItemFocusListener.onFocusChange(hasFocus, item);
            }
            if (hasFocus) {
                if (onStdKeyFocusListener != null) {
                    onStdKeyFocusListener.onHasFocus(position);
                }
            }
        });

        binding.itemName.setText(item.getPlanname());
    }

}
