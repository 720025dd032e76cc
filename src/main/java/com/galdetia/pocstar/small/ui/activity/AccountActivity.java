/*
 * Shows the top-level account settings list and routes each row tap to a screen by the row's
 * action code. The presenter supplies the rows and the cache state, and the adapter holds the
 * rows. EventBus subscribers keep the rows current: service availability changes reload the list,
 * cache events rewrite the clear-cache row, and certain self events refresh the account name in
 * row 0.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.util.Log;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.event.CacheEvent;
import com.galdetia.pocstar.common.bean.event.ServiceAvailableChangedEvent;
import com.galdetia.pocstar.common.bean.event.forward.SelfEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.status.PocStatusHelper;
import com.galdetia.pocstar.common.ui.activity.PlatformListActivity;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.common.utils.SmallCommUtils;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.bean.entity.SettingItemEvent;
import com.galdetia.pocstar.small.databinding.SmallActivityAccountBinding;
import com.galdetia.pocstar.small.ui.adapter.AccountListAdapter;
import com.galdetia.pocstar.small.ui.contract.SmallAccountListContract;
import com.galdetia.pocstar.small.ui.presenter.SmallAccountPresenter;
import com.ixlanex.slclient.SlEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountActivity extends StdAdapterBaseActivity<SmallAccountPresenter, SmallActivityAccountBinding>
        implements SmallAccountListContract.View {

    /**
     * Created in initView and used by every later update; refreshItem and updateMySelf skip their
     * work while it is null.
     */
    private AccountListAdapter accountAdapter;


    @Override
    public SmallActivityAccountBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivityAccountBinding.inflate(inflater);
    }

    @Override
    public SmallAccountPresenter createPresenter() {
        return new SmallAccountPresenter(this);
    }

    @Override
    public void initData() {

    }

    //设置页面的名称
    @Override
    public void initView() {
        viewBinding.accountTitle.setText(R.string.title_account);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The first list comes from getAccountList(true), while later reloads pass false.
        accountAdapter = new AccountListAdapter(this,mPresenter.getAccountList(true),false);
        viewBinding.accountList.setLayoutManager(linearLayoutManager);
        viewBinding.accountList.addItemDecoration(RecyclerUtil.getColorLine(R.color.pocstar_small_common_divider_list_item));
        viewBinding.accountList.setAdapter(accountAdapter);
        // Only the second setRecyclerInfo flag differs: it is true on devices where
        // DeviceUtils.isIP310() holds and false elsewhere.
        if (DeviceUtils.isIP310()) {
            setRecyclerInfo(true, true, true, viewBinding.accountList, accountAdapter);
        } else {
            setRecyclerInfo(true, false, true, viewBinding.accountList, accountAdapter);
        }

        // Dispatch is by event.getAction(), and codes with no branch here do nothing on tap. Most
        // codes open AccountSetChooseActivity with the tapped row, 3 and 17 open
        // AccountSecondaryActivity for a nested list, and the rest start a fixed screen or action.
        accountAdapter.setOnItemClickListener((position, event) -> {

            int type = event.getAction();
            if (type == 21) {
                ActivityUtils.startActivity(LeaderGroupSetActivity.class);
            } else if (type == 0) {
                startActivity(SmallCommUtils.languageIntent());
            } else if (type == 50) {
                ActivityUtils.startActivity(NettestActivity.class);
            } else if (type == 9) {
                // The presenter gates cache clearing: while a clear is running a toast is shown,
                // while the size is still being computed the tap is ignored, and otherwise the
                // confirm screen opens. With no presenter the confirm screen opens directly.
                if (null != mPresenter) {
                    if (mPresenter.isClearCache())
                    {
                        SmallToastUtil.showToast(R.string.cache_clearing);
                    } else if (!mPresenter.isCalculationCacheSize()){
                        ActivityUtils.startActivity(BottomDoubleButtonActivity.getClearCacheIntent());
                    }
                }else {
                    ActivityUtils.startActivity(BottomDoubleButtonActivity.getClearCacheIntent());
                }
            } else if (type == 16) {
                ActivityUtils.startActivity(AccountSetChooseActivity.getAccountChoose(event));
            } else if (type == 6) {
                ActivityUtils.startActivity(AccountSetChooseActivity.getAccountChoose(event));
            } else if (type == 7) {
                ActivityUtils.startActivity(AccountSetChooseActivity.getAccountChoose(event));
            } else if (type == 8) {
                ActivityUtils.startActivity(AccountSetChooseActivity.getAccountChoose(event));
            } else if (type == 3) {
                ActivityUtils.startActivity(AccountSecondaryActivity.getAccountChoose(event));
            } else if (type == 17) {
                ActivityUtils.startActivity(AccountSecondaryActivity.getAccountChoose(event));
            } else if (type == 1) {
                ActivityUtils.startActivity(AccountSetChooseActivity.getAccountChoose(event));
            } else if (type == 2) {
                ActivityUtils.startActivity(AccountSetChooseActivity.getAccountChoose(event));
            } else if (type == 48) {
                ActivityUtils.startActivity(AccountSetChooseActivity.getAccountChoose(event));
            } else if (type == 4) {
                ActivityUtils.startActivity(AccountSetChooseActivity.getAccountChoose(event));
            } else if (type == 5) {
                ActivityUtils.startActivity(AccountSetChooseActivity.getAccountChoose(event));
            } else if (type == 20) {//软件版本的更新
                // No screen opens here; the upgrade check is retried through the shared status
                // helper.
                PocStatusHelper.getInstance().reTryCheckUpgrade();
            } else if (type == 37) {
                ActivityUtils.startActivity(PlatformListActivity.class);
            } else if (type == 49) {
                ActivityUtils.startActivity(AccountSetChooseActivity.getAccountChoose(event));
            } else if (type == 51) {
                ActivityUtils.startActivity(AccountSetChooseActivity.getAccountChoose(event));
            } else if (type == 52) {
                ActivityUtils.startActivity(AccountSetChooseActivity.getAccountChoose(event));
            } else if (type == 53) {
                ActivityUtils.startActivity(AccountSetChooseActivity.getAccountChoose(event));
            } else if (type == 55) {
                ActivityUtils.startActivity(AccountSetChooseActivity.getAccountChoose(event));
            } else if (type == 56) {
                ActivityUtils.startActivity(AccountSetChooseActivity.getAccountChoose(event));
            } else if (type == 54) {
                ActivityUtils.startActivity(AccountSetChooseActivity.getAccountChoose(event));
            }

        });


        viewBinding.accountStates.setReturnClickEvent(v -> onReturnFinishActivity());
    }

    @Override
    public void refreshItem(SettingItemEvent settingItemEvent) {
        // These guards make an item update a no-op when it carries no item or arrives before
        // initView has built the adapter.
        if (settingItemEvent != null && accountAdapter != null) {
            accountAdapter.refreshByModel(settingItemEvent);
        }
    }

    private void reloadDataSource() {
        // Unlike refreshItem, this has no null guard, so it depends on initView having created the
        // adapter before a ServiceAvailableChangedEvent arrives.
        accountAdapter.addAllData(mPresenter.getAccountList(false));
    }

    /**
     * Refreshes the presenter's account name first, then compares it with the subtitle of row 0
     * and rewrites that row only when they differ. A name of "A2" against a subtitle "A1" updates
     * and logs, while equal values cause no redraw. A null name or an empty row 0 ends the method
     * early.
     */
    private void updateMySelf() {
        if (mPresenter == null || accountAdapter == null) {
            return;
        }
        mPresenter.updateAccountName();
        String name = mPresenter.getAccountName();
        if (name == null) {
            return;
        }
        SettingItemEvent data = accountAdapter.getItem(0);
        if (data == null) {
            return;
        }
        if (!name.equals(data.getSubTitle())) {
            data.setSubTitle(name);
            accountAdapter.replaceByIndex(0, data);
            LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "用户信息名称显示：" + name);
        }
    }

    @Override
    public boolean useEventBus() {
        // The @Subscribe methods below receive events only while the activity is registered with
        // EventBus; returning true requests that registration from the base class.
        return true;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void serviceAvailableChangedEvent(ServiceAvailableChangedEvent event) {
        reloadDataSource();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCacheEvent(CacheEvent event) {
        // Both branches build a row with action 9, the same code the click handler treats as clear
        // cache. After a size query the value becomes the subtitle, and after a clean the subtitle
        // is empty.
        if (event.isGetSize()) {
            refreshItem(new SettingItemEvent(StringUtils.getString(R.string.clear_cache), event.getValue(), 9));
        } else if (event.isClean()) {
            refreshItem(new SettingItemEvent(StringUtils.getString(R.string.clear_cache), "", 9));
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selfEvent(SelfEvent selfEvent) {
        SlEvent slEvent = selfEvent.slEvent();
        // Only self events with ids 32 or 27 refresh the name; all others are ignored.
        if (slEvent.id() == 32 || slEvent.id() == 27) {
            updateMySelf();
        }
    }
}
