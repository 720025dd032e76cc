/*
 * Keeps a reminder time that is stepped between 1 and 10 with up and down keys that wrap around,
 * or typed in and confirmed with Done. Each change is saved through the presenter and written back
 * into the text field. Left and right keys are overridden to do nothing.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;

import com.blankj.utilcode.util.KeyboardUtils;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.small.databinding.SmallActivityReminderTimeBinding;
import com.galdetia.pocstar.small.ui.contract.ReminderTimeContract;
import com.galdetia.pocstar.small.ui.presenter.ReminderTimePresenter;

public class ReminderTimeActivity extends StdAdapterBaseActivity<ReminderTimePresenter, SmallActivityReminderTimeBinding> implements ReminderTimeContract.View {
    /**
     * Loaded from the presenter in initView and changed only by the handlers below.
     */
    private int remindTime = 0;


    @Override
    public SmallActivityReminderTimeBinding initViewBinding(final LayoutInflater paramLayoutInflater) {
        return SmallActivityReminderTimeBinding.inflate(paramLayoutInflater);
    }

    @Override
    public ReminderTimePresenter createPresenter() {
        return new ReminderTimePresenter(this);
    }

    @Override
    public void initView() {
        remindTime = mPresenter.getReminderTime();
        setRecyclerInfo(true, true, false);
    }

    @Override
    public void initData() {
        setReminderTime();
        viewBinding.reminderTimeNum.setOnEditorActionListener((v, actionId, event) -> {
            // Only the Done action is handled; an empty field consumes the action without any
            // change. A typed 0 becomes 10 and any value above 10 becomes 1, so typing 15 saves 1.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                final String strRemindTime = v.getText().toString();
                if (TextUtils.isEmpty(strRemindTime)) {
                    return true;
                }
                try {
                    KeyboardUtils.hideSoftInput(viewBinding.reminderTimeNum);
                    remindTime = Integer.valueOf(strRemindTime);
                    if (remindTime == 0) {
                        remindTime = 10;
                    } else if (remindTime > 10) {
                        remindTime = 1;
                    }
                    mPresenter.saveReminderTime(remindTime);
                    setReminderTime();
                } catch (final Exception e) {
                }
                return true;
            }
            return false;
        });
    }

    private void setReminderTime() {
        viewBinding.reminderTimeNum.setText(String.valueOf(remindTime));
    }

    @Override
    protected void onStdUp(String key) {
        // Wraps upward: 10 + 1 = 11 is reset to 1.
        remindTime++;
        if (remindTime > 10) {
            remindTime = 1;
        }
        mPresenter.saveReminderTime(remindTime);
        setReminderTime();
    }

    @Override
    protected void onStdDown(String key) {
        // Wraps downward: 1 - 1 = 0 is reset to 10.
        remindTime--;
        if (remindTime == 0) {
            remindTime = 10;
        }
        mPresenter.saveReminderTime(remindTime);
        setReminderTime();
    }

    @Override
    protected void onStdLeft(String key) {
        //禁用左右滚轮和按键区别
    }

    @Override
    protected void onStdRight(String key) {
        //禁用左右滚轮和按键区别
    }

}
