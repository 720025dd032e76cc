/*
 * Lists the per-type details of a network test. Each row shows the type name, with packRule
 * appended directly when present, and the score placed into the nettest_scope string resource with
 * String.format.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.bean.entity.NettestResultEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeItemNettestResultBinding;

import java.util.List;

/**
 * 功能描述: 网络测试结果适配器
 */
public class NettestResultAdapter extends CommAdapter<NettestResultEntity.DetailDTO, LargeItemNettestResultBinding> {

    public NettestResultAdapter(Context context, List<NettestResultEntity.DetailDTO> items) {
        super(context, items);
    }

    @Override
    public void convert(LargeItemNettestResultBinding holder, NettestResultEntity.DetailDTO model, int position) {
        String type = model.type;
        String typeName = type;
        // packRule is joined with no separator and skipped when null or empty, leaving the plain
        // type.
        if (!StringUtils.isEmpty(model.packRule)) {
            typeName = typeName + model.packRule;
        }
        holder.tvTypeName.setText(typeName);
        // The score is formatted into the localized nettest_scope pattern, which must have a
        // placeholder matching the score's type.
        holder.tvScore.setText(String.format(StringUtils.getString(R.string.nettest_scope), model.score));
    }

    @Override
    public LargeItemNettestResultBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return LargeItemNettestResultBinding.inflate(inflater, parent, attachToRoot);
    }
}
