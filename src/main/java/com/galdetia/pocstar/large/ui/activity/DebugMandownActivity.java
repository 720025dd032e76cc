/*
 * Lets a user view and edit the fall detection tuning values stored through RWWrapper: a logging
 * flag, a high and a low threshold, a fall time and a rest time. initView reads the five stored
 * values, puts them into four labelled input rows and a checkbox, and wires the save button. On
 * save, the four texts are parsed to longs, all five values are written back, a toast asks for an
 * app restart or a switch toggle, and the screen closes. initData does nothing, so all the work
 * happens in initView.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.contract.DebugContract;
import com.galdetia.pocstar.common.presenter.DebugPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityDebugMandownBinding;

/**
 * @describe : 倒地检测参数调试页面
 */
public class DebugMandownActivity extends PocBaseActivity<DebugPresenter, LargeActivityDebugMandownBinding> implements DebugContract.View {

    @Override
    protected void onDestroy() {
        // Leaves the event bus before the base class teardown runs.
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    @Override
    public LargeActivityDebugMandownBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityDebugMandownBinding.inflate(inflater);
    }

    @Override
    public DebugPresenter createPresenter() {
        return new DebugPresenter(this);
    }

    @Override
    public void initView() {
        // The soft keyboard stays hidden when the screen opens and appears only once a field is
        // tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.man_down);

        // The current stored values fill the form, so the user edits what is in effect rather than
        // empty fields.
        boolean enableLog = RWWrapper.getManDownLog();
        long savedHigh = RWWrapper.getManDownHighThreshold();
        long savedLow = RWWrapper.getManDownLowThreshold();
        long savedDiffTime = RWWrapper.getManDownDifferentTime();
        long savedRestTime = RWWrapper.getManDownWaitTime();

        ((TextView) findViewById(R.id.llHighValue).findViewById(R.id.tvLeft)).setText("High Threshold Value");
        ((EditText) findViewById(R.id.llHighValue).findViewById(R.id.etRight)).setHint("Default 35");
        ((EditText) findViewById(R.id.llHighValue).findViewById(R.id.etRight)).setText("" + savedHigh);

        ((TextView) findViewById(R.id.llLowValue).findViewById(R.id.tvLeft)).setText("Low Threshold Value");
        ((EditText) findViewById(R.id.llLowValue).findViewById(R.id.etRight)).setHint("Default 3");
        ((EditText) findViewById(R.id.llLowValue).findViewById(R.id.etRight)).setText("" + savedLow);

        ((TextView) findViewById(R.id.llDiffTime).findViewById(R.id.tvLeft)).setText("Fall Down Time(ms)");
        ((EditText) findViewById(R.id.llDiffTime).findViewById(R.id.etRight)).setHint("Default 300(ms)");
        ((TextView) findViewById(R.id.llDiffTime).findViewById(R.id.etRight)).setText("" + savedDiffTime);

        ((TextView) findViewById(R.id.llRestTime).findViewById(R.id.tvLeft)).setText("Rest Time(ms)");
        ((EditText) findViewById(R.id.llRestTime).findViewById(R.id.etRight)).setHint("Default 5000(ms)");
        ((TextView) findViewById(R.id.llRestTime).findViewById(R.id.etRight)).setText("" + savedRestTime);

        viewBinding.cbMandownLog.setChecked(enableLog);

        // Save reads each row's etRight text, trims it and converts it with StringUtil.parse2Long.
        // What comes back for empty or non-numeric text is up to that helper, and nothing here
        // compares high with low before storing. For example, a high field holding " 40 " is
        // trimmed to "40" and stored as 40.
        viewBinding.btnSave.setOnClickListener(view -> {
            String highText = ((EditText) findViewById(R.id.llHighValue).findViewById(R.id.etRight)).getText().toString().trim();
            String lowText = ((EditText) findViewById(R.id.llLowValue).findViewById(R.id.etRight)).getText().toString().trim();
            String diffTimeText = ((EditText) findViewById(R.id.llDiffTime).findViewById(R.id.etRight)).getText().toString().trim();
            String restTimeText = ((EditText) findViewById(R.id.llRestTime).findViewById(R.id.etRight)).getText().toString().trim();
            boolean logEnable = viewBinding.cbMandownLog.isChecked();

            long highThreshold = StringUtil.parse2Long(highText);
            long lowThreshold = StringUtil.parse2Long(lowText);
            long diffTime = StringUtil.parse2Long(diffTimeText);
            long restTime = StringUtil.parse2Long(restTimeText);

            // All five values are stored before the toast. Nothing in this handler pushes them to
            // running detection, which is why the message asks for a restart or for the switch to
            // be reopened.
            RWWrapper.setManDownLog(logEnable);
            RWWrapper.setManDownHighThreshold(highThreshold);
            RWWrapper.setManDownLowThreshold(lowThreshold);
            RWWrapper.setManDownDifferentTime(diffTime);
            RWWrapper.setManDownWaitTime(restTime);

            ToastUtils.showLong("Save Successful, Please restart app or reopen the switch");

            // Closes the screen straight after saving, so the toast is the only sign that the save
            // happened.
            finish();
        });
    }

    @Override
    public void initData() {

    }


}
