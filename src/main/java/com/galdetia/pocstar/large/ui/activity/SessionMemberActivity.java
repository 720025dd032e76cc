/*
 * Shows the members of one session in a searchable list. start launches it with the session id,
 * initView hands that id to the presenter and builds the list, and initData asks the presenter to
 * load. The presenter pushes results back through refreshRecyclerData into the members list the
 * adapter was built on. Typing in the search box filters the adapter with the keyword matcher
 * defined in initRecycler.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.biz.filter.FilterCallback;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.contract.SessionMemberContract;
import com.galdetia.pocstar.common.presenter.SessionMemberPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivitySessionMemberBinding;
import com.galdetia.pocstar.large.ui.adapter.MemberAdapter;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

public class SessionMemberActivity extends PocBaseActivity<SessionMemberPresenter, LargeActivitySessionMemberBinding> implements SessionMemberContract.View {
    private MemberAdapter adapter;

    /**
     * Backing list given to the adapter at construction; loaded members reach it through
     * adapter.addAllData.
     */
    private final List<Types.Member> members = new ArrayList<>();

    /**
     * Puts the session id under the "comm" extra that initView reads, so a launch without it
     * yields session id 0.
     */
    public static void start(long sessionId) {
        Intent intent = new Intent(BaseApplication.context(), SessionMemberActivity.class);
        intent.putExtra("comm", sessionId);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public LargeActivitySessionMemberBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivitySessionMemberBinding.inflate(inflater);
    }

    @Override
    public SessionMemberPresenter createPresenter() {
        return new SessionMemberPresenter(this);
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.member_list);
        long sessionId = getIntent().getLongExtra("comm", 0L);
        mPresenter.setSessionId(sessionId);

        // Runs before the search listener is set, because that listener's lambda calls
        // adapter.getFilter().
        initRecycler();
        //设置搜索框的文本变化监听器
        viewBinding.vgSearch.setTextChangedListener((s, sequence, start, before, count) ->
                adapter.getFilter().filter(s));
    }

    @Override
    public void initData() {
        mPresenter.loadData(true);
    }

    private void initRecycler() {
        adapter = new MemberAdapter(this, null, members);
        adapter.setUiChooseType(8);
        adapter.setFilterCallback(new FilterCallback<Types.Member>() {
            @Override
            public boolean isMatch(Types.Member member, String keyword) {
                // Case-sensitive substring match. An empty keyword matches every member with a
                // user; members without one never match, and a null name would throw.
                return member.user != null && member.user.name.contains(keyword);
            }
        });

        viewBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recycler.addItemDecoration(RecyclerUtil.getDefaultLine());
        viewBinding.recycler.setAdapter(adapter);
    }

    @Override
    public void showProgressDialog() {
        super.showProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    @Override
    public void refreshRecyclerData(List<Types.Member> contacts) {
        // Skips results that arrive before initRecycler has built the adapter; such results are
        // dropped, not queued.
        if(adapter != null){
            adapter.addAllData(contacts);
        }
    }
}
