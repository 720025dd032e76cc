/*
 * Backs a media picker grid: each row shows a FileEntity thumbnail, a play icon for videos and a
 * checkbox reflecting whether the entity is in checkEntities. Taps on the image, the checkbox or
 * the whole row all run one handler. That handler toggles membership, enforces size limits and the
 * selection cap, and reports the whole selection after each accepted change. convert only reads
 * the selection, so checkbox states are rebuilt correctly when views are recycled.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.FileEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeItemChooseImgBinding;

import java.util.ArrayList;
import java.util.List;

public class ImgAdapter extends CommAdapter<FileEntity, LargeItemChooseImgBinding> {
    /**
     * Kept in tap order; membership uses equals, so FileEntity equality decides what counts as
     * already selected.
     */
    private List<FileEntity> checkEntities = new ArrayList<>();//保存选中
    /**
     * Default cap of 9; setMaxSelectCount changes it but does not trim a selection that is already
     * larger.
     */
    private int maxSelectCount = 9;
    private OnCheckListener onCheckListener;

    public ImgAdapter(Context context, List<FileEntity> data, OnCheckListener onCheckListener) {
        super(context, data);
        this.onCheckListener = onCheckListener;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    @Override
    public LargeItemChooseImgBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return LargeItemChooseImgBinding.inflate(inflater, parent, attachToRoot);
    }

    @Override
    public void convert(LargeItemChooseImgBinding binding, FileEntity fileEntity, int position) {
        Glide.with(mContext).load(fileEntity.filepath).error(R.drawable.large_bg_img_defalut).into(binding.ivImg);

        if (fileEntity.msgType == MsgTypeEnum.VIDEO.getValue()) {
            binding.ivPlayVideo.setVisibility(View.VISIBLE);
        } else {
            binding.ivPlayVideo.setVisibility(View.GONE);
        }

        // Clears any checked-change listener before restoring state, so rebinding a recycled row
        // does not fire one.
        binding.imgSelStatus.setOnCheckedChangeListener(null);
        binding.imgSelStatus.setChecked(checkEntities.contains(fileEntity));
    }

    /**
     * Rejected taps force the checkbox back to unchecked, because a tap on the CheckBox itself has
     * already toggled it before this click handler runs.
     */
    public void setOnClickListener(View clickView, CheckBox checkBox, FileEntity fileEntity) {
        clickView.setOnClickListener(v -> {
            if (checkEntities.contains(fileEntity)) {
                checkBox.setChecked(false);
                checkEntities.remove(fileEntity);
            } else {
                long length = FileUtils.getFileLength(fileEntity.filepath);
                // Limits are in bytes: 10 * 1024 * 1024 = 10,485,760 for images and 52,428,800 for
                // videos; other message types skip both checks.
                if (fileEntity.msgType == MsgTypeEnum.IMAGE.getValue() && length > 10 * 1024 * 1024) {
                    checkBox.setChecked(false);
                    ToastUtils.showShort(R.string.msg_img_max_length);
                    return;
                } else if (fileEntity.msgType == MsgTypeEnum.VIDEO.getValue() && length > 50 * 1024 * 1024) {
                    checkBox.setChecked(false);
                    ToastUtils.showShort(R.string.msg_voide_max_length);
                    return;
                }

                // Checked after the size rules, so an oversized file shows the size message even
                // when the cap is also reached; with the default cap, a tenth pick is refused.
                if (checkEntities.size() >= maxSelectCount) {
                    checkBox.setChecked(false);
                    ToastUtils.showShort(StringUtils.getString(R.string.pic_selete_only_nine, maxSelectCount));
                    return;
                }
                checkBox.setChecked(true);
                checkEntities.add(fileEntity);
            }
            // Called only when the selection actually changed, and it passes the adapter's own
            // list rather than a copy.
            if (onCheckListener != null) {
                onCheckListener.onCheckChange(checkEntities);
            }
        });
    }

    @Override
    public void addClickListener(LargeItemChooseImgBinding binding, FileEntity fileEntity) {
        super.addClickListener(binding, fileEntity);
        setOnClickListener(binding.ivImg, binding.imgSelStatus, fileEntity);
        setOnClickListener(binding.imgSelStatus, binding.imgSelStatus, fileEntity);
        setOnClickListener(binding.getRoot(), binding.imgSelStatus, fileEntity);
    }

    /**
     * Returns the adapter's own list, so a caller that modifies it changes what the next bind
     * shows as checked.
     */
    public List<FileEntity> getCheckEntities() {
        return checkEntities;
    }

    public interface OnCheckListener {
        void onCheckChange(List<FileEntity> checkEntities);
    }
}
