/*
 * Shows the raw JSON text of a network test result. startActivity stores the string in the Intent
 * under INTENT_JSON_RESULT, and initView sets the title, reads the string back and puts it in
 * tvResult, so all content comes from the Intent and initData has nothing to load.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.contract.NettestResultContract;
import com.galdetia.pocstar.common.presenter.NettestResultPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityNettestResultJsonactivityBinding;

/**
 * @Description: 展示网络测试JSON结果的页面
 */

public class NettestResultJSONActivity extends PocBaseActivity<NettestResultPresenter, LargeActivityNettestResultJsonactivityBinding> implements NettestResultContract.View {

    /** 测试JSON */
    public static final String INTENT_JSON_RESULT = "jsonResult";

    /**
     * 启动{@link NettestResultJSONActivity}页面
     *
     * @param context    上下文环境
     * @param resultJson 测试json
     */
    public static void startActivity(Context context, String resultJson) {
        // NettestActivity calls this only after checking that the JSON string is not empty.
        Intent intent = new Intent(context, NettestResultJSONActivity.class);
        intent.putExtra(INTENT_JSON_RESULT, resultJson);
        context.startActivity(intent);
    }

    @Override
    public LargeActivityNettestResultJsonactivityBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityNettestResultJsonactivityBinding.inflate(inflater);
    }

    @Override
    public NettestResultPresenter createPresenter() {
        return new NettestResultPresenter(this);
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.nettest_test_result);
        // getStringExtra gives null when the extra is missing, and TextView shows null as empty
        // text.
        String resultJson = getIntent().getStringExtra(INTENT_JSON_RESULT);
        viewBinding.tvResult.setText(resultJson);
    }

    @Override
    public void initData() {

    }
}
