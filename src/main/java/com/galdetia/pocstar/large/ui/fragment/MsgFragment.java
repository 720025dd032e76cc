/*
 * Shows one message thread as a list, in one of four modes read from the fragment arguments:
 * group, session, dispatcher or missed call. initView reads the arguments, hands the group or
 * session to the presenter, and then builds the list. lazyLoadData later passes the mode to the
 * presenter and asks it to load messages, which come back through the refresh callbacks. Those
 * callbacks drop push-to-talk audio in group mode when the global switch is on, add the messages
 * to the adapter, and keep the list at the newest entry except in missed-call mode. Voice playback
 * state lives in the shared media wrapper and is reset when the view is built and on pause.
 */
package com.galdetia.pocstar.large.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.base.base.BaseFragment;
import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.contract.MsgFgContract;
import com.galdetia.pocstar.common.presenter.MsgFgPresenter;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.enumerate.MsgVoiceStateEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.db.model.SessionEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeFragmentMsgBinding;
import com.galdetia.pocstar.large.ui.adapter.ChatMsgAdapter;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 消息页面：组消息、会话消息、调度消息、未接来电
 */
public class MsgFragment extends BaseFragment<MsgFgPresenter, LargeFragmentMsgBinding> implements MsgFgContract.View {

    private ChatMsgAdapter adapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Defaults to GROUP, so the mode checks still give an answer when no arguments are set.
     */
    private MsgModeEnum msgGroupType = MsgModeEnum.GROUP;

    /**
     * The keys written here ("type", "comm", "data") are the ones initBundle reads back. Both the
     * group and the session are stored, but only the one that matches the mode is used.
     */
    public static MsgFragment newInstance(MsgModeEnum mme, Types.Group group, SessionEntity session) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", mme.getValue());
        bundle.putSerializable("comm", session);
        bundle.putParcelable("data", group);
        MsgFragment fragment = new MsgFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public LargeFragmentMsgBinding initViewBinding(LayoutInflater inflater, ViewGroup container, boolean atc) {
        return LargeFragmentMsgBinding.inflate(inflater, container, atc);
    }

    @Override
    public MsgFgPresenter createPresenter() {
        return new MsgFgPresenter(this);
    }

    @Override
    public void initView() {
        // Must run before initMsgRecycler, which decides whether pull-to-refresh is enabled from
        // the mode and from the presenter's temp-group check.
        initBundle();
        initMsgRecycler();
        // Clears any cached playing entity, so the fresh list starts with no voice message marked
        // as playing.
        MediaWrapper.instance().resetPlayCacheEntity();
    }

    private void initBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key falls back to GROUP. Any other value is resolved by MsgModeEnum.parse.
            msgGroupType = MsgModeEnum.parse(bundle.getInt("type", MsgModeEnum.GROUP.getValue()));

            if (this.isGroupMsg()) {
                Types.Group group = bundle.getParcelable("data");
                mPresenter.setMsgGroup(group);
            }
            if (this.isSessionMsg()) {
                SessionEntity session = (SessionEntity) bundle.getSerializable("comm");
                mPresenter.setMsgSession(session);
            }

        }
    }

    private void initMsgRecycler() {
        adapter = new ChatMsgAdapter(getContext(), new ArrayList<>());
        linearLayoutManager = new LinearLayoutManager(getContext());
        viewBinding.recycler.setLayoutManager(linearLayoutManager);
        viewBinding.recycler.setAdapter(adapter);


        // History paging is offered for dispatcher, session and group threads, and not for
        // missed-call lists. The temp-group check below runs after this one, so it can still turn
        // paging off.
        if (this.isDispatcherMsg() || this.isSessionMsg() || this.isGroupMsg()) {
            viewBinding.refresh.setEnabled(true);
        } else if (this.isMiscallMsg()) {
            viewBinding.refresh.setEnabled(false);
        }

        if (mPresenter.isTempGroup()) {
            viewBinding.refresh.setEnabled(false);
        }

        viewBinding.refresh.setOnRefreshListener(() -> {
            // The id of the oldest loaded message is the paging cursor. An empty list sends an
            // empty string, and the presenter decides where to start.
            MsgEntity firstEntity = adapter.getFirstEntity();
            String firstMsgId = firstEntity != null ? firstEntity.msgId : "";
            mPresenter.loadMsgHistory(firstMsgId);
        });

        viewBinding.llUnreadCountTip.setOnClickListener(v -> {
            // A negative unread position is clamped to 0. The jump happens only when the position
            // is inside the list; otherwise the tip stays visible.
            int position = adapter.getMsgUnreadPosition();
            position = position < 0 ? 0 : position;
            if (position < adapter.getItemCount()) {
                viewBinding.recycler.scrollToPosition(position);
                viewBinding.llUnreadCountTip.setVisibility(View.GONE);
            }
        });

        viewBinding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // Uses the first visible position: once the top of the screen is at or above
                    // the first unread entry, the tip is hidden. For example, with unread position
                    // 12 and first visible item 10, the tip disappears.
                    int lastCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int position = adapter.getMsgUnreadPosition();
                    if (lastCompletelyVisibleItemPosition <= position) {
                        // The binding is checked because scroll callbacks can still arrive while
                        // the view is being torn down.
                        if (viewBinding != null) {
                            viewBinding.llUnreadCountTip.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData(Bundle saveData) {

    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // The mode reaches the presenter here, right before the first load.
        mPresenter.setMsgGroupType(msgGroupType);

        mPresenter.loadMsg();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.setUIVisibility(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.setUIVisibility(false);

        // A playing voice message is marked STOP and its row redrawn before playback stops.
        // Without this, the row would keep showing a playing state after the user leaves.
        MsgEntity msgEntity = MediaWrapper.instance().getPlayingEntity();
        if (msgEntity != null) {
            msgEntity.msgVoiceState = MsgVoiceStateEnum.STOP;
            this.refreshRecyclerItem(msgEntity);
        }
        MediaWrapper.instance().resetPlayCacheEntity();
        MediaWrapper.instance().stopVoiceMsg();
    }

    // 移除对讲语音消息，由开关控制是否显示
    private void removePttAudioMsg(List<MsgEntity> msgEntities) {
        Iterator<MsgEntity> iterator = msgEntities.iterator();
        while (iterator.hasNext()) {
            MsgEntity next = iterator.next();
            // Removes items through the iterator, so the caller's own list loses its PTT_AUDIO
            // entries.
            if (next.msgType == MsgTypeEnum.PTT_AUDIO) {
                iterator.remove();
            }
        }
    }

    @Override
    public void refreshRecycler(List<MsgEntity> rs) {
        // Filtering runs before the empty check, so a batch made only of push-to-talk audio ends
        // up empty and is dropped.
        if (this.isGroupMsg() && Switcher.hiddenPttAudio) {
            removePttAudioMsg(rs);
        }

        if (rs == null || rs.size() == 0) {
            return;
        }

        adapter.addData(rs);
        // Missed-call lists keep their scroll position and leave the refresh indicator as it is.
        if (isMiscallMsg()) {
            return;
        }

        // Jumps to the newest message, which is the last adapter position.
        viewBinding.recycler.scrollToPosition(adapter.getItemCount() - 1);

        if (viewBinding.refresh.isRefreshing()) {
            viewBinding.refresh.setRefreshing(false);
        }
    }

    @Override
    public void refreshRecyclerHistory(List<MsgEntity> rs) {
        // The binding can be gone if history arrives after the view was destroyed.
        if (viewBinding == null) {
            return;
        }
        // The spinner is stopped before the empty check, so it also stops when there are no older
        // messages.
        if (viewBinding.refresh.isRefreshing()) {
            viewBinding.refresh.setRefreshing(false);
        }
        if (this.isGroupMsg() && Switcher.hiddenPttAudio) {
            removePttAudioMsg(rs);
        }

        if (rs == null || rs.size() == 0) {
            return;
        }

        // Older messages go through addHistoryData rather than addData, and no scroll is made
        // here.
        adapter.addHistoryData(rs);

    }

    @Override
    public void refreshRecyclerAdd(MsgEntity entity) {
        if (this.isGroupMsg() && Switcher.hiddenPttAudio && entity.msgType == MsgTypeEnum.PTT_AUDIO) {
            return;
        }

        adapter.addItem(entity);
        if (isMiscallMsg()) {
            return;
        }
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        // Auto-scrolls only when the user is already near the bottom. With 50 items (last index
        // 49) and last visible 47, the gap is 2 and the list jumps; with last visible 45, the gap
        // is 4 and the view stays put.
        if ((adapter.getItemCount() - 1) - lastPosition < 3) {
            viewBinding.recycler.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void refreshRecyclerItem(MsgEntity entity) {
        // Items removed by the PTT filter are never in the list, so their status updates are
        // skipped too.
        if (this.isGroupMsg() && Switcher.hiddenPttAudio && entity.msgType == MsgTypeEnum.PTT_AUDIO) {
            return;
        }

        adapter.refreshMsgStatus(entity);
    }


    @Override
    public void refreshRecyclerItemVoiceStop() {

    }

    @Override
    public void refreshUnreadMsgCount(int count) {
        if (viewBinding == null || adapter == null) {
            return;
        }
        // Missed-call threads never show the unread tip, and a count of 0 or less hides it.
        if (count > 0 && !isMiscallMsg()) {
            viewBinding.llUnreadCountTip.setVisibility(View.VISIBLE);
            viewBinding.tvUnreadCount.setText(StringUtils.getString(R.string.media_msg_unread_count_tip, count));
        } else {
            viewBinding.llUnreadCountTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearMsg() {
        // Resets the adapter by handing it null data.
        adapter.newData(null);
    }

    /**
     * These checks read the field filled by initBundle, so any call made before initView sees the
     * GROUP default.
     */
    private boolean isSessionMsg() {
        return msgGroupType == MsgModeEnum.SESSION;
    }

    private boolean isGroupMsg() {
        return msgGroupType == MsgModeEnum.GROUP;
    }

    private boolean isDispatcherMsg() {
        return msgGroupType == MsgModeEnum.DISPATCHER;
    }

    private boolean isMiscallMsg() {
        return msgGroupType == MsgModeEnum.MISCALL;
    }


}
