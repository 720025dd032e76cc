/*
 * Binds ChatExpressEntity items into list rows through the shared CommAdapter base:
 * createViewBinding inflates one row binding, and convert fills the row's image and text from the
 * entity's resource fields.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.large.bean.entity.ChatExpressEntity;
import com.galdetia.pocstar.large.databinding.LargeItemChatExpressBinding;

import java.util.List;

public class ChatExpressAdapter extends CommAdapter<ChatExpressEntity, LargeItemChatExpressBinding> {

    public ChatExpressAdapter(Context context, List<ChatExpressEntity> mData) {
        super(context, mData);
    }

    @Override
    public LargeItemChatExpressBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return LargeItemChatExpressBinding.inflate(inflater, parent, attachToRoot);
    }

    @Override
    public void convert(LargeItemChatExpressBinding binding, ChatExpressEntity chatExpressEntity, int position) {
        // iconRes goes straight to setImageResource, so it has to be a drawable resource id.
        binding.img.setImageResource(chatExpressEntity.iconRes);
        binding.txt.setText(chatExpressEntity.nameRes);
    }
}
