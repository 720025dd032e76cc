/*
 * Lists the user's chat sessions and manages them. Tapping a session opens a chat, a long press
 * shows a rename or delete menu, and the add button starts member selection for a new session. Two
 * activity results come back here: request code 2 carries the chosen users to the presenter to
 * create a session, and request code 9 follows a rename and triggers a reload. The presenter
 * reports back through refreshRecyclerData, finishCreateMySession and clearUnread. Data loads on
 * the lazy first showing and again whenever the fragment becomes visible.
 */
package com.galdetia.pocstar.large.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.base.base.BaseFragment;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmBaseDialog;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmTitleDialog;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.contract.MsgSessionFgContract;
import com.galdetia.pocstar.common.presenter.MsgSessionFgPresenter;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.db.model.SessionEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.dialog.MenuSessionPopup;
import com.galdetia.pocstar.large.databinding.LargeFragmentMsgSessionBinding;
import com.galdetia.pocstar.large.ui.activity.ChatActivity;
import com.galdetia.pocstar.large.ui.activity.MsgSessionModifyActivity;
import com.galdetia.pocstar.large.ui.activity.SessionChooseMemberActivity;
import com.galdetia.pocstar.large.ui.adapter.MsgSessionAdapter;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

public class MsgSessionFragment extends BaseFragment<MsgSessionFgPresenter, LargeFragmentMsgSessionBinding> implements MsgSessionFgContract.View {
    private MsgSessionAdapter adapter;

    public static MsgSessionFragment newInstance() {
        Bundle bundle = new Bundle();
        MsgSessionFragment fragment = new MsgSessionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public LargeFragmentMsgSessionBinding initViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return LargeFragmentMsgSessionBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public MsgSessionFgPresenter createPresenter() {
        return new MsgSessionFgPresenter(this);
    }

    @Override
    public void initView() {
        initRecycler();
        viewBinding.llSessionAdd.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SessionChooseMemberActivity.class);
            intent.putExtra("type", 3);
            // Request code 2 must match the branch in onActivityResult that creates a session from
            // the returned users.
            startActivityForResult(intent, 2);
        });
    }

    private void initRecycler() {
        adapter = new MsgSessionAdapter(getContext(), new ArrayList<>());
        viewBinding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.recycler.addItemDecoration(RecyclerUtil.getDefaultLine());
        viewBinding.recycler.setAdapter(adapter);
        // Pull-to-refresh is turned off and its listener does nothing. Reloads come only from lazy
        // loading, visibility changes and activity results.
        viewBinding.refresh.setEnabled(false);
        viewBinding.refresh.setOnRefreshListener(() -> {
        });

        adapter.setOnItemClickListener((pos, data) -> {
            // The same key is written when a newly created session opens in finishCreateMySession.
            SPStaticUtils.put("sessionLastChoose", data.sessionId);
            ChatActivity.start(data);
        });

        adapter.setOnItemLongClickListener((pos, data, v) -> {
            // 6：单人会话菜单，7：多人会话菜单
            int menuType = isSingleSession(data) ? 6 : 7;
            // A new popup is built on each long press and replaces the one held in the field.
            menuSessionPopup = new MenuSessionPopup(getContext(), menuType, new MenuSessionPopup.OnItemClickListener() {
                @Override
                public void onSessionChangeName() {
                    Intent intent = new Intent(getActivity(), MsgSessionModifyActivity.class);
                    intent.putExtra("data", data);
                    // Request code 9 makes onActivityResult reload the list once the rename screen
                    // returns OK.
                    startActivityForResult(intent, 9);
                }

                @Override
                public void onSessionDel() {
                    CommonConfirmTitleDialog.build(getContext()).msg(getString(R.string.whether_to_delete_the_current_session))
                            .action(new CommonConfirmBaseDialog.ConfrimAction() {
                                @Override
                                public void confirm(CommonConfirmBaseDialog commonConfirmBaseDialog) {
                                    // The session is deleted only after the user confirms; cancel
                                    // does nothing.
                                    mPresenter.sessionDel(data);
                                }

                                @Override
                                public void cancel(CommonConfirmBaseDialog commonConfirmBaseDialog) {

                                }

                            }).show();

                }
            });

            // On large screens the popup is made non-focusable before it is shown.
            if (ConfigWrapper.instance().isScreenLarge()) {
                menuSessionPopup.setFocusable(false);
            }

            menuSessionPopup.showPopup(v);
        });

    }

    private MenuSessionPopup menuSessionPopup = null;

    private boolean isSingleSession(SessionEntity sessionEntity) {
        return sessionEntity.members.size() <= 2;
    }


    @Override
    public void initData(Bundle saveData) {

    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        mPresenter.loadData();
    }

    @Override
    protected void onVisibleReload() {
        super.onVisibleReload();
        // Reloads whenever the base class reports the fragment visible again, on top of the first
        // lazy load.
        mPresenter.loadData();
    }

    @Override
    public void refreshRecyclerData(List<SessionEntity> data) {
        adapter.addAllData(data);
        // Stops any refresh spinner, even though the refresh control is disabled in initRecycler.
        if (viewBinding.refresh.isRefreshing()) {
            viewBinding.refresh.setRefreshing(false);
        }
    }

    @Override
    public void clearUnread() {
        List<SessionEntity> allData = adapter.getAllData();
        if (allData.size() > 0) {
            for (SessionEntity sessionEntity : allData) {
                sessionEntity.unRead = 0;
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finishCreateMySession(SessionEntity sessionEntity) {
        SPStaticUtils.put("sessionLastChoose", sessionEntity.sessionId);
        ChatActivity.start(sessionEntity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, so a cancelled picker or rename screen leaves the list as
        // it is.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 2) {
                // A null result intent from the picker is ignored, and no session is created.
                if (data != null) {
                    ArrayList<Types.User> extra = data.getParcelableArrayListExtra("data");
                    // 创建会话
                    mPresenter.sessionAdd(extra);
                }

            } else if (requestCode == 9) {
                mPresenter.loadData();
            }
        }
    }

}
