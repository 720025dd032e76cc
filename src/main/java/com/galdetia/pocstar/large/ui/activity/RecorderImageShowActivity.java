/*
 * Shows a single image file full screen. start(path) passes the path in the extras under "path",
 * and initView loads it with Glide into the photo view, or closes the page when no image can be
 * shown.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.contract.RecorderImageShowContract;
import com.galdetia.pocstar.common.presenter.RecorderImageShowPresenter;
import com.galdetia.pocstar.large.databinding.LargeActivityRecorderImageshowBinding;

import java.io.File;

public class RecorderImageShowActivity
        extends PocBaseActivity<RecorderImageShowPresenter, LargeActivityRecorderImageshowBinding>
        implements RecorderImageShowContract.View {

    @Override
    public LargeActivityRecorderImageshowBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityRecorderImageshowBinding.inflate(inflater);
    }

    @Override
    public RecorderImageShowPresenter createPresenter() {
        return new RecorderImageShowPresenter(this);
    }

    /**
     * The extra key used here must match the one initView reads.
     */
    public static void start(String path) {
        Bundle args = new Bundle();
        args.putString("path", path);

        ActivityUtils.startActivity(args, RecorderImageShowActivity.class);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String path = intent.getStringExtra("path");
        // A null or empty path, or a path whose file no longer exists, closes the page instead of
        // leaving it blank.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            Glide.with(this).load(path).into(viewBinding.photo);
        } else {
            ActivityUtils.finishActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {

    }
}
