/*
 * Lists received text messages and opens a detail screen for the one tapped. The adapter is seeded
 * from the media wrapper's text list. When the account may clear all messages, a header row that
 * opens the clear-record screen is placed in front through a ConcatAdapter. EventBus handlers on
 * the main thread prepend newly received text messages and empty the list when text messages are
 * cleared. On IP310 devices the up and down keys move focus with focusSearch.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.event.ChatMsgClearEvent;
import com.galdetia.pocstar.common.bean.event.MsgEvent;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityMessageBinding;
import com.galdetia.pocstar.small.ui.adapter.ClearMsgHeadAdapter;
import com.galdetia.pocstar.small.ui.adapter.MessageAdapter;
import com.galdetia.pocstar.small.ui.contract.EmptyContract;
import com.galdetia.pocstar.small.ui.presenter.EmptyPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 信息列表
 */
public class MessageActivity extends StdAdapterBaseActivity<EmptyPresenter, SmallActivityMessageBinding>
        implements EmptyContract.View {

    /**
     * Header row shown only when clearing all messages is permitted; tapping it opens the
     * clear-record screen.
     */
    ClearMsgHeadAdapter clearMsgHeadAdapter;
    MessageAdapter messageAdapter;

    @Override
    public SmallActivityMessageBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivityMessageBinding.inflate(inflater);
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        clearMsgHeadAdapter = new ClearMsgHeadAdapter(this);
        clearMsgHeadAdapter.setOnItemClickListener((index, data) -> {
            ActivityUtils.startActivity(ClearMsgRecordActivity.class);
        });

        messageAdapter = new MessageAdapter(this, MediaWrapper.instance().msgSmallTextList());
        messageAdapter.setOnItemClickListener((index, data) -> {
            MessageDetailActivity.startInstance(data);
        });

        viewBinding.messageList.setLayoutManager(new LinearLayoutManager(this));

        viewBinding.messageList.addItemDecoration(RecyclerUtil.getColorLine(R.color.pocstar_small_common_divider_list_item));

        if (AccountPermissionWrapper.instance().isSupportClearALlMsg()) {
            // ConcatAdapter shows the header adapter's items before the messages in one
            // RecyclerView.
            viewBinding.messageList.setAdapter(new ConcatAdapter(clearMsgHeadAdapter, messageAdapter));
        } else {
            viewBinding.messageList.setAdapter(messageAdapter);
        }

        if (DeviceUtils.isIP310()) {
            // On other devices setRecyclerInfo is not called at all here.
            setRecyclerInfo(true, true, true);
        }

        viewBinding.messageStates.setReturnClickEvent(v -> onReturnFinishActivity());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgReceiveEvent(MsgEvent event) {
        // Events that arrive before initView has built the adapter are dropped.
        if (messageAdapter == null) {
            return;
        }
        // Only text messages are added; other message types and null payloads are ignored.
        if (event != null
                && event.data != null
                && event.data.msgType.getValue() == MsgTypeEnum.TEXT.getValue()) {
            List<MsgEntity> newData = messageAdapter.getAllData();
            // New messages go to index 0, so the list stays newest first.
            newData.add(0, event.data);
            // The count is read after the insert; once it exceeds 10, the last entry is removed,
            // so a count of 11 drops index 10.
            if (messageAdapter.getItemCount() > 10) {
                newData.remove(newData.size() - 1);
            }
            messageAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearMsg(ChatMsgClearEvent event) {
        // Only a clear that includes TEXT empties the list; newData receives null rather than an
        // empty list.
        if (event.typesContains(MsgTypeEnum.TEXT)) {
            if (messageAdapter == null) {
                return;
            }
            messageAdapter.newData(null);
        }
    }

    @Override
    protected void onStdDown(String stdType) {
        super.onStdDown(stdType);

        // 用户焦点向下移动
        if (DeviceUtils.isIP310()) {
            // Focus moves only when something is focused and focusSearch finds a view in that
            // direction; otherwise the key has no effect here.
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                View nextFocusView = currentFocus.focusSearch(View.FOCUS_DOWN);
                if (nextFocusView != null) {
                    nextFocusView.requestFocus();
                }
            }
        }

    }

    @Override
    protected void onStdUp(String stdType) {
        super.onStdUp(stdType);

        // 用户焦点向上移动
        if (DeviceUtils.isIP310()) {
            // Mirrors onStdDown with FOCUS_UP after the base handling has run.
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                View nextFocusView = currentFocus.focusSearch(View.FOCUS_UP);
                if (nextFocusView != null) {
                    nextFocusView.requestFocus();
                }
            }
        }

    }
}
