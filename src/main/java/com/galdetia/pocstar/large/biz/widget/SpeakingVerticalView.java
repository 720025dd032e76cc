/*
 * Shows the current group label and the current speaker, as a name text and a speaking icon,
 * inside a vertical LinearLayout. Each constructor inflates the binding and sets an idle default.
 * After that, EventBus events update the view on the main thread, and the view receives them only
 * while attached to a window. Speak events and member event 36 re-read the speaking status, while
 * group events 34, 35 and 61 and member-count events rebuild the group label.
 */
package com.galdetia.pocstar.large.biz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.MemberEvent;
import com.galdetia.pocstar.common.bean.event.forward.MemberUpdateCountEvent;
import com.galdetia.pocstar.common.bean.event.forward.SpeakEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeViewSpeakingVerticalBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeakingVerticalView extends LinearLayout {

    public SpeakingVerticalView(Context context) {
        super(context);
        init(context);
    }

    public SpeakingVerticalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpeakingVerticalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private LargeViewSpeakingVerticalBinding viewBinding;

    private void init(Context context) {
        // Inflates with attachToRoot true, so the layout's views become children of this view.
        // viewBinding is set before any event can arrive, because registration waits for attach.
        viewBinding = LargeViewSpeakingVerticalBinding.inflate(LayoutInflater.from(context), this, true);
        useDefHeader();
    }

    /**
     * Idle state: the speaker name is emptied and set to GONE, so only the group label and the
     * idle icon show until a speaking update arrives.
     */
    private void useDefHeader() {
        refreshGroupInfo();
        viewBinding.tvSpeakerName.setText("");
        viewBinding.tvSpeakerName.setVisibility(GONE);
        viewBinding.imgSpeaking.setImageResource(R.mipmap.video__ic__speaking_idle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void speakEvent(SpeakEvent event) {
        // The status comes from SpeakingStatusWrapper, not from the event itself. When it is idle
        // the name is hidden and video__ic__speaking_idle is shown; otherwise the name becomes
        // visible with the speaking icon.
        SpeakingStatusWrapper.SpeakingStatusEntity speaking = SpeakingStatusWrapper.instance().topLevelSpeaking();
        LogManger.print(Log.INFO, "LOG_TAG_SPEAKING_STATUS", "" + speaking);
        viewBinding.tvSpeakerName.setText(BizUtil.speakerName(speaking));
        viewBinding.tvSpeakerName.setVisibility(speaking.idle ? GONE : VISIBLE);
        viewBinding.imgSpeaking.setImageResource(speaking.idle ? R.mipmap.video__ic__speaking_idle : R.mipmap.video__ic__speaking);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupEvent(GroupEvent groupEvent) {
        // Any other group event id falls through and leaves the label unchanged.
        switch (groupEvent.slEvent().id()) {
            case 34:
            case 35:
            case 61:
                refreshGroupInfo();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberEvent(MemberEvent memberEvent) {
        switch (memberEvent.slEvent().id()) {
            case 36:
                // Repeats the speakEvent update, so this member event redraws the speaker the same
                // way.
                SpeakingStatusWrapper.SpeakingStatusEntity speaking = SpeakingStatusWrapper.instance().topLevelSpeaking();
                LogManger.print(Log.INFO, "LOG_TAG_SPEAKING_STATUS", "" + speaking);
                viewBinding.tvSpeakerName.setText(BizUtil.speakerName(speaking));
                viewBinding.tvSpeakerName.setVisibility(speaking.idle ? GONE : VISIBLE);
                viewBinding.imgSpeaking.setImageResource(speaking.idle ? R.mipmap.video__ic__speaking_idle : R.mipmap.video__ic__speaking);

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberCountEvent(MemberUpdateCountEvent memberUpdateCountEvent) {
        refreshGroupInfo();
    }

    /**
     * refresh group and member
     */
    private void refreshGroupInfo() {
        // Built before the temp-group check but used only for non-temporary groups: a name N and
        // count string C show as "NC", while a temporary group shows just N.
        String groupWithMembersCountStr = GroupWrapper.instance().getCurrentGroupName(false) + MemberWrapper.instance().currentGroupOnlineAndTotalMembersCountStr();
        boolean isTempGroup = GroupWrapper.instance().isTempGroup(GroupWrapper.instance().getCurrentGroup());
        String currentGroupName = isTempGroup ? GroupWrapper.instance().getCurrentGroupName(false) : groupWithMembersCountStr;
        viewBinding.tvCurrentGroupName.setText(currentGroupName);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusUtil.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the superclass detach, ending the subscription that
        // onAttachedToWindow opened; a re-attached view registers again.
        EventBusUtil.unregister(this);
        super.onDetachedFromWindow();
    }
}
