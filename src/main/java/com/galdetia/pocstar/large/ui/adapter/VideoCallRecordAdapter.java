/*
 * Lists one-to-one call records, showing the other party's name, the creation time, and a
 * direction icon and name colour chosen from the numeric call state. Which name is shown depends
 * on the local user's side: the caller's name when the call was addressed to this user, and
 * otherwise the callee's name. Row taps go to an optional listener along with the tapped view and
 * the record.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.common.bean.response.VideoCallRecordResponseBean;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeItemVideoRecordBinding;

import java.util.List;

/**
 * 单呼记录
 */

public class VideoCallRecordAdapter extends CommAdapter<VideoCallRecordResponseBean.DataBean.RowsBean, LargeItemVideoRecordBinding> {
    /**
     * Optional tap receiver set after construction; null means taps are ignored.
     */
    private VideoRecordListener videoRecordListener;

    public  VideoCallRecordAdapter(Context context, List<VideoCallRecordResponseBean.DataBean.RowsBean> list) {
        super(context, list);
    }
    public void setVideoRecordListener(VideoRecordListener videoRecordListener) {
        this.videoRecordListener = videoRecordListener;
    }

    @Override
    public void addClickListener(LargeItemVideoRecordBinding binding, VideoCallRecordResponseBean.DataBean.RowsBean entity) {
        super.addClickListener(binding, entity);
        // Added after the inherited addClickListener runs, and captures this row's record so a
        // reused row reports the entry it shows now.
        binding.clickRecord.setOnClickListener(v -> {
            if (videoRecordListener == null) return;
            videoRecordListener.onVideoRecordClick(v, entity);
        });
    }

    @Override
    public void convert(LargeItemVideoRecordBinding binding, VideoCallRecordResponseBean.DataBean.RowsBean entity, int position) {
        if (entity == null) return;
        // toId is compared with the local user's id as a string. On a match this user received the
        // call and fromNameX is shown; otherwise toName is shown. Since equals is called on toId,
        // it must be non-null.
        binding.recordName.setText((entity.toId).equals(AccountWrapper.instance().getMyselfUidString())?entity.fromNameX:entity.toName);
        binding.recordTime.setText(DateTimeUtil.voiceRecordTime(entity.creationTime));

        // 根据通话状态设置图标和名称颜色
        switch (entity.state){
            case 0:
                binding.recordIcon.setBackgroundResource(R.mipmap.group__ic__voice_record_outgoing);
                binding.recordName.setTextColor(mContext.getResources().getColor(R.color.pocstar_video_record_item_tv_name_when_accepted_text));
                break;
            case 1:
                binding.recordIcon.setBackgroundResource(R.mipmap.group__ic__voice_record_outgoing);
                binding.recordName.setTextColor(mContext.getResources().getColor(R.color.pocstar_video_record_item_tv_name_when_accepted_text));
                break;
            // State 2 shows the refuse icon with the accepted name colour, while state 5 shows the
            // same icon with the refused colour.
            case 2:
                binding.recordIcon.setBackgroundResource(R.mipmap.group__ic__voice_record_refuse);
                binding.recordName.setTextColor(mContext.getResources().getColor(R.color.pocstar_video_record_item_tv_name_when_accepted_text));
                break;
            case 3:
                binding.recordIcon.setBackgroundResource(R.mipmap.group__ic__voice_record_outgoing);
                binding.recordName.setTextColor(mContext.getResources().getColor(R.color.pocstar_video_record_item_tv_name_when_refused_text));
                break;
            case 4:
                binding.recordIcon.setBackgroundResource(R.mipmap.group__ic__voice_record_incoming);
                binding.recordName.setTextColor(mContext.getResources().getColor(R.color.pocstar_video_record_item_tv_name_when_refused_text));
                break;
            case 5:
                binding.recordIcon.setBackgroundResource(R.mipmap.group__ic__voice_record_refuse);
                binding.recordName.setTextColor(mContext.getResources().getColor(R.color.pocstar_video_record_item_tv_name_when_refused_text));
                break;
            // The 10 to 15 run skips 14, so state 14 goes to the default branch.
            case 10:{
                binding.recordIcon.setBackgroundResource(R.mipmap.group__ic__voice_record_incoming);
                binding.recordName.setTextColor(mContext.getResources().getColor(R.color.pocstar_video_record_item_tv_name_when_refused_text));
                break;
            }
            case 11:{
                binding.recordIcon.setBackgroundResource(R.mipmap.group__ic__voice_record_incoming);
                binding.recordName.setTextColor(mContext.getResources().getColor(R.color.pocstar_video_record_item_tv_name_when_accepted_text));
                break;
            }
            case 12:{
                binding.recordIcon.setBackgroundResource(R.mipmap.group__ic__voice_record_incoming);
                binding.recordName.setTextColor(mContext.getResources().getColor(R.color.pocstar_video_record_item_tv_name_when_accepted_text));
                break;
            }
            case 13:{
                binding.recordIcon.setBackgroundResource(R.mipmap.group__ic__voice_record_incoming);
                binding.recordName.setTextColor(mContext.getResources().getColor(R.color.pocstar_video_record_item_tv_name_when_refused_text));
                break;
            }
            case 15:{
                binding.recordIcon.setBackgroundResource(R.mipmap.group__ic__voice_record_incoming);
                binding.recordName.setTextColor(mContext.getResources().getColor(R.color.pocstar_video_record_item_tv_name_when_refused_text));
                break;
            }
            // Any other state, including 14 and negative values, sets only the icon, to the
            // default record image; the name colour is not set here.
            default:
                binding.recordIcon.setBackgroundResource(R.mipmap.video__ic__record_default);
                break;
        }
    }

    @Override
    public LargeItemVideoRecordBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return LargeItemVideoRecordBinding.inflate(inflater, parent, attachToRoot);
    }
    public interface VideoRecordListener{
        void onVideoRecordClick(View v,VideoCallRecordResponseBean.DataBean.RowsBean entity);
    }
}
