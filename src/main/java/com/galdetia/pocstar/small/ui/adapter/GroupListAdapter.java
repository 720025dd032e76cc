/*
 * Shows the group list, marking the current group, colouring leader groups and showing checkboxes
 * while a group selection is under way. The constructor reads the current group id. When the
 * leader-group feature is on, it also loads a comma-separated list of group ids from preferences:
 * not_leader_groups when the default is leader, leader_groups otherwise. convert uses that list to
 * choose each row's colour. joinGroupHandle moves the current-group marker, redrawing only the
 * affected rows when it can find them. Every full refresh raises bRefreshing for 300 ms.
 */
package com.galdetia.pocstar.small.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.SelectGroupHelper;
import com.galdetia.pocstar.small.databinding.SmallItemGroupListBinding;
import com.ixlanex.slclient.Types.Group;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 组列表适配器
 */
public class GroupListAdapter extends CommAdapter<Group, SmallItemGroupListBinding> {

    /**
     * 当前组ID
     */
    private long currentGid = -1;
    /**
     * True from a full refresh until a main-thread post 300 ms later; read through isRefreshing.
     */
    private boolean bRefreshing = false;
    /**
     * Group ids as strings, read from preferences in the constructor; whether they mark leader
     * groups or non-leader groups depends on getDefaultIsLeader.
     */
    public List<String> gids = new ArrayList<>();

    public GroupListAdapter(Context context, List<Group> data) {
        super(context, data);
        resetCurrentGroupId();

        if (RWWrapper.getLeaderGroupEnable()) {
            if (RWWrapper.getDefaultIsLeader()) {
                // A stored value of "12,34" gives the list ["12", "34"]; an empty value leaves the
                // list empty.
                String not_leader_groups = SPStaticUtils.getString("not_leader_groups");
                if (!TextUtils.isEmpty(not_leader_groups)) {
                    // A value of "," splits to zero elements, so the length check leaves gids as
                    // the empty list.
                    String[] array = not_leader_groups.split(",");
                    if (array.length > 0) {
                        gids = Arrays.asList(array);
                    }
                }
            } else {
                String leader_groups = SPStaticUtils.getString("leader_groups");
                if (!TextUtils.isEmpty(leader_groups)) {
                    String[] array = leader_groups.split(",");
                    if (array.length > 0) {
                        gids = Arrays.asList(array);
                    }
                }
            }
        }
    }

    public boolean isRefreshing() {
        return bRefreshing;
    }

    /**
     * Returns true only when the id changed. An exception from getCurrentGroup is swallowed and
     * treated as no current group, which gives -1.
     */
    private boolean resetCurrentGroupId() {
        Group currentGroupItem = null;
        try {
            currentGroupItem = GroupWrapper.instance().getCurrentGroup();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long gid = -1L;
        if (null != currentGroupItem) {
            gid = currentGroupItem.gid;
        }
        if (currentGid != gid) {
            currentGid = gid;
            return true;
        }
        return false;
    }

    public long getCurrentGid() {
        // An unknown id (-1) triggers another read, so a group that appears later is still picked
        // up.
        if (currentGid == -1) {
            resetCurrentGroupId();
        }
        return currentGid;
    }


    @Override
    public SmallItemGroupListBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToRoot) {
        return SmallItemGroupListBinding.inflate(layoutInflater, parent, attachToRoot);
    }

    @Override
    public void convert(SmallItemGroupListBinding binding, Group data, int position) {
        // A null entry hides its row and returns before listeners are set; the VISIBLE branch
        // restores rows that are reused for real groups.
        if (null == data) {
            binding.itemLay.setVisibility(View.GONE);
            return;
        } else {
            binding.itemLay.setVisibility(View.VISIBLE);
        }
        binding.itemLay.setOnFocusChangeListener((view, hasFocus) -> {
            binding.itemIcon.setSelected(hasFocus);
            binding.itemName.setSelected(hasFocus);
            binding.itemMore.setSelected(hasFocus);

            if (null != onItemFocusListener) {
                onItemFocusListener.onFocusChange(hasFocus, data);
            }
            if (hasFocus && null != onStdKeyFocusListener) {
                onStdKeyFocusListener.onHasFocus(position);
            }
        });
        binding.itemName.setText(data.name);
        if (RWWrapper.getLeaderGroupEnable()) {
            boolean isLeaderGroup;
            if (RWWrapper.getDefaultIsLeader()) {
                // With leader as the default, every group is a leader group except the listed ids
                // and type 2. With gids ["12"], group 12 is not a leader group, group 34 of type 0
                // is one, and any type 2 group is not.
                isLeaderGroup = !gids.contains(String.valueOf(data.gid)) && data.type != 2;
            } else {
                // Otherwise only groups listed in gids are leader groups.
                isLeaderGroup = gids.contains(String.valueOf(data.gid));
            }
            // The leader colour is not used during selection; those rows fall through to the area
            // or normal colour.
            if (!SelectGroupHelper.get().isSelecting() && isLeaderGroup) {
                ColorStateList lead_group_color = AppCompatResources.getColorStateList(BaseApplication.context(), R.drawable.small_sl_group_item_text_color_leader_group);
                binding.itemName.setTextColor(lead_group_color);
            } else if (GroupWrapper.instance().isAreaGroup(data)) {
                binding.itemName.setTextColor(BaseApplication.context().getResources().getColor(R.color.pocstar_small_group_area_text));
            } else {
                ColorStateList text_color = AppCompatResources.getColorStateList(BaseApplication.context(), R.drawable.small_sl_group_item_text_color);
                binding.itemName.setTextColor(text_color);
            }
        } else {
            if (GroupWrapper.instance().isAreaGroup(data)) {
                binding.itemName.setTextColor(BaseApplication.context().getResources().getColor(R.color.pocstar_small_group_area_text));
            } else {
                ColorStateList text_color = AppCompatResources.getColorStateList(BaseApplication.context(), R.drawable.small_sl_group_item_text_color);
                binding.itemName.setTextColor(text_color);
            }
        }
        // Only the current group shows the state marker; INVISIBLE keeps its space so that row
        // layouts stay aligned.
        binding.itemStates.setVisibility(currentGid == data.gid ? View.VISIBLE : View.INVISIBLE);
        if (RWWrapper.getLeaderGroupEnable()) {
            if (SelectGroupHelper.get().isSelecting()) {
                // While selecting, type 2 groups get no checkbox, and other groups show checked or
                // unchecked through SelectGroupHelper.
                if (data.type == 2) {
                    binding.itemMore.setVisibility(View.INVISIBLE);
                } else {
                    binding.itemMore.setVisibility(View.VISIBLE);
                    if (SelectGroupHelper.get().isSelected(data)) {
                        binding.itemMore.setImageResource(R.mipmap.small_icon_checkbox_checked);
                    } else {
                        binding.itemMore.setImageResource(R.mipmap.small_icon_checkbox_normal);
                    }
                }
            } else {
                // Outside selection the trailing icon goes back to the arrow, since reused rows
                // may still show a checkbox.
                binding.itemMore.setVisibility(View.VISIBLE);
                binding.itemMore.setImageResource(R.drawable.small_sl_arrow);
            }
        }
    }

    /**
     * 处理进入组的响应
     */
    public boolean joinGroupHandle(long gid) {
        // Joining the group that is already current changes nothing and returns false.
        if (currentGid != gid) {
            Group currentGroupItem = null;
            List<Group> data = getAllData();
            int lastRow = -1;
            int newRow = -1;

            if (ObjectUtils.isNotEmpty(data)) {
                // Scans from the end for the row of the new gid (newRow) and the row of the old
                // current gid (lastRow), stopping once both are found.
                for (int i = data.size() - 1; i >= 0; i--) {
                    Group dataItem = data.get(i);
                    if (null != dataItem) {
                        if (dataItem.gid == gid) {
                            // The row is later replaced with the latest object from GroupWrapper
                            // rather than the list's own entry.
                            currentGroupItem = GroupWrapper.instance().getGroup(gid);//取最新的组对象
                            newRow = i;
                        } else if (dataItem.gid == currentGid) {
                            lastRow = i;
                        }
                        if (newRow >= 0 && lastRow >= 0) {
                            break;
                        }
                    }
                }
            }
            // currentGid is updated before any redraw so that convert moves the marker to the new
            // group.
            currentGid = gid;
            boolean isTemp = false;
            if (newRow >= 0) {
                // The row is replaced only when the fresh group has a name; otherwise the old
                // entry stays and only a log line is written.
                if (!ObjectUtils.isEmpty(currentGroupItem.name)) {
                    setByModel(newRow, currentGroupItem);
                    LogManger.print("LOG_TAG_GROUP", "刷新行" + newRow + ",组:" + currentGroupItem.name + "[" + gid + "]刷新");
                } else {
                    LogManger.print("LOG_TAG_GROUP", "刷新行" + newRow + ",组:" + gid + ",名称为null");
                }
                if (currentGroupItem.type == 2) {
                    isTemp = true;
                }
                // If the old current group was at row 3 and the new one is at row 7, only rows 3
                // and 7 are redrawn; if the old row was not found, the whole list is redrawn.
                if (lastRow >= 0) {
                    notifyItemChanged(lastRow);
                    notifyItemChanged(newRow);
                } else {
                    reNotifyDataSetChanged();
                }

            } else {
                LogManger.print("LOG_TAG_GROUP", "进入的组：" + (null != currentGroupItem ? currentGroupItem.name : "") + "[" + gid + "]不存在列表中");
                // The joined group is not in the list, so only the old marker row is cleared, or
                // the whole list is redrawn if that row is also missing.
                if (lastRow >= 0) {
                    notifyItemChanged(lastRow);
                } else {
                    reNotifyDataSetChanged();
                }
            }

            // True only when the joined group's row was found and its fresh object has type 2.
            return isTemp;
        }
        return false;
    }

    /**
     * 处理进入组错误的响应
     */
    public void joinGroupErrorHandle() {
        // Redraws everything only when the current group id actually changed.
        if (resetCurrentGroupId()) {
            reNotifyDataSetChanged();
        }
    }

    /**
     * 处理群组更新
     */
    public void groupListUpdateHandle(List<Group> result) {
        // Passes the new list straight to the base adapter's addAllData.
        addAllData(result);
    }

    @Override
    public void reNotifyDataSetChanged() {
        // The flag is raised before the redraw so that isRefreshing reports true while rows
        // rebind. If calls come at 0 and 200 ms, the first post clears the flag at 300 ms, not
        // 500.
        bRefreshing = true;
        super.reNotifyDataSetChanged();
        ThreadUtils.getMainHandler().postDelayed(() -> {
            if (bRefreshing) {
                bRefreshing = false;
            }
        }, 300);
    }

    public void onDestroy() {
    }
}
