/*
 * Shows a full-screen capture page for choosing a custom PTT key: the next key pressed is stored
 * under CUSTOM_PTT_KEYCODE, and the remove action stores 0 instead. Either way the page closes at
 * once. While it exists, a shared flag in SingleConstantUtils is set to true in onResume and
 * cleared in onDestroy.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.contract.SettingCustomPttKeyContract;
import com.galdetia.pocstar.common.manager.SingleConstantUtils;
import com.galdetia.pocstar.common.presenter.SettingCustomPttKeyPresenter;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityCustomPttKeyBinding;
import com.galdetia.pocstar.common.SpConstants;

public class SettingCustomPttKeyActivity extends PocBaseActivity<SettingCustomPttKeyPresenter, LargeActivityCustomPttKeyBinding>
        implements SettingCustomPttKeyContract.View {
    @Override
    public LargeActivityCustomPttKeyBinding initViewBinding(LayoutInflater layoutInflater) {
        return LargeActivityCustomPttKeyBinding.inflate(layoutInflater);
    }

    @Override
    public SettingCustomPttKeyPresenter createPresenter() {
        return new SettingCustomPttKeyPresenter(this);
    }

    @Override
    protected void onResume() {
        // Set on every resume before super, and cleared only in onDestroy, so it stays true while
        // the page is paused.
        SingleConstantUtils.getInstance().setShowCusPtt(true);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        SingleConstantUtils.getInstance().setShowCusPtt(false);
        super.onDestroy();
    }

    @Override
    public void preInit() {
        // requestWindowFeature must run before the content view is set, which is why this is in
        // preInit rather than initView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initView() {
        viewBinding.ivClose.setOnClickListener(view -> finish());
        viewBinding.tvRemove.setOnClickListener(view -> {
            LogManger.print(LogUtils.I, "LOG_TAG_COMM", "删除ptt快捷键");
            // A stored code of 0 stands for no custom PTT key.
            SPStaticUtils.put(SpConstants.CUSTOM_PTT_KEYCODE, 0);
            finish();
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Every key-down event, whatever its code, is saved as the PTT key and consumed by
        // returning true, so the key's normal action does not run.
        LogManger.print(LogUtils.I, "LOG_TAG_COMM", "设置ptt快捷键为 " + keyCode);
        SPStaticUtils.put(SpConstants.CUSTOM_PTT_KEYCODE, keyCode);
        finish();
        return true;
    }

    @Override
    public void finish() {
        // Every close path, whether close, remove or key capture, goes through here and gets the
        // fade animation.
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
