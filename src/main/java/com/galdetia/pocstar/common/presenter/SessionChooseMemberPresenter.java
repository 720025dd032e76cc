package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.bean.event.MemberCheckChangeEvent;
import com.galdetia.pocstar.common.contract.SessionChooseMemberContract;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Member chooser for sessions (create, add members, remove members). Each page (contacts 0,
 * current group 1, all members 2) keeps its own checked list; the shown page's list is the choice.
 */
public class SessionChooseMemberPresenter extends SessionChooseMemberContract.Presenter {

    private int uiChooseType;
    private int fragmentType = 1;
    private final List<Types.Member> defChecked = new ArrayList<>();
    private final Map<Integer, List<Types.Member>> checked = new HashMap<>();

    public SessionChooseMemberPresenter(SessionChooseMemberContract.View view) {
        super(view);
    }

    @Override
    public void setUiChooseType(int uiChooseType) {
        this.uiChooseType = uiChooseType;
    }

    /**
     * Every page starts with these members checked.
     */
    @Override
    public void refreshDefCheckMembers(List<Types.Member> members) {
        defChecked.clear();
        if (members != null) {
            defChecked.addAll(members);
        }
        checked.clear();
    }

    @Override
    public void refreshFragmentType(int fragmentType) {
        this.fragmentType = fragmentType;
    }

    @Override
    public void refreshPageChange() {
        if (mRootView != null) {
            mRootView.refreshCheckedMemberNum(currentChecked().size());
        }
    }

    /**
     * The checked members of the shown page (an ArrayList, as the screen returns it in a bundle).
     */
    @Override
    public List<Types.Member> getCheckMembers() {
        return new ArrayList<>(currentChecked());
    }

    private List<Types.Member> currentChecked() {
        List<Types.Member> list = checked.get(fragmentType);
        if (list == null) {
            list = new ArrayList<>(defChecked);
            checked.put(fragmentType, list);
        }
        return list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberCheckChangeEvent(MemberCheckChangeEvent event) {
        if (event.type != 1 || event.members == null) return;
        checked.put(fragmentType, new ArrayList<>(event.members));
        refreshPageChange();
    }
}
