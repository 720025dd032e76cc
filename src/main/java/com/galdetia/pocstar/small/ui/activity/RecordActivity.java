/*
 * Lists recent voice messages and plays the one in focus. The list starts from
 * CommUtils.getRecordList. When the account permission allows it, a clear-all header that opens
 * ClearMsgRecordActivity comes before the list. Focusing or clicking an item goes through
 * playOrStop, which stops any playing message and schedules the chosen one on a thread handler one
 * second later, so only an item that keeps focus gets played. Incoming audio messages are inserted
 * at the top of the list, which is trimmed to ten entries, and a clear event empties the list.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.util.Log;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.event.ChatMsgClearEvent;
import com.galdetia.pocstar.common.bean.event.MsgEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityRecordBinding;
import com.galdetia.pocstar.small.ui.adapter.ClearMsgHeadAdapter;
import com.galdetia.pocstar.small.ui.adapter.MessageAdapter;
import com.galdetia.pocstar.small.ui.contract.RecordContract;
import com.galdetia.pocstar.small.ui.presenter.RecordPresenter;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordActivity extends StdAdapterBaseActivity<RecordPresenter, SmallActivityRecordBinding> implements RecordContract.View {
    ClearMsgHeadAdapter clearMsgHeadAdapter;
    MessageAdapter messageAdapter;
    /**
     * Serializes playOrStop callers so that stopping playback and rescheduling it do not
     * interleave.
     */
    private Lock playLock = new ReentrantLock();
    /**
     * Handler from getThreadHandler; onDestroy sets it to null, after which playOrStop only stops
     * playback.
     */
    private Handler recordHandler;

    @Override
    public SmallActivityRecordBinding initViewBinding(final LayoutInflater paramLayoutInflater) {
        return SmallActivityRecordBinding.inflate(paramLayoutInflater);
    }

    @Override
    public RecordPresenter createPresenter() {
        return new RecordPresenter(this);
    }

    @Override
    public void initView() {
        recordHandler = getThreadHandler();
        clearMsgHeadAdapter = new ClearMsgHeadAdapter(this);
        clearMsgHeadAdapter.setOnItemClickListener((position, data) -> ActivityUtils.startActivity(ClearMsgRecordActivity.class));

        messageAdapter = new MessageAdapter(this, CommUtils.getRecordList());
        messageAdapter.setOnItemClickListener((position, data) -> playOrStop(data));
        // Losing focus passes null, which stops playback and drops any pending start; gaining
        // focus schedules the newly focused item.
        messageAdapter.setOnItemFocusListener((hasFocus, data) -> {
            if (hasFocus) {
                playOrStop(data);
            } else {
                playOrStop(null);
            }
        });
        viewBinding.recordList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recordList.addItemDecoration(RecyclerUtil.getColorLine(R.color.pocstar_small_common_divider_list_item));

        // ConcatAdapter places the clear-all header above the messages, so the header becomes the
        // first row.
        if (AccountPermissionWrapper.instance().isSupportClearALlMsg()) {
            viewBinding.recordList.setAdapter(new ConcatAdapter(clearMsgHeadAdapter, messageAdapter));
        } else {
            viewBinding.recordList.setAdapter(messageAdapter);
        }

        // The recycler settings here and the manual focus moves in onStdUp and onStdDown apply
        // only on IP310 devices.
        if (DeviceUtils.isIP310()) {
            setRecyclerInfo(true, true, true);
        }
        viewBinding.recordStates.setReturnClickEvent((v) -> onReturnFinishActivity());
    }

    @Override
    public void initData() {

    }

    /**
     * Stops the current voice message and removes every pending callback and message on the
     * handler before scheduling anything. With two focus changes 400 ms apart, the first playback
     * is removed before its 1000 ms delay elapses, and only the second item plays.
     */
    private void playOrStop(MsgEntity data) {
        playLock.lock();
        try {
            MediaWrapper.instance().stopVoiceMsg();
            if (recordHandler != null) {
                recordHandler.removeCallbacksAndMessages(null);

                if (data != null) {
                    recordHandler.postDelayed(() -> MediaWrapper.instance().playVoiceMsg(data), 1000);
                }

            }
        } finally {
            playLock.unlock();
        }

    }

    @Override
    protected void onDestroy() {
        // Called before the handler is cleared so any scheduled playback is removed instead of
        // running after the screen is gone.
        playOrStop(null);
        super.onDestroy();
        recordHandler = null;
    }

    /**
     * Sticky, so the most recent MsgEvent is also delivered on registration. Only audio messages
     * with code 1 are added; other codes are logged and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void msgReceiveEvent(MsgEvent event) {
        if (event == null) {
            return;
        }
        if (event.data.msgType.getValue() != MsgTypeEnum.AUDIO.getValue()) {
            return;
        }

        if (viewBinding == null) {
            return;
        }
        if (messageAdapter == null) {
            return;
        }
        if (event.code != 1) {
            LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA_MSG", "receive other " + event.toString());
            return;
        }

        LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA_MSG", "msgReceiveEvent: " + event.toString());
        
        // Prepends to the adapter's backing list and keeps at most ten entries: an eleventh entry
        // removes the oldest one, at the end of the list.
        ArrayList<MsgEntity> data = (ArrayList<MsgEntity>) messageAdapter.getAllData();
        data.add(0, event.data);
        if (data.size() > 10) {
            data.remove(data.size() - 1);
        }
        messageAdapter.notifyDataSetChanged();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearMsg(ChatMsgClearEvent clearEvent) {
        // A clear event naming either audio type empties the whole list.
        if (clearEvent.typesContainsAnyOne(MsgTypeEnum.PTT_AUDIO, MsgTypeEnum.AUDIO)) {
            if (messageAdapter == null) {
                return;
            }
            messageAdapter.newData(null);
        }
    }

    @Override
    protected void onStdDown(String key) {
        super.onStdDown(key);
        if (DeviceUtils.isIP310()) {
            // Moves focus to the nearest view below the focused one; nothing happens when no view
            // is focused or no view lies in that direction.
            final View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                final View view = currentFocus.focusSearch(View.FOCUS_DOWN);
                if (view != null) {
                    view.requestFocus();
                }
            }
        }
    }

    @Override
    protected void onStdUp(String key) {
        super.onStdUp(key);
        if (DeviceUtils.isIP310()) {
            final View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                final View view = currentFocus.focusSearch(View.FOCUS_UP);
                if (view != null) {
                    view.requestFocus();
                }
            }
        }
    }

}
