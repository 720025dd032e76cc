/*
 * Runs a network test screen that shows results from NettestPresenter and a state bar whose action
 * button starts the test. The presenter drives the screen through the display*View callbacks for
 * init, testing, finish and error. Each callback sets the start button's enabled state, the result
 * text and the status text. initData asks the presenter to prepare its results, and a tap or a
 * confirm key on key-up reaches startTest. Key events are logged for debugging.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.contract.NettestContract;
import com.galdetia.pocstar.common.presenter.NettestPresenter;
import com.galdetia.pocstar.common.utils.AssetsInputUtils;
import com.galdetia.pocstar.common.utils.DoubleClickUtils;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityNettestBinding;

/**网络测试*/
public class NettestActivity extends StdAdapterBaseActivity<NettestPresenter, SmallActivityNettestBinding> implements NettestContract.View {


    @Override
    public SmallActivityNettestBinding initViewBinding(LayoutInflater layoutInflater) {
        return SmallActivityNettestBinding.inflate(layoutInflater);
    }

    @Override
    public NettestPresenter createPresenter() {
        return new NettestPresenter(this);
    }

    @Override
    public void initView() {
        // Lets the result TextView scroll its text when the text is taller than the view.
        viewBinding.tvResult.setMovementMethod(ScrollingMovementMethod.getInstance());
    }


    @Override
    public void onInputJsonEvent(InputJsonEvent inputJsonEvent) {
        // Logs the event, its id and its JSON form, then defers to the base handling.
        LogManger.debug("当前点击的按键onInputJsonEvent：" + inputJsonEvent.event + "\nid:" + inputJsonEvent.event.id() + "\nname:" + inputJsonEvent.event.toJSON());
        super.onInputJsonEvent(inputJsonEvent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogManger.debug("当前点击的按键onKeyDown：" + keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The base class gets the key first. Only a key it does not consume can act as confirm.
        boolean superEvent = super.onKeyUp(keyCode, event);
        if (!superEvent) {
            if (keyCode == KeyEvent.KEYCODE_ENTER || checkIsConfirm(keyCode)) {
                // Goes through the same click listener that enableTestButton binds, so a key press
                // follows the same path as tapping the start action.
                viewBinding.nettestStates.getViewBinding().statesAction.performClick();
                return true;
            }
        }
        return superEvent;
    }

    private boolean checkIsConfirm(int keyCode) {
        // Reads the key code mapped to "nettest_up". When no key is mapped this is null, and only
        // ENTER confirms.
        Integer keyCodeObj = AssetsInputUtils.getStdKeyCode("nettest_up");
        // The null check comes first because comparing a null Integer with an int would unbox it
        // and throw.
        return keyCodeObj != null && keyCodeObj == keyCode;
    }

    private void clearResultView() {
        if (!StringUtils.isEmpty(viewBinding.tvResult.getText())) {
            viewBinding.tvResult.setText("");
        }
    }

    @Override
    public void displayTestInitView() {
        enableTestButton(true);
        clearResultView();
        clearStateText();
    }

    @Override
    public void displayTestingView() {
        clearResultView();
        enableTestButton(false);
        setStatusView(StringUtils.getString(R.string.nettest_testing_tip_2));
    }

    @Override
    public void displayTestFinishView() {
        // The text always comes from the presenter. The status line shows the no-data text when
        // the presenter reports no result.
        viewBinding.tvResult.setText(mPresenter.getSmallResultString());
        enableTestButton(true);
        if (mPresenter.hasTestResult()) {
            clearStateText();
        }else {
            setStatusView(StringUtils.getString(R.string.no_data));
        }
    }



    @Override
    public void displayTestErrorView() {
        enableTestButton(true);
        clearResultView();
        setStatusView(StringUtils.getString(R.string.nettest_error));
    }

    /**
     * Acts only when the requested state differs from the current one. Enabling also resets the
     * label and rebinds the click to startTest.
     */
    private void enableTestButton(boolean enable) {
        if (enable && !viewBinding.nettestStates.isActionEnable()) {
            viewBinding.nettestStates.setActionEnable(true);
            viewBinding.nettestStates.setActionText(StringUtils.getString(com.galdetia.pocstar.common.R.string.start));
            viewBinding.nettestStates.setActionClickEvent(this::startTest);
        } else if (!enable && viewBinding.nettestStates.isActionEnable()) {
            viewBinding.nettestStates.setActionEnable(false);
        }
    }


    /**
     * An empty message clears the status. A message equal to the current text is not set again.
     */
    private void setStatusView(String msg) {
        if (StringUtils.isEmpty(msg)) {
            viewBinding.nettestStates.clearStateText();
        } else if (!StringUtils.equals(msg, viewBinding.nettestStates.getStatesText())) {
            viewBinding.nettestStates.setStatesText(msg);
        }
    }

    private void clearStateText() {
        if (!StringUtils.isEmpty(viewBinding.nettestStates.getStatesText())) {
            viewBinding.nettestStates.clearStateText();
        }
    }

    @Override
    public void initData() {
        mPresenter.initTestResult();
    }

    private void startTest(View view) {
        // Ignores a fast repeated press, so one double tap does not start two tests.
        if (DoubleClickUtils.isFastDoubleClick()) return;
        mPresenter.startTest();
    }
}
