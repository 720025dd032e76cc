/*
 * Lists member search results with the same status icons as the member list but no checkbox,
 * passing each focus change with the row's member to onItemFocusListener. addAllData clamps
 * lastFocusPosition to the new list. When it replaces rows that already existed, it also raises
 * disableFocus for 100 ms.
 */
package com.galdetia.pocstar.small.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallItemGroupListBinding;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

public class MemberSearchAdapter extends CommAdapter<Types.Member, SmallItemGroupListBinding> {

    public int lastFocusPosition = 0;
    public boolean disableCheckBox = false;
    protected boolean disableFocus;

    public MemberSearchAdapter(Context context, List<Types.Member> list) {
        super(context, list);
    }

    @Override
    public SmallItemGroupListBinding createViewBinding(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
        return SmallItemGroupListBinding.inflate(inflater, viewGroup, attachToRoot);
    }


    @Override
    public void convert(SmallItemGroupListBinding binding, Types.Member member, int i) {

        binding.itemStates.setVisibility(View.GONE);
        // The checkbox view is always hidden here, whatever the member's state.
        binding.itemMore.setVisibility(View.GONE);
        // A member without user data shows no name.
        binding.itemName.setText(member.user != null ? member.user.name : null);
        binding.itemName.setVisibility(View.VISIBLE);
        binding.itemNameArea.setVisibility(View.GONE);

        // Both gaining and losing focus are forwarded, so the listener learns of the member being
        // left as well as the one entered.
        binding.itemLay.setOnFocusChangeListener((v, hasFocus) -> {
            binding.itemIcon.setSelected(hasFocus);
            binding.itemName.setSelected(hasFocus);
            if (onItemFocusListener != null) {
                onItemFocusListener.onFocusChange(hasFocus, member);
            }
        });

        boolean audioEnabled = (member.user != null && member.user.audio_enabled);
        boolean online = (member.user != null && member.user.online);
        // Same icon priority as the member list: in-group, then online, then offline, each split
        // by audio permission.
        if (member.ingroup) {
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

    }

    @Override
    public void addAllData(List<Types.Member> list) {
        ArrayList<Types.Member> oldData = new ArrayList<>(getAllData());
        ArrayList<Types.Member> newData = new ArrayList<>(list);
        for (Types.Member oldItem : oldData) {
            for (int m = 0; m < newData.size(); m++) {
                Types.Member freshItem = newData.get(m);
                if (freshItem.equals(oldItem)) {
                    newData.remove(m);
                    break;
                }
            }
        }


        // disableFocus is raised only when rows were already shown; it is cleared on the main
        // thread 100 ms after the new list reaches super.addAllData.
        if (getItemCount() > 0) {
            disableFocus = true;
        }

        // Clamps lastFocusPosition into the new list: a value of 4 with 2 results becomes 1, and
        // no results resets it to 0.
        if (list.size() <= 0) {
            lastFocusPosition = 0;
        } else if (list.size() <= lastFocusPosition) {
            lastFocusPosition = list.size() - 1;
        }
        super.addAllData(list);

        if (disableFocus) {
            ThreadUtils.getMainHandler().postDelayed(() -> disableFocus = false, 100);
        }
    }

}
