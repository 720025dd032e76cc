package com.galdetia.pocstar.common.presenter;

import android.util.Log;

import com.galdetia.pocstar.common.bean.event.MemberCheckChangeEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.contract.VideoChooseMemberContract;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Callee chooser of the video call. The pages choose singly; the shown page's choice counts.
 */
public class VideoChooseMemberPresenter extends VideoChooseMemberContract.Presenter {

    private int fragmentType = 1;
    private final Map<Integer, List<Types.Member>> checked = new HashMap<>();

    public VideoChooseMemberPresenter(VideoChooseMemberContract.View view) {
        super(view);
    }

    @Override
    public void refreshFragmentType(int fragmentType) {
        this.fragmentType = fragmentType;
    }

    /**
     * Each page keeps its own choice; the one of the page now shown is what the screen returns.
     */
    @Override
    public void refreshPageChange() {
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "page " + fragmentType + " checked " + getCheckMembers().size());
    }

    @Override
    public List<Types.Member> getCheckMembers() {
        List<Types.Member> list = checked.get(fragmentType);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberCheckChangeEvent(MemberCheckChangeEvent event) {
        if (event.type != 1 || event.members == null) return;
        checked.put(fragmentType, new ArrayList<>(event.members));
    }
}
