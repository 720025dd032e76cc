/*
 * Shows group members in a focus-driven list, choosing each row's status icon from group
 * membership, online state and audio permission, and showing a checkbox when the member can be
 * picked. Selection lives in each MyMember's check field, where 2 means checked. addAllData and
 * refreshByModel carry that field forward so reloads keep it, and getSelectMember collects it.
 * lastFocusPosition and disableFocus together keep the highlight on the previously focused row
 * while the list is replaced.
 */
package com.galdetia.pocstar.small.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.bean.entity.MyMember;
import com.galdetia.pocstar.small.databinding.SmallItemGroupListBinding;

import java.util.ArrayList;
import java.util.List;

public class MemberListAdapter extends CommAdapter<MyMember, SmallItemGroupListBinding> {

    /**
     * Row index that last gained focus and is drawn selected in convert; addAllData clamps it to
     * stay inside the new list.
     */
    public int lastFocusPosition = 0;
    /**
     * True for 100 ms after data replaces a non-empty list; during that window, focus gains on
     * rows other than lastFocusPosition are ignored.
     */
    protected boolean disableFocus;

    /**
     * Own account id, read once at construction and used to hide the checkbox on the user's own
     * row.
     */
    private long currentUid = -1L;

    public MemberListAdapter(Context context, List<MyMember> list) {
        super(context, list);
        currentUid = AccountWrapper.instance().getMyselfUid();
    }

    @Override
    public SmallItemGroupListBinding createViewBinding(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
        return SmallItemGroupListBinding.inflate(inflater, viewGroup, attachToRoot);
    }

    @Override
    public void addAllData(List<MyMember> list) {
        ArrayList<MyMember> oldData = new ArrayList<>(getAllData());
        ArrayList<MyMember> newData = new ArrayList<>(list);
        // Carry the check state of existing members over to the matching new items
        for (MyMember oldItem : oldData) {
            // Each match is removed from newData, so a new item takes the state of one old item
            // only. The elements are the same objects held by list, so setting check here changes
            // what super.addAllData receives.
            for (int m = 0; m < newData.size(); m++) {
                MyMember freshItem = newData.get(m);
                if (freshItem.equals(oldItem)) {
                    freshItem.check = oldItem.check;
                    newData.remove(m);
                    break;
                }
            }
        }


        // Only a list that already had rows gets the focus guard; the first load leaves
        // disableFocus false.
        if (getItemCount() > 0) {
            disableFocus = true;
        }

        // Keeps lastFocusPosition a valid index: an old value of 5 with 3 new members becomes 2,
        // and an empty list resets it to 0.
        if (list.size() <= 0) {
            lastFocusPosition = 0;
        } else if (list.size() <= lastFocusPosition) {
            lastFocusPosition = list.size() - 1;
        }
        super.addAllData(list);

        if (disableFocus) {
            // Posted after super.addAllData, so the guard covers focus changes raised while the
            // new rows are bound and is lifted on the main thread 100 ms later.
            ThreadUtils.getMainHandler().postDelayed(() -> disableFocus = false, 100);
        }
    }

    @Override
    public void convert(SmallItemGroupListBinding binding, MyMember myMember, int position) {

        binding.itemStates.setVisibility(View.GONE);

        binding.itemLay.setOnFocusChangeListener((v, hasFocus) -> {

            // Ignores stray focus gains while the list is being replaced; focus losses still pass
            // through and clear the selected state.
            if (disableFocus && hasFocus && lastFocusPosition != position) {
                return;
            }

            binding.itemIcon.setSelected(hasFocus);
            binding.itemName.setSelected(hasFocus);
            binding.itemMore.setSelected(hasFocus);
            if (hasFocus) {
                if (onStdKeyFocusListener != null) {
                    onStdKeyFocusListener.onHasFocus(position);
                    // lastFocusPosition only follows focus when a key focus listener is set.
                    lastFocusPosition = position;
                }
            }
        });

        binding.itemName.setText(myMember.user != null ? myMember.user.name : "");
        binding.itemName.setVisibility(View.VISIBLE);
        binding.itemNameArea.setVisibility(View.GONE);

        // Draws the remembered row as selected even before it has real focus, so the highlight
        // survives rebinding.
        binding.itemIcon.setSelected(position == lastFocusPosition);
        binding.itemName.setSelected(position == lastFocusPosition);
        binding.itemMore.setSelected(position == lastFocusPosition);

        boolean audioEnabled = (myMember.user != null && myMember.user.audio_enabled);
        boolean online = (myMember.user != null && myMember.user.online);
        boolean isMyself = (myMember.user != null && myMember.user.uid == currentUid);
        // Icon priority is in-group first, then online, then offline, each with an audio-disabled
        // variant.
        if (myMember.ingroup) {
            if (audioEnabled) {
                binding.itemIcon.setImageResource(R.mipmap.small_icon_member_ingroup);
            } else {
                binding.itemIcon.setImageResource(R.mipmap.small_icon_member_ingroup_disabled);
            }
        } else if(online) {
            if (audioEnabled) {
                binding.itemIcon.setImageResource(R.mipmap.small_icon_member_online);
            } else {
                binding.itemIcon.setImageResource(R.mipmap.small_icon_member_online_disabled);
            }
        } else {
            if (audioEnabled) {
                binding.itemIcon.setImageResource(R.mipmap.small_icon_member_offline);
            } else {
                binding.itemIcon.setImageResource(R.mipmap.small_icon_member_offline_disabled);
            }
        }

        // The checkbox is offered only for another online member, outside a current temporary
        // group, and when at least one of the single or temporary member-create permissions is
        // granted.
        boolean noPermission = !AccountPermissionWrapper.instance().isMemberCreateSingleEnable() && !AccountPermissionWrapper.instance().isMemberCreateTempEnable();
        boolean disable = !online || isMyself || GroupWrapper.instance().isCurrentTempGroup(true) || noPermission;

        if (disable) {
            binding.itemMore.setVisibility(View.GONE);
        } else {
            binding.itemMore.setVisibility(View.VISIBLE);
            // A check of 1 shows an empty box and 2 a ticked one; getSelectMember counts only 2.
            if (myMember.check == 1) {
                binding.itemMore.setImageResource(R.mipmap.small_icon_checkbox_normal);
            } else if (myMember.check == 2) {
                binding.itemMore.setImageResource(R.mipmap.small_icon_checkbox_checked);
            }
        }

    }

    @Override
    public void refreshByModel(MyMember member) {
        int position = -1;
        if (member != null && (position = getAllData().indexOf(member)) != -1) {
            MyMember raw = getItem(position);
            // Without this copy, the incoming model would replace the stored one with its own
            // check value and drop the user's selection.
            member.check = raw.check;
            super.refreshByModel(position, member);
        }
    }

    /**
     * Returns a new list of the non-null members whose check is 2, in list order; the list is
     * empty when there is no data.
     */
    public List<MyMember> getSelectMember() {
        List<MyMember> checkList = new ArrayList<>();
        List<MyMember> allData = getAllData();
        if (ObjectUtils.isNotEmpty(allData)) {
            for (MyMember myMember : allData) {
                if (myMember != null && myMember.check == 2) {
                    checkList.add(myMember);
                }
            }
        }

        return checkList;
    }


}
