/*
 * Shows a server settings screen with seven text fields that the presenter fills through
 * refreshConfig after initData calls init. The commit button reads the same seven fields back into
 * a ServerOption and hands it to the presenter, and the restore button delegates to the presenter.
 * The presenter closes the screen through finishActivity. A platform list is shown only when
 * platforms are enabled and a non-empty list exists; tapping an entry applies it through
 * SwiftPlatformManager.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.entity.ServerPlatform;
import com.galdetia.pocstar.common.biz.manager.SwiftPlatformManager;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.contract.LoginConfigContract;
import com.galdetia.pocstar.common.presenter.LoginConfigPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityConfigServerBinding;
import com.galdetia.pocstar.large.ui.adapter.PlatformAdapter;
import com.galdetia.pocstar.network.ServerOption;

import java.util.List;

public class LoginConfigActivity extends PocBaseActivity<LoginConfigPresenter, LargeActivityConfigServerBinding> implements LoginConfigContract.View {

    /**
     * Built from the application context, so callers need no Activity of their own to create the
     * intent.
     */
    public static Intent newIntent() {
        return new Intent(BaseApplication.context(), LoginConfigActivity.class);
    }

    @Override
    public LargeActivityConfigServerBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityConfigServerBinding.inflate(inflater);
    }

    @Override
    public LoginConfigPresenter createPresenter() {
        return new LoginConfigPresenter(this);
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.login_setting);
        // isShown is false when this section or any parent is hidden or detached, and in that case
        // the section is made VISIBLE.
        viewBinding.tvShowMore.setOnClickListener(v -> viewBinding.llSettingMore.setVisibility(viewBinding.llSettingMore.isShown() ? View.GONE : View.VISIBLE));
        viewBinding.btnDnsCommit.setOnClickListener(v -> {
            // No checking happens here: each field is copied exactly as typed, so a blank field
            // reaches the presenter as an empty string.
            ServerOption model = new ServerOption();
            model.brand = viewBinding.edtContext.getText().toString();
            model.dns = viewBinding.edtDns.getText().toString();
            model.upgrade = viewBinding.edtUpgrade.getText().toString();
            model.media = viewBinding.edtMedia.getText().toString();
            model.video = viewBinding.edtVideo.getText().toString();
            model.session = viewBinding.edtSession.getText().toString();
            model.gps = viewBinding.edtGps.getText().toString();
            mPresenter.commit(model);
        });
        viewBinding.btnConfigRestore.setOnClickListener(v -> mPresenter.restore());
        initConfigPlatformAdapter();
    }

    /**
     * Shows the list only when platforms are enabled and the list is non-null and non-empty. The
     * early return skips the final hide, so the disabled case, the null case and the empty case
     * all end with the list GONE.
     */
    private void initConfigPlatformAdapter() {
        if (ConfigWrapper.isPlatformEnable()) {
            List<ServerPlatform> platformList = ConfigWrapper.getPlatformServerList();
            if (platformList != null && platformList.size() > 0) {
                viewBinding.rvPlatform.setVisibility(View.VISIBLE);
                PlatformAdapter adapter = new PlatformAdapter(this, platformList);
                // A tap applies the tapped entry at once, with no confirmation step on this
                // screen.
                adapter.setOnItemClickListener((pos, data) -> SwiftPlatformManager.instance().setPlatform(data));
                viewBinding.rvPlatform.setLayoutManager(new LinearLayoutManager(this));
                viewBinding.rvPlatform.setAdapter(adapter);
                return;
            }
        }
        viewBinding.rvPlatform.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        mPresenter.init();
    }

    @Override
    public void refreshConfig(ServerOption option) {
        viewBinding.edtContext.setText(option.brand);
        viewBinding.edtDns.setText(option.dns);
        viewBinding.edtUpgrade.setText(option.upgrade);
        viewBinding.edtMedia.setText(option.media);
        viewBinding.edtVideo.setText(option.video);
        viewBinding.edtSession.setText(option.session);
        viewBinding.edtGps.setText(option.gps);
    }

    @Override
    public void finishActivity() {
        onReturnFinishActivity();
    }

}
