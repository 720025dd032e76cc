/*
 * Shows a second-level settings list for one parent row, which arrives through the intent built by
 * getAccountChoose. initView creates the adapter and the click routing. initData reads the parent
 * row, sets the title and loads its children from the presenter. A sticky AccountItemChangeEvent
 * subscription refreshes single rows when a setting changes.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.utils.AccountUiUtils;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.bean.entity.SettingItemEvent;
import com.galdetia.pocstar.small.bean.event.AccountItemChangeEvent;
import com.galdetia.pocstar.small.databinding.SmallActivityAccountBinding;
import com.galdetia.pocstar.small.ui.adapter.AccountListAdapter;
import com.galdetia.pocstar.small.ui.contract.SmallAccountListContract;
import com.galdetia.pocstar.small.ui.presenter.SmallAccountPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountSecondaryActivity  extends StdAdapterBaseActivity<SmallAccountPresenter, SmallActivityAccountBinding>
        implements SmallAccountListContract.View {


    private AccountListAdapter secondaryAdapter;
    /**
     * The parent row from the "data" extra; its action selects which child list and which item
     * lookups the presenter performs.
     */
    private SettingItemEvent setItem;

    @Override
    public SmallActivityAccountBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivityAccountBinding.inflate(inflater);
    }

    @Override
    public SmallAccountPresenter createPresenter() {
        return new SmallAccountPresenter(this);
    }

    /**
     * The row is stored under the key "data", which initData reads back; the cast to Parcelable
     * must succeed for the extra to be written.
     */
    public static Intent getAccountChoose(SettingItemEvent data){
        Intent intent  = new Intent( BaseApplication.context(),AccountSecondaryActivity.class);
        intent.putExtra("data",(Parcelable) data);
        return intent;
    }

    @Override
    public void initData() {
        setItem = getIntent().getParcelableExtra("data");
        // When started without the extra, the screen logs and closes instead of showing an empty
        // list.
        if (setItem  == null){
            LogManger.print("LOG_TAG_COMM","AccountSecondaryActivity need start from "
                    +"getAccountChoose");
            finish();
            return;
        }
        viewBinding.accountTitle.setText(setItem.getTitle());

        // secondaryAdapter must already exist here, and initView is what creates it.
        secondaryAdapter.addAllData(mPresenter.getSecondaryList(setItem.getAction()));
    }

    //设置页面的名称
    @Override
    public void initView() {

        secondaryAdapter = new AccountListAdapter(this,true);
        viewBinding.accountList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.accountList.addItemDecoration(RecyclerUtil.getColorLine(R.color.pocstar_small_common_divider_list_item));
        viewBinding.accountList.setAdapter(secondaryAdapter);
        if (DeviceUtils.isIP310()) {
            setRecyclerInfo(true, true, true, viewBinding.accountList, secondaryAdapter);
        } else {
            setRecyclerInfo(true, false, true, viewBinding.accountList, secondaryAdapter);
        }

        // Only actions 3, 32, 17 and 18 respond to a tap: 3 and 17 open AccountSetChooseActivity
        // with the row, and 18 opens ReminderTimeActivity.
        secondaryAdapter.setOnItemClickListener((position, event) -> {

            if (event.getAction() == 3){
                ActivityUtils.startActivity(AccountSetChooseActivity.getAccountChoose(event));
            } else if (event.getAction() == 32) {

                // The watch group screen opens only when AccountUiUtils reports the switch on;
                // otherwise a permission-failure toast is shown.
                if (AccountUiUtils.getWatchGroupSwitch()) {
                    ActivityUtils.startActivity(WatchGroupActivity.class);
                } else {
                    SmallToastUtil.showToast(R.string.permission_fail);
                }
            }else if (event.getAction() == 17){
                ActivityUtils.startActivity(AccountSetChooseActivity.getAccountChoose(event));

            }else if(event.getAction() == 18){
                ActivityUtils.startActivity(ReminderTimeActivity.class);
            }
        });
        viewBinding.accountStates.setReturnClickEvent(v -> onReturnFinishActivity());
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    /**
     * Because the subscription is sticky, the last posted AccountItemChangeEvent is delivered
     * again on registration, so it can arrive while setItem is still null; the null checks cover
     * that case.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAccountChangeEvent(AccountItemChangeEvent accountItemChangeEvent) {
        if (accountItemChangeEvent == null || setItem == null) {
            return;
        }

        if (mPresenter == null) {
            return;
        }

        // Looks up the changed child by its action within the list for the parent's action; a null
        // result leaves the list untouched.
        SettingItemEvent setData = mPresenter.getSecondaryItemByAction(accountItemChangeEvent.getAction(), setItem.getAction());
        if (setData == null) {
            return;
        }
        if (secondaryAdapter != null) {
            secondaryAdapter.refreshByModel(setData);
        }
    }

    @Override
    public void refreshItem(SettingItemEvent settingItemEvent) {

    }
}
