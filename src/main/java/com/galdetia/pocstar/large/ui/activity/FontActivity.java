/*
 * Offers two app font scales, default 1.0 and enlarged 1.8, and marks the active one as selected.
 * The current state comes from ScreenUtil.isZoomScale. Each option's click applies its scale
 * through FontPocBaseApplication on the application context, then updates which of the two views
 * is selected.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.view.LayoutInflater;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.base.FontPocBaseApplication;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.contract.FontContract;
import com.galdetia.pocstar.common.presenter.FontPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.ScreenUtil;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityFontBinding;

public class FontActivity extends PocBaseActivity<FontPresenter, LargeActivityFontBinding> implements FontContract.View {

    @Override
    public LargeActivityFontBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityFontBinding.inflate(inflater);
    }

    @Override
    public FontPresenter createPresenter() {
        return new FontPresenter(this);
    }

    @Override
    public void preInit() {

    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.font_scale_title);

        boolean zoomScale = ScreenUtil.isZoomScale();
        showZoomScaleSelected(zoomScale);

        viewBinding.tvDefaultScale.setOnClickListener(view -> {
            // Clicking the option that is already in effect does nothing, so the scale is not
            // applied a second time.
            if(!ScreenUtil.isZoomScale())return;
            FontPocBaseApplication.setAppFontSize((FontPocBaseApplication) BaseApplication.context() , 1.0f);
            showZoomScaleSelected(false);
        });

        viewBinding.tvZoomScale.setOnClickListener(view -> {
            if(ScreenUtil.isZoomScale())return;
            FontPocBaseApplication.setAppFontSize((FontPocBaseApplication) BaseApplication.context(), 1.8f);
            showZoomScaleSelected(true);
        });
    }

    /**
     * Exactly one of the two options is selected at a time: true marks the zoom option and false
     * marks the default one.
     */
    private void showZoomScaleSelected(boolean zoomScale) {
        viewBinding.tvZoomScale.setSelected(zoomScale);
        viewBinding.tvDefaultScale.setSelected(!zoomScale);
    }

    @Override
    public void initData() {

    }
}
