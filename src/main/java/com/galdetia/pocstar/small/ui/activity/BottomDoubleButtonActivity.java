/*
 * Two-button confirm dialog whose prompt is chosen by the int extra "type": 9 asks about clearing
 * the cache, and 19 asks about an upgrade, with the upgrade data in "data". Both buttons go
 * through doneFinish. For an upgrade it first posts a confirm or cancel UpgradeEvent, then it
 * posts an AccountItemChangeEvent carrying the type and the answer, and closes. Up and down keys
 * move focus between the buttons, and the return key counts as pressing cancel.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.event.UpgradeEvent;
import com.galdetia.pocstar.common.bean.response.VersionUpgradeBean;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.bean.event.AccountItemChangeEvent;
import com.galdetia.pocstar.small.databinding.SmallActivityBottomDoubleButtonBinding;
import com.galdetia.pocstar.small.ui.contract.TipsContract;
import com.galdetia.pocstar.small.ui.presenter.BottomDoubleButtonPresenter;

public class BottomDoubleButtonActivity extends StdAdapterBaseActivity<BottomDoubleButtonPresenter, SmallActivityBottomDoubleButtonBinding> implements TipsContract.View {

    @NonNull
    @Override
    public SmallActivityBottomDoubleButtonBinding initViewBinding(@NonNull LayoutInflater inflater) {
        return SmallActivityBottomDoubleButtonBinding.inflate(inflater);
    }

    @Override
    public BottomDoubleButtonPresenter createPresenter() {
        return new BottomDoubleButtonPresenter(this);
    }

    /**
     * Only the type is set, since the cache prompt needs no data.
     */
    public static Intent getClearCacheIntent() {
        Intent intent = new Intent(BaseApplication.context(), BottomDoubleButtonActivity.class);
        intent.putExtra("type", 9);
        return intent;
    }

    /**
     * The upgrade prompt needs the data too; initView closes the screen if it is missing.
     */
    public static Intent getUpgradeIntent(VersionUpgradeBean.Data data) {
        Intent intent = new Intent(BaseApplication.context(), BottomDoubleButtonActivity.class);
        intent.putExtra("type", 19);
        intent.putExtra("data", data);
        return intent;
    }

    /**
     * Read from the intent on each call; -1 means the extra was absent, which initView rejects.
     */
    private int getType() {
        return getIntent().getIntExtra("type", -1);
    }

    /**
     * The return type is inferred at each call site; here it is only null-checked and passed to
     * UpgradeEvent.
     */
    private <T extends Parcelable> T getData() {
        return getIntent().getParcelableExtra("data");
    }

    private boolean isCleanCache() {
        return getType() == 9;
    }

    private boolean isUpgrade() {
        return getType() == 19;
    }

    @Override
    public void initView() {
        // Without a type the screen has no prompt to show, so it logs and closes before any text
        // is set.
        if (getType() == -1) {
            LogManger.print("LOG_TAG_COMM", "BottomDoubleButtonActivity need extra 'type'");
            finish();
            return;
        }

        setRecyclerInfo(true, true, true);
        // A type other than 9 or 19 keeps the layout's default texts but still opens, and its
        // answers are still posted through doneFinish.
        if (isCleanCache()) {
            viewBinding.doubleButtonTittle.setText(R.string.is_clear_cache);
            viewBinding.doubleButtonLeft.setText(R.string.yes);
            viewBinding.doubleButtonRight.setText(R.string.cancel);
        } else if (isUpgrade()) {
            if (getData() == null) {
                LogManger.print("LOG_TAG_COMM", "BottomDoubleButtonActivity when type is upgrade need extra 'data'");
                finish();
                return;
            }
            viewBinding.doubleButtonTittle.setText(R.string.version_up);
            viewBinding.doubleButtonLeft.setText(R.string.yes);
            viewBinding.doubleButtonRight.setText(R.string.cancel);
        }
        // Focus starts on the left (confirm) button.
        onFocusChange(true, false);
    }

    @Override
    public void initData() {
        viewBinding.doubleButtonLeft.setOnClickListener(v -> doneFinish(true));
        viewBinding.doubleButtonRight.setOnClickListener(v -> doneFinish(false));
    }


    /**
     * Trace: (true, false) focuses left. A down key sends (false, true), which focuses left unless
     * it already has focus, and otherwise returns. An up key sends (false, false), which returns
     * if right already has focus, and otherwise focuses right. So down always lands on left and up
     * always lands on right.
     */
    private void onFocusChange(boolean left, boolean runnable) {
        if (viewBinding != null) {
            if (left || (runnable && !viewBinding.doubleButtonLeft.hasFocus())) {
                viewBinding.doubleButtonLeft.setFocusable(true);
                viewBinding.doubleButtonLeft.requestFocus();
            } else if (runnable || viewBinding.doubleButtonRight.hasFocus()) {
                return;
            } else {
                viewBinding.doubleButtonRight.setFocusable(true);
                viewBinding.doubleButtonRight.requestFocus();
            }
        }
    }


    /**
     * The upgrade event goes out before the generic event, which uses the type as its action code;
     * confirming a cache clear posts (9, true).
     */
    private void doneFinish(boolean sure) {
        if (isUpgrade()) {
            onUpgradeFinish(sure);
        }
        AccountItemChangeEvent.postChangeEvent(getType(), sure);
        finish();
    }

    /**
     * Passes along the same upgrade data that initView checked was present.
     */
    private void onUpgradeFinish(boolean sure) {
        if (sure) {
            UpgradeEvent.postSureUpgradeEvent(getData());
        } else {
            UpgradeEvent.postCancelUpgradeEvent(getData());
        }
    }

    @Override
    protected void onStdDown(String eventMsg) {
        onFocusChange(false, true);
    }

    @Override
    protected void onStdUp(String eventMsg) {
        onFocusChange(false, false);
    }

    @Override
    public void onReturnFinishActivity() {
        // Back is routed through the cancel button so it posts the same cancel events as a tap,
        // instead of only closing the screen.
        viewBinding.doubleButtonRight.performClick();
    }


}
