/*
 * Shows a list of groups. It marks the current group, tags temporary and area groups with an icon,
 * and shows a watch indicator when group listening is enabled. addData takes the watch list and
 * current group id from GroupWrapper before passing new items to the base adapter, and convert
 * reads those values for every row. Binding an area group that is not yet watched asks
 * GroupWrapper to watch it. Join taps go through BizUtil with the hosting GroupActivity.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.util.Log;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeItemGroupBinding;
import com.galdetia.pocstar.large.ui.activity.GroupActivity;
import com.ixlanex.slclient.Types;

import java.util.List;

public class GroupAdapter extends CommAdapter<Types.Group, LargeItemGroupBinding> {

    private List<Types.Group> watchGroupList;
    private long currentGroupGid;
    private GroupActivity activity;
    /**
     * Read once at construction, so a later change in GroupWrapper does not affect rows bound by
     * this adapter.
     */
    private boolean isGroupListenerEnable = GroupWrapper.instance().isGroupListenerEnable();

    public GroupAdapter(Context context, List<Types.Group> mData) {
        super(context, mData);
        // The context must be a GroupActivity; any other Context makes this cast throw
        // ClassCastException.
        activity = (GroupActivity) context;
    }

    @Override
    public LargeItemGroupBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return LargeItemGroupBinding.inflate(inflater, parent, attachToRoot);
    }

    @Override
    public void convert(LargeItemGroupBinding binding, Types.Group group, int position) {
        boolean isCurrentGroup = (group.gid == currentGroupGid);
        binding.ivSelected.setVisibility(isCurrentGroup ? View.VISIBLE : View.INVISIBLE);
        binding.tvGroupName.setText(group.name);
        if (GroupWrapper.instance().isTempGroup(group)) {
            binding.ivGroupType.setVisibility(View.VISIBLE);
            binding.ivGroupType.setImageResource(R.mipmap.group__ic__group_temp);
        } else if (GroupWrapper.instance().isAreaGroup(group)) {
            binding.ivGroupType.setVisibility(View.VISIBLE);
            binding.ivGroupType.setImageResource(R.mipmap.group__ic__group_area);
            // Area groups are watched the first time they are bound unwatched; contains compares
            // against the list obtained in addData, using Group equality.
            if (!watchGroupList.contains(group)) {
                GroupWrapper.instance().watchGroup(group);
            }
        } else {
            binding.ivGroupType.setVisibility(View.GONE);
        }
        if (isGroupListenerEnable) {
            boolean isWatching = watchGroupList.contains(group);
            binding.ivWatchStatus.setSelected(isWatching);
            binding.ivWatchStatus.setVisibility(View.VISIBLE);
        } else {
            binding.ivWatchStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void addClickListener(LargeItemGroupBinding binding, Types.Group group) {
        super.addClickListener(binding, group);
        binding.vgWatchOrCancelGroup.setOnClickListener(v -> {
            // Area groups stay watched: a tap on them only logs, while other groups toggle their
            // watch state through BizUtil.
            if(GroupWrapper.instance().isAreaGroup(group)){
                LogManger.print(Log.INFO, "LOG_TAG_GROUP", "区域群组不可以取消监听");
            } else {
                BizUtil.watchGroupOrCancel(group);
            }
        });
        binding.vgJoinGroup.setOnClickListener(v -> BizUtil.joinGroup(group, activity));
    }

    @Override
    public void addData(List<Types.Group> list) {
        // Both reads come before super.addData so that convert, which reads them for each row,
        // sees values that match the new data.
        watchGroupList = GroupWrapper.instance().getWatchGroupList();
        currentGroupGid = GroupWrapper.instance().getCurrentGroupGid();
        super.addData(list);
    }
}
