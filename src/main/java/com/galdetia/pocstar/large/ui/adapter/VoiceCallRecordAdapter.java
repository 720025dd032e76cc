/*
 * Lists voice call history entries, which are either one-to-one calls or group talk records, told
 * apart by groupType. Each row shows the name and the invite time. Call records also show a
 * direction icon and a name colour based on their state. Group records show a group type icon and
 * always use the accepted colour. The two branches set the direction and group-type icons to
 * opposite visibilities, so a reused row shows only the one that fits.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.db.model.VoiceCallRecordEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeItemGroupCallRecordBinding;

import java.util.List;

public class VoiceCallRecordAdapter extends CommAdapter<VoiceCallRecordEntity, LargeItemGroupCallRecordBinding>
        implements ExtraConstants.VoiceCallRecordState {

    public VoiceCallRecordAdapter(Context context, List<VoiceCallRecordEntity> list) {
        super(context, list);
    }

    @Override
    public void convert(LargeItemGroupCallRecordBinding binding, VoiceCallRecordEntity entity, int pos) {
        if (entity == null) return;

        binding.tvGroupName.setText(entity.groupName);
        binding.tvTime.setText(DateTimeUtil.voiceRecordTime(entity.inviteTime));

        // groupType 1 is a call and 0 is a group record; any other value runs neither branch, so
        // only the name and time are bound.
        boolean isCallRecord = entity.groupType == 1;
        boolean isGroupRecord = entity.groupType == 0;

        if (isCallRecord) {
            binding.ivCallDirection.setVisibility(View.VISIBLE);
            binding.ivGroupType.setVisibility(View.GONE);
            binding.ivIcon.setImageResource(R.mipmap.member__ic__user_online);

            // States in the 100s use the outgoing or refuse icon, and states in the 200s use the
            // incoming or refuse icon. 101 and 201 get the accepted colour, and every other listed
            // state gets the refused one. A state that is not listed sets neither an icon nor a
            // colour.
            switch (entity.state) {
                case 101:{
                    binding.ivCallDirection.setBackgroundResource(R.mipmap.group__ic__voice_record_outgoing);
                    binding.tvGroupName.setTextColor(mContext.getResources().getColor(R.color.pocstar_group_record_item_name_when_accepted));
                    break;
                }
                case 102:{
                    binding.ivCallDirection.setBackgroundResource(R.mipmap.group__ic__voice_record_outgoing);
                    binding.tvGroupName.setTextColor(mContext.getResources().getColor(R.color.pocstar_group_record_item_name_when_refused));
                    break;
                }
                // 103 and 203 share one branch: both show the refuse icon with the refused colour,
                // whatever the call's direction.
                case 103:
                case 203:{
                    binding.ivCallDirection.setBackgroundResource(R.mipmap.group__ic__voice_record_refuse);
                    binding.tvGroupName.setTextColor(mContext.getResources().getColor(R.color.pocstar_group_record_item_name_when_refused));
                    break;
                }

                case 201:{
                    binding.ivCallDirection.setBackgroundResource(R.mipmap.group__ic__voice_record_incoming);
                    binding.tvGroupName.setTextColor(mContext.getResources().getColor(R.color.pocstar_group_record_item_name_when_accepted));
                    break;
                }
                case 202:{
                    binding.ivCallDirection.setBackgroundResource(R.mipmap.group__ic__voice_record_incoming);
                    binding.tvGroupName.setTextColor(mContext.getResources().getColor(R.color.pocstar_group_record_item_name_when_refused));
                    break;
                }

            }
        } else if (isGroupRecord) {
            binding.ivGroupType.setVisibility(View.VISIBLE);
            binding.ivCallDirection.setVisibility(View.GONE);
            // Group records set the name colour every time, because no state is read for them.
            binding.tvGroupName.setTextColor(mContext.getResources().getColor(R.color.pocstar_group_record_item_name_when_accepted));
            binding.ivIcon.setImageResource(R.mipmap.group__ic__group_normal);
        }
    }

    @Override
    public LargeItemGroupCallRecordBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return LargeItemGroupCallRecordBinding.inflate(inflater, parent, attachToRoot);
    }

}
