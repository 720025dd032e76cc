/*
 * Lists the message groups that the presenter loads from the SDK, and opens a chat for a tapped
 * group. Data loads on the lazy first showing and again on every resume, and each result goes to
 * the adapter as a whole list. Before the chat opens, the tapped group's id is stored under
 * "groupLastChoose" in shared preferences. clearUnread sets the unread counts on the adapter's own
 * entities to zero and redraws, without a reload.
 */
package com.galdetia.pocstar.large.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.base.base.BaseFragment;
import com.galdetia.pocstar.common.bean.entity.MsgGroupEntity;
import com.galdetia.pocstar.common.contract.MsgGroupFgContract;
import com.galdetia.pocstar.common.presenter.MsgGroupFgPresenter;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.large.databinding.LargeFragmentMsgGroupBinding;
import com.galdetia.pocstar.large.ui.activity.ChatActivity;
import com.galdetia.pocstar.large.ui.adapter.MsgGroupAdapter;

import java.util.ArrayList;
import java.util.List;

public class MsgGroupFragment extends BaseFragment<MsgGroupFgPresenter, LargeFragmentMsgGroupBinding> implements MsgGroupFgContract.View {

    private MsgGroupAdapter adapter;

    public static MsgGroupFragment newInstance() {
        Bundle bundle = new Bundle();
        MsgGroupFragment fragment = new MsgGroupFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public LargeFragmentMsgGroupBinding initViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return LargeFragmentMsgGroupBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public MsgGroupFgPresenter createPresenter() {
        return new MsgGroupFgPresenter(this);
    }

    @Override
    public void initView() {
        initRecycler();
    }

    private void initRecycler() {
        adapter = new MsgGroupAdapter(getContext(), new ArrayList<>());
        viewBinding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.recycler.setAdapter(adapter);
        viewBinding.recycler.addItemDecoration(RecyclerUtil.getDefaultLine());

        adapter.setOnItemClickListener((pos, data) -> {
            // 记录组
            SPStaticUtils.put("groupLastChoose", data.group.gid);
            ChatActivity.start(data.group);
        });

    }

    @Override
    public void initData(Bundle saveData) {

    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // 加载 数据
        mPresenter.loadDataBySdk();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, in addition to the lazy first load, so the first showing can
        // load twice.
        mPresenter.loadDataBySdk();
    }

    @Override
    public void refreshGroupList(List<MsgGroupEntity> data) {
        // The whole result is handed to the adapter at once.
        adapter.addAllData(data);
    }

    @Override
    public void refreshMissCall() {

    }

    @Override
    public void clearUnread() {
        List<MsgGroupEntity> allData = adapter.getAllData();
        // An empty list skips the full redraw. The counts are changed on the adapter's own
        // entities, so no reload from the presenter is needed.
        if (allData.size() > 0) {
            for (MsgGroupEntity msgGroupEntity : allData) {
                msgGroupEntity.unread = 0;
            }
            adapter.notifyDataSetChanged();
        }
    }

}
