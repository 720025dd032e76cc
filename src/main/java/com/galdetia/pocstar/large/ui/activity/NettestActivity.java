/*
 * Runs a network test through NettestPresenter and draws the screen in one of four states: not yet
 * tested, testing, finished and error. initData asks the presenter for the last stored result. The
 * start button, which ignores fast repeated taps, starts a new test. The display methods of
 * NettestContract.View read the score, description, test time, detail rows and JSON from the
 * presenter and set the visibility of the same set of widgets. The result button hands the
 * presenter's JSON to NettestResultJSONActivity.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.entity.NettestResultEntity;
import com.galdetia.pocstar.common.contract.NettestContract;
import com.galdetia.pocstar.common.presenter.NettestPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.DoubleClickUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityNettestBinding;
import com.galdetia.pocstar.large.ui.adapter.NettestResultAdapter;

/**
 * @Description: 网络测试页面
 */

public class NettestActivity extends PocBaseActivity<NettestPresenter, LargeActivityNettestBinding> implements NettestContract.View {

    /**
     * Built in initRvGrade with no rows; detail rows are only handed to it in
     * displayTestFinishView.
     */
    private NettestResultAdapter adapter;

    @Override
    public LargeActivityNettestBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityNettestBinding.inflate(inflater);
    }

    @Override
    public NettestPresenter createPresenter() {
        return new NettestPresenter(this);
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.nettest);
        initRvGrade();
        initTestView();
    }

    /** 成绩单结果列表初始化 */
    private void initRvGrade() {
        // The list starts with null data, and the RecyclerView stays GONE until a finished result
        // has at least one detail row.
        adapter = new NettestResultAdapter(this, null);
        viewBinding.rvGrade.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.rvGrade.setAdapter(adapter);
    }

    /** 测试入口初始化 */
    private void initTestView() {
        viewBinding.btnTest.setOnClickListener(this::startTest);
        // The JSON page opens only when the presenter returns a non-empty string; a null or empty
        // result makes the tap do nothing, which matches the visibility rule in
        // displayTestFinishView.
        viewBinding.btnTestResult.setOnClickListener(view -> {
            String resultJson = mPresenter.testResultJson();
            if (!StringUtils.isEmpty(resultJson)) {
                NettestResultJSONActivity.startActivity(this, resultJson);
            }
        });
    }

    @Override
    public void initData() {
        // 首先获取上一次测试的结果并更新展示
        mPresenter.initTestResult();
    }

    /** 开始测试 */
    private void startTest(View v) {
        // A second tap within the double-click window returns here, so two tests are not started
        // back to back; once testing, the button is also disabled by displayTestingView.
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        // 开始测试
        mPresenter.startTest();
    }

    /** 展示测试入口页面内容 */
    @Override
    public void displayTestInitView() {
        // INVISIBLE keeps the score's space in the layout so the page does not shift, while GONE
        // on the other widgets removes them.
        viewBinding.tvGrade.setVisibility(View.INVISIBLE);
        viewBinding.tvNoData.setVisibility(View.VISIBLE);
        viewBinding.tvNoData.setText(R.string.no_data);
        viewBinding.tvGradeDesc.setVisibility(View.GONE);
        viewBinding.btnTest.setText(R.string.nettest_start);
        viewBinding.btnTest.setEnabled(true);
        viewBinding.tvTime.setVisibility(View.GONE);
        viewBinding.rvGrade.setVisibility(View.GONE);
        viewBinding.btnTestResult.setVisibility(View.GONE);
    }

    /** 展示测试中页面内容 */
    @Override
    public void displayTestingView() {
        viewBinding.tvGrade.setVisibility(View.INVISIBLE);
        viewBinding.tvNoData.setVisibility(View.GONE);
        viewBinding.tvGradeDesc.setVisibility(View.VISIBLE);
        viewBinding.tvGradeDesc.setText(R.string.nettest_testing_tip);
        viewBinding.btnTest.setText(R.string.nettest_testing_tip_2);
        // Disabled while testing, so the button cannot start a test until the finished or error
        // view enables it again.
        viewBinding.btnTest.setEnabled(false);
        viewBinding.tvTime.setVisibility(View.GONE);
        viewBinding.rvGrade.setVisibility(View.GONE);
        viewBinding.btnTestResult.setVisibility(View.GONE);
    }

    /** 测试结束，展示测试结果 */
    @Override
    public void displayTestFinishView() {
        // The entity is fetched before the check, but the && below reads resultEntity.result only
        // when hasTestResult() is true.
        NettestResultEntity resultEntity = mPresenter.testResult();
        if (mPresenter.hasTestResult() && resultEntity.result != null) {
            viewBinding.tvGrade.setVisibility(View.VISIBLE);
            viewBinding.tvNoData.setVisibility(View.GONE);
            viewBinding.tvGradeDesc.setVisibility(View.VISIBLE);
            viewBinding.tvGrade.setText(String.valueOf(resultEntity.result.score));
            viewBinding.tvGradeDesc.setText(resultEntity.result.resultTxt);
        } else {
            viewBinding.tvGrade.setVisibility(View.INVISIBLE);
            viewBinding.tvNoData.setVisibility(View.VISIBLE);
            viewBinding.tvNoData.setText(R.string.no_data);
            viewBinding.tvGradeDesc.setVisibility(View.GONE);
            viewBinding.rvGrade.setVisibility(View.GONE);
        }
        // 更新测试结果的时间
        long testTime = mPresenter.getLastTestTimeMillis();
        // A time of 0 or less means no recorded test, so the time line is hidden; a positive value
        // is formatted with DATE_FORMAT_YYMMDDHHMMSS and placed into the nettest_test_time string.
        if (testTime > 0) {
            String timeStr = DateTimeUtil.getTime(testTime, DateTimeUtil.DATE_FORMAT_YYMMDDHHMMSS);
            viewBinding.tvTime.setVisibility(View.VISIBLE);
            viewBinding.tvTime.setText(StringUtils.format(StringUtils.getString(R.string.nettest_test_time), timeStr));
        } else {
            viewBinding.tvTime.setVisibility(View.GONE);
        }
        // 更新测试列表
        if (mPresenter.hasTestResult() && resultEntity.detail != null && resultEntity.detail.size() > 0) {
            viewBinding.rvGrade.setVisibility(View.VISIBLE);
            adapter.addAllData(resultEntity.detail);
        } else {
            viewBinding.rvGrade.setVisibility(View.GONE);
        }

        String resultJson = mPresenter.testResultJson();
        // Shown only for non-empty JSON, the same test the click listener applies.
        viewBinding.btnTestResult.setVisibility(StringUtils.isEmpty(resultJson) ? View.GONE : View.VISIBLE);
        viewBinding.btnTest.setEnabled(true);
        // After any finished test the button reads as retest, even when no result was found.
        viewBinding.btnTest.setText(R.string.nettest_retest);
    }

    /** 展示测试错误页面内容 */
    @Override
    public void displayTestErrorView() {
        // Unlike the other states, this one leaves tvTime as it was, so a test time shown earlier
        // stays visible.
        viewBinding.tvGrade.setVisibility(View.INVISIBLE);
        viewBinding.tvNoData.setVisibility(View.VISIBLE);
        viewBinding.tvNoData.setText(R.string.nettest_error);
        viewBinding.tvGradeDesc.setVisibility(View.GONE);
        viewBinding.rvGrade.setVisibility(View.GONE);
        viewBinding.btnTest.setEnabled(true);
        viewBinding.btnTest.setText(R.string.nettest_retest);
        viewBinding.btnTestResult.setVisibility(View.GONE);
    }
}
