/*
 * Shows two buttons that choose whether login goes straight into the default group, and styles
 * them so the active choice looks selected. The setting is held by the presenter. Each click
 * writes the choice through setAutoJoinDefaultGroup, then notifySwitchViewsStyle reads it back
 * with isDefaultEnterDefaultGroup and restyles both buttons. Because the styling follows that
 * read, the buttons show what the presenter reports rather than simply what was clicked.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.view.LayoutInflater;

import com.blankj.utilcode.util.ColorUtils;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.contract.JoinGroupPreferenceContract;
import com.galdetia.pocstar.common.presenter.JoinGroupPreferencePresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityJoinGroupPreferenceBinding;

/**
 * @describe : 登录入组偏好设置，供用户设置进入默认加入默认组时是否直接进入默认组，或者是去到组列表
 */
public class JoinGroupPreferenceActivity extends PocBaseActivity<JoinGroupPreferencePresenter, LargeActivityJoinGroupPreferenceBinding> implements JoinGroupPreferenceContract.View {

    @Override
    public LargeActivityJoinGroupPreferenceBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityJoinGroupPreferenceBinding.inflate(inflater);
    }

    @Override
    public JoinGroupPreferencePresenter createPresenter() {
        return new JoinGroupPreferencePresenter(this);
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.setting_join_group_preference);
        initSwitchView();
    }

    private void initSwitchView() {
        // Styles the buttons from the stored value before any click, so the current choice is
        // visible when the screen opens.
        notifySwitchViewsStyle();

        viewBinding.btnNoAutoJoinDefault.setOnClickListener(view -> {
            mPresenter.setAutoJoinDefaultGroup(false);
            notifySwitchViewsStyle();
        });

        viewBinding.btnAutoJoinDefault.setOnClickListener(view -> {
            mPresenter.setAutoJoinDefaultGroup(true);
            notifySwitchViewsStyle();
        });
    }

    /**
     * The two buttons always get opposite styles. When the presenter reports auto-join on, the
     * auto-join button gets the selected background and text color and the other button the
     * unselected ones; when it is off, the roles are swapped.
     */
    private void notifySwitchViewsStyle() {
        if (mPresenter.isDefaultEnterDefaultGroup()) {
            viewBinding.btnNoAutoJoinDefault.setBackgroundResource(getItemBGDrawable(false));
            viewBinding.btnNoAutoJoinDefault.setTextColor(getItemTextColor(false));

            viewBinding.btnAutoJoinDefault.setBackgroundResource(getItemBGDrawable(true));
            viewBinding.btnAutoJoinDefault.setTextColor(getItemTextColor(true));
        } else {
            viewBinding.btnNoAutoJoinDefault.setBackgroundResource(getItemBGDrawable(true));
            viewBinding.btnNoAutoJoinDefault.setTextColor(getItemTextColor(true));

            viewBinding.btnAutoJoinDefault.setBackgroundResource(getItemBGDrawable(false));
            viewBinding.btnAutoJoinDefault.setTextColor(getItemTextColor(false));
        }
    }

    private int getItemTextColor(boolean selected) {
        return ColorUtils.getColor(selected ? R.drawable.sl_common_btn_solid_style_text_color : R.color.pocstar_color_solid_setting_join_group_item_text);
    }

    private int getItemBGDrawable(boolean selected) {
        return selected ? R.drawable.sl_common_btn_solid_style_corner24 : R.drawable.sl_common_btn_sold_style_bg_white_corner24;
    }

    @Override
    public void initData() {

    }
}
