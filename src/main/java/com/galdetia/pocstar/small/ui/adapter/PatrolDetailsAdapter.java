/*
 * Binds patrol checkpoint rows: the location name, plus a time line whose content and colour
 * depend on the location status. Completed points show the clock-in time in the default colour,
 * failed points show a not-checked label in red, and any other status hides the time line.
 */
package com.galdetia.pocstar.small.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ColorUtils;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.common.bean.response.PatrolDetailBean;
import com.galdetia.pocstar.common.bean.response.TaskStatusEnum;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallItemPatrolDetailsBinding;

import java.util.List;

public class PatrolDetailsAdapter extends CommAdapter<PatrolDetailBean.Locations, SmallItemPatrolDetailsBinding> {

    /**
     * Text colours of itemTime as first inflated, kept so rows recycled from a failed entry can be
     * turned back from red.
     */
    private ColorStateList defaultTimeColors;

    @Override
    public SmallItemPatrolDetailsBinding createViewBinding(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
        return SmallItemPatrolDetailsBinding.inflate(inflater, viewGroup, attachToRoot);
    }

    public PatrolDetailsAdapter(Context context, List<PatrolDetailBean.Locations> list) {
        super(context, list);
    }

    @Override
    public void convert(SmallItemPatrolDetailsBinding binding, PatrolDetailBean.Locations item, int position) {

        // Focus changes go to onItemFocusListener with the location. onStdKeyFocusListener gets
        // only the position, and only when the row gains focus.
        binding.itemLay.setOnFocusChangeListener((v, hasFocus) -> {
            binding.itemName.setSelected(hasFocus);
            binding.itemTime.setSelected(hasFocus);
            if (onItemFocusListener != null) {
                onItemFocusListener.onFocusChange(hasFocus, item);
            }
            if (hasFocus) {
                if (onStdKeyFocusListener != null) {
                    onStdKeyFocusListener.onHasFocus(position);
                }
            }
        });

        // Captured on the first convert call, before this method has ever set a colour. A recycled
        // view may already be red, so reading the colour on every call could lose the default.
        if (defaultTimeColors == null) {
            defaultTimeColors = binding.itemTime.getTextColors();
        }
        binding.itemName.setText(item.getLocationname());
        if (item.getLocationstatus() == TaskStatusEnum.success.getValue()) {
            binding.itemTime.setVisibility(View.VISIBLE);
            binding.itemTime.setText(DateTimeUtil.getTime(item.getClockintime(), DateTimeUtil.DATE_FORMAT_HHMM));
            binding.itemTime.setTextColor(defaultTimeColors);
        } else if (item.getLocationstatus() == TaskStatusEnum.failed.getValue()) {
            binding.itemTime.setVisibility(View.VISIBLE);
            binding.itemTime.setText(getStringByResId(R.string.patrol_point_not_check));
            // The failed branch marks missed checkpoints in red; success restores the default colour.
            binding.itemTime.setTextColor(ColorUtils.getColor(android.R.color.holo_red_light));
        } else {
            // Hidden rows keep whatever colour they had; the success and failed branches set it
            // again before showing the view.
            binding.itemTime.setVisibility(View.GONE);
        }

    }

}
