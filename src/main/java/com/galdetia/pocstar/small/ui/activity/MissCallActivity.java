/*
 * Lists missed-call voice messages and plays the one that is clicked or focused. initView builds
 * the list from CommUtils.getMissCallList() and routes both the click and the focus callbacks to
 * playOrStop. playOrStop stops current voice playback, clears pending work on the handler and, for
 * a non-null message, schedules its playback one second later. A lock serializes these calls, and
 * onDestroy passes null so no scheduled playback outlives the screen.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.os.Handler;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityMisscallBinding;
import com.galdetia.pocstar.small.ui.adapter.MessageAdapter;
import com.galdetia.pocstar.small.ui.contract.MissCallContract;
import com.galdetia.pocstar.small.ui.presenter.MissCallPresenter;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 未接来电
 */
public class MissCallActivity extends StdAdapterBaseActivity<MissCallPresenter, SmallActivityMisscallBinding> implements MissCallContract.View {

    /**
     * Held for the whole stop, cancel and post sequence, so calls from click and focus callbacks
     * cannot interleave their steps.
     */
    private Lock missLock = new ReentrantLock();
    /**
     * Set from getThreadHandler() in initView; while it is null, playOrStop only stops playback
     * and schedules nothing.
     */
    private Handler missHandler;

    @Override
    public SmallActivityMisscallBinding initViewBinding(LayoutInflater layoutInflater) {
        return SmallActivityMisscallBinding.inflate(layoutInflater);
    }

    @Override
    public void initData() {

    }

    @Override
    public MissCallPresenter createPresenter() {
        return new MissCallPresenter(this);
    }

    @Override
    public void initView() {
        missHandler = getThreadHandler();
        MessageAdapter adapter = new MessageAdapter(this, CommUtils.getMissCallList());
        adapter.setOnItemClickListener((pos, item) -> playOrStop(item));
        // Focus gain starts playback as well, so moving the selection with keys plays the newly
        // focused message; focus loss stops it.
        adapter.setOnItemFocusListener((focus, item) -> playOrStop(focus ? item : null));
        viewBinding.missCallList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.missCallList.addItemDecoration(RecyclerUtil.getColorLine(R.color.pocstar_small_common_divider_list_item));
        viewBinding.missCallList.setAdapter(adapter);
        if (DeviceUtils.isIP310()) {
            setRecyclerInfo(true, true, true, viewBinding.missCallList, adapter);
        } else {
            setRecyclerInfo(true, false, true, viewBinding.missCallList, adapter);
        }
        viewBinding.missCallStates.setReturnClickEvent((view) -> onReturnFinishActivity());

    }


    /**
     * Each call cancels the previous call's pending post, so only the last request plays. For
     * example, if focus moves from A to B within 500 ms, A's post is removed and B plays 1000 ms
     * after its own call.
     */
    private void playOrStop(MsgEntity unPlayVoiceMsg) {
        missLock.lock();
        try {
            MediaWrapper.instance().stopVoiceMsg();
            if (missHandler != null) {
                // A null token removes every pending callback and message on this handler,
                // including any that were not posted by this method.
                missHandler.removeCallbacksAndMessages(null);
                if (unPlayVoiceMsg != null) {
                    missHandler.postDelayed(() -> {
                        MediaWrapper.instance().playVoiceMsg(unPlayVoiceMsg);
                    }, 1000);
                }
            }
        } finally {
            missLock.unlock();
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null stops playback and cancels any delayed play, so no message starts after the
        // activity is gone.
        playOrStop(null);
        super.onDestroy();
    }
}
