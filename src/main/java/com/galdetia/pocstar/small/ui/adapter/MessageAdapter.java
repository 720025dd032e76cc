/*
 * Binds message rows showing the sender name and a timestamp, and reports focus to the adapter's
 * focus listeners.
 */
package com.galdetia.pocstar.small.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.small.databinding.SmallItemMessageBinding;
import com.galdetia.pocstar.small.utils.SmallDataUtils;

import java.util.List;

public class MessageAdapter extends CommAdapter<MsgEntity, SmallItemMessageBinding> {

    @Override
    public SmallItemMessageBinding createViewBinding(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
        return SmallItemMessageBinding.inflate(inflater, viewGroup, attachToRoot);
    }

    public MessageAdapter(Context context, List<MsgEntity> list) {
        super(context, list);
    }

    @Override
    public void convert(SmallItemMessageBinding binding, MsgEntity msgEntity, int position) {

        // onItemFocusListener hears every focus change together with the message.
        // onStdKeyFocusListener is told only the row position, and only when the row gains focus.
        binding.itemLay.setOnFocusChangeListener((v, hasFocus) -> {
            binding.itemName.setSelected(hasFocus);
            binding.itemTime.setSelected(hasFocus);
            if (onItemFocusListener != null) {
                onItemFocusListener.onFocusChange(hasFocus, msgEntity);
            }
            if (hasFocus) {
                if (onStdKeyFocusListener != null) {
                    onStdKeyFocusListener.onHasFocus(position);
                }
            }
        });

        // Messages whose timestamp isToday accepts show getFormatHHMM of it; all others show
        // getFormatMMDD instead.
        if (SmallDataUtils.isToday(SmallDataUtils.getDate(msgEntity.timestamp))) {
            binding.itemTime.setText(SmallDataUtils.getFormatHHMM(msgEntity.timestamp));
        } else {
            binding.itemTime.setText(SmallDataUtils.getFormatMMDD(msgEntity.timestamp));
        }

        binding.itemName.setText(msgEntity.fromName);
    }

}
