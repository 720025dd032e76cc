/*
 * Binds each configured server platform to a row whose button shows the platform's name; nothing
 * else about the platform is shown, and no click handling is added here.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.bean.entity.ServerPlatform;
import com.galdetia.pocstar.large.databinding.LargeItemConfigPlatformBinding;

import java.util.List;

/**
 * 配置平台的adapter
 */

public class PlatformAdapter
        extends CommAdapter<ServerPlatform, LargeItemConfigPlatformBinding> {

    public PlatformAdapter(Context context, List<ServerPlatform> list) {
        super(context, list);
    }

    /**
     * Only the name is bound, so the button text is the only per-row state that changes when a row
     * is reused.
     */
    @Override
    public void convert(LargeItemConfigPlatformBinding binding, ServerPlatform platform, int position) {
        binding.btnPlatform.setText(platform.getName());
    }

    @Override
    public LargeItemConfigPlatformBinding createViewBinding(LayoutInflater inflater, ViewGroup
            parent, boolean attachToRoot) {
        return LargeItemConfigPlatformBinding.inflate(inflater, parent, attachToRoot);
    }

}
