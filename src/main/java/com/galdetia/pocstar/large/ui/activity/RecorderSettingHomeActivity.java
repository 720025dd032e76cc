/*
 * Shows four recorder settings menu entries in a two-column grid and sends each tap to a settings
 * screen. initView creates an empty adapter and registers this activity as its click listener.
 * initData then fills the adapter with four entries, each carrying a menu type from 1 to 4.
 * onItemClick switches on that type: types 1, 2 and 4 open RecorderSettingListActivity with the
 * type, and type 3 opens SettingActivity only when the POC service is running and an account is
 * logged in, otherwise LoginActivity.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.galdetia.pocstar.base.base.BaseAdapter;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.entity.RecorderHomeEntity;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.contract.RecorderSettingHomeContract;
import com.galdetia.pocstar.common.presenter.RecorderSettingHomePresenter;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityRecorderSettinghomeBinding;
import com.galdetia.pocstar.large.ui.adapter.RecorderHomeAdapter;
import com.ixlanex.slclient.SLPocService;

import java.util.ArrayList;
import java.util.List;

/**
 * 执法仪主页设置界面
 */
public class RecorderSettingHomeActivity extends PocBaseActivity<RecorderSettingHomePresenter, LargeActivityRecorderSettinghomeBinding>
        implements RecorderSettingHomeContract.View, BaseAdapter.OnItemClickListener<RecorderHomeEntity> {

    /**
     * Created in initView; initData and the click callback both use it, so initView must run
     * before initData or addAllData hits a null adapter.
     */
    private RecorderHomeAdapter adapter;

    @Override
    public LargeActivityRecorderSettinghomeBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityRecorderSettinghomeBinding.inflate(inflater);
    }

    @Override
    public RecorderSettingHomePresenter createPresenter() {
        return new RecorderSettingHomePresenter(this);
    }

    @Override
    public void initView() {
        adapter = new RecorderHomeAdapter(this, new ArrayList<>());
        // A span count of 2 lays the four entries out as two rows of two.
        viewBinding.recycler.setLayoutManager(new GridLayoutManager(this, 2));
        viewBinding.recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        viewBinding.ivback.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        List<RecorderHomeEntity> datas = new ArrayList<>();
        // Each entity holds a title string resource, an icon resource and the menu type that
        // onItemClick switches on; list order sets grid order.
        datas.add(new RecorderHomeEntity(R.string.recorder_settinghome_net, R.mipmap.recorder_menu_net, 1));
        datas.add(new RecorderHomeEntity(R.string.recorder_settinghome_media, R.mipmap.recorder_menu_media, 2));
        datas.add(new RecorderHomeEntity(R.string.recorder_settinghome_platform, R.mipmap.recorder_menu_platform, 3));
        datas.add(new RecorderHomeEntity(R.string.recorder_settinghome_system, R.mipmap.recorder_menu_syssetting, 4));
        adapter.addAllData(datas);
    }

    @Override
    public void onItemClick(int position, RecorderHomeEntity data) {
        // Dispatches on menuType rather than position, so reordering the list in initData keeps
        // each tap going to the same screen; a type outside 1–4 does nothing.
        switch (data.menuType) {
            case 1: //网络
                RecorderSettingListActivity.start(data.menuType);
                break;
            case 2: //媒体
                RecorderSettingListActivity.start(data.menuType);
                break;
            case 3: //平台
                // 要区分是否登录
                if (!ServiceUtils.isServiceRunning(SLPocService.class)
                        || AccountWrapper.instance().getMyself() == null
                        || !AccountWrapper.instance().isLogined(false)
                ) {
                    // Reached when the service is not running, there is no current account, or
                    // isLogined is false; the checks short-circuit, so the account is not queried
                    // while the service is down.
                    Bundle bundle = new Bundle();
                    // The value 4 goes to LoginActivity as an extra under "target_page".
                    bundle.putInt("target_page", 4);
                    ActivityUtils.startActivity(bundle, LoginActivity.class);
                } else {
                    ActivityUtils.startActivity(SettingActivity.class);
                }
                break;
            case 4: //系统
                RecorderSettingListActivity.start(data.menuType);
                break;
        }
    }

    /**
     * Only delegates to the superclass; the activity releases nothing of its own.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
