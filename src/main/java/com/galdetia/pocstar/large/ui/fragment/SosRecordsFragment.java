/*
 * Shows a list of SOS alarms for the type passed in the arguments. The presenter loads them in
 * initData and delivers them through refreshSosList. Search text from the host filters the list by
 * reporter name, which is looked up through the account wrapper. Tapping an alarm that has a
 * location returns it to the calling activity as a result and closes that activity; an alarm
 * without a location only shows a toast.
 */
package com.galdetia.pocstar.large.ui.fragment;

import android.util.Log;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.common.base.PocBaseFragment;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.contract.SosRecordsFgContract;
import com.galdetia.pocstar.common.presenter.SosRecordsFgPresenter;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeFragmentSosRecordsBinding;
import com.galdetia.pocstar.large.ui.adapter.SOSRecordAdapter;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

/**
 * SOS记录
 */
public class SosRecordsFragment extends PocBaseFragment<SosRecordsFgPresenter, LargeFragmentSosRecordsBinding> implements SosRecordsFgContract.View {

    private SOSRecordAdapter sosRecordReceiveAdapter;
    /**
     * Read from the "type" argument in initView. It stays 0 when there are no arguments, and that
     * value is still passed to loadSosData.
     */
    private int uiType;

    public static SosRecordsFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        SosRecordsFragment fragment = new SosRecordsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public LargeFragmentSosRecordsBinding initViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return LargeFragmentSosRecordsBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public SosRecordsFgPresenter createPresenter() {
        return new SosRecordsFgPresenter(this);
    }

    @Override
    public void initView() {
        // 得到 类型
        Bundle bundle = getArguments();
        if (bundle != null) {
            uiType = bundle.getInt("type");
        }

        // SOS 接受
        viewBinding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.recycler.addItemDecoration(RecyclerUtil.getDefaultLine());
        sosRecordReceiveAdapter = new SOSRecordAdapter(getActivity(), new ArrayList<>());
        viewBinding.recycler.setAdapter(sosRecordReceiveAdapter);

        // 按上报人名称过滤
        sosRecordReceiveAdapter.setFilterCallback((alarm, s) -> {
            // Resolves each alarm's reporter id to a user. The callback returns false when the
            // reporter is unknown, and otherwise does a case-sensitive substring test on the
            // user's name.
            Types.User user = AccountWrapper.instance().getUser(alarm.reporter);
            if (user == null) {
                return false;
            }
            return user.name.contains(s);
        });

        sosRecordReceiveAdapter.setItemClickListener(new SOSRecordAdapter.OnItemClickListener() {
            @Override
            public void onSOSRecordClick(Types.Alarm alarm) {
                // A null location, or a latitude or longitude equal to -361, counts as having no
                // position, so nothing is returned to the caller.
                if (alarm.location == null || (alarm.location.latitude == -361 || alarm.location.longitude == -361)) {
                    LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "无定位信息");
                    ToastUtils.showLong(getString(R.string.account_item_NoLocation));
                    return;
                }

                // 将该警报作为结果返回，并关闭当前界面
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "activity is null");
                    return;
                }
                // The result reuses the activity's own starting intent, with the alarm added under
                // "SOS_RECORD_TO_MAP_EXTRA_KEY". The receiving side must read it by the same key.
                Intent intent = activity.getIntent();
                intent.putExtra("SOS_RECORD_TO_MAP_EXTRA_KEY", alarm);
                activity.setResult(Activity.RESULT_OK, intent);
                ActivityUtils.finishActivity(activity);
            }
        });
    }

    @Override
    public void initData(Bundle saveData) {
        // Uses uiType, which is set in initView.
        mPresenter.loadSosData(uiType);
    }

    @Override
    public void searchWordChange(String newWord) {
        LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "searchWordChange " + newWord);
        // Filter.filter runs asynchronously, so the immediate notify redraws whatever data the
        // adapter holds at that moment.
        sosRecordReceiveAdapter.getFilter().filter(newWord);
        sosRecordReceiveAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshSosList(List<Types.Alarm> data) {
        // Hands the whole loaded list to the adapter.
        sosRecordReceiveAdapter.addAllData(data);
    }
}
