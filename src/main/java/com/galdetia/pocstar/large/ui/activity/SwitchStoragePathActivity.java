/*
 * Lists every mounted storage path as a tappable row and highlights the one saved under
 * "storage_path". Tapping a row saves that path and closes the screen. When nothing is saved, or
 * the saved path no longer exists, "/storage/emulated/0" is treated as the current choice.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.contract.SwitchStoragePathContract;
import com.galdetia.pocstar.common.presenter.SwitchStoragePathPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivitySwitchStoragePathBinding;

import java.util.List;

public class SwitchStoragePathActivity extends PocBaseActivity<SwitchStoragePathPresenter, LargeActivitySwitchStoragePathBinding> implements SwitchStoragePathContract.View {

    @Override
    public LargeActivitySwitchStoragePathBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivitySwitchStoragePathBinding.inflate(inflater);
    }

    @Override
    public SwitchStoragePathPresenter createPresenter() {
        return new SwitchStoragePathPresenter(this);
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.switch_storage_path);
    }

    @Override
    public void initData() {
        // The existence check covers a saved path that has gone away, for example a removed card;
        // the default path is then highlighted instead, if it is listed.
        String storagePath = SPStaticUtils.getString("storage_path", "/storage/emulated/0");
        if (!FileUtils.isFileExists(storagePath)) {
            storagePath = "/storage/emulated/0";
        }
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // One row per mounted path, so an empty list leaves the screen with only its title.
        List<String> paths = SDCardUtils.getMountedSDCardPath();
        for (String path : paths) {
            Log.i(TAG, "SwitchStoragePathActivity > path:[" + path + "]");

            // attachToRoot is false so the row takes its layout params from llContent but is added
            // only once, by addView at the end of the loop.
            final View view = layoutInflater.inflate(R.layout.large_item_storage_path, viewBinding.llContent, false);
            final TextView tvItem = view.findViewById(R.id.tv_item);

            //点击保存所选存储路径
            tvItem.setOnClickListener(view1 -> {
                // The tapped path is stored as is, and finish returns to the previous screen.
                SPStaticUtils.put("storage_path", path);
                finish();
            });
            String storageName;
            // Only the exact default path is labelled as internal storage; every other path is
            // labelled as an SD card.
            if ("/storage/emulated/0".equals(path)) {
                storageName = "内置存储";
                tvItem.setText(storageName + "(" + path + ")");
            } else {
                storageName = "SD卡";
                tvItem.setText(storageName + "(" + path + ")");
            }

            // Exact string match, so a path that differs only by a trailing slash is not
            // highlighted.
            if (path.equals(storagePath)) {
                //选中
                tvItem.setBackgroundResource(R.color.pocstar_colorPrimaryAlpha);
            } else {
                //未选中
                tvItem.setBackgroundResource(R.color.pocstar_color_solid_normal_setting);
            }
            viewBinding.llContent.addView(view);
        }
    }
}
