/*
 * Lists recorder files and folders, picking an icon from the extension of the file name and a
 * second line that holds either a size or a child count. Names ending in .wav, .jpg or .mp4 show
 * their length as a readable size. Anything else is treated as a folder and shows how many entries
 * it contains.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeItemRecorderFilelistBinding;

import java.io.File;
import java.util.List;

public class RecorderFileListAdapter extends CommAdapter<File, LargeItemRecorderFilelistBinding> {

    public RecorderFileListAdapter(Context context, List<File> list) {
        super(context, list);
    }

    @Override
    public void convert(LargeItemRecorderFilelistBinding binding, File item, int pos) {
        String name = FileUtils.getFileName(item);
        int resId;
        String msg;
        // The extension checks are case-sensitive endsWith tests, so a name ending in ".MP4" falls
        // through to the folder branch.
        if (name.endsWith(".wav")) {
            resId = R.mipmap.recorder_filelist_audio;
            // The size is shown with one decimal place, so a 1536-byte file reads as about 1.5KB.
            msg = ConvertUtils.byte2FitMemorySize(FileUtils.getFileLength(item.getAbsolutePath()), 1);
        } else if (name.endsWith(".jpg")) {
            resId = R.mipmap.recorder_filelist_img;
            msg = ConvertUtils.byte2FitMemorySize(FileUtils.getFileLength(item.getAbsolutePath()), 1);
        } else if (name.endsWith(".mp4")) {
            resId = R.mipmap.recorder_filelist_video;
            msg = ConvertUtils.byte2FitMemorySize(FileUtils.getFileLength(item.getAbsolutePath()), 1);
        } else {
            resId = R.mipmap.recorder_filelist_dir;
            File[] files = item.listFiles();
            // listFiles returns null for a path that is not a directory or cannot be read, and
            // that counts as zero entries; a folder with 3 entries shows 3 followed by the
            // recorder_item_number text.
            int number = files == null ? 0 : files.length;
            msg = number + getStringByResId(R.string.recorder_item_number);
        }

        binding.ivIcon.setImageResource(resId);
        binding.tvTitle.setText(name);
        binding.tvMessage.setText(msg);
    }

    @Override
    public LargeItemRecorderFilelistBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return LargeItemRecorderFilelistBinding.inflate(inflater, parent, attachToRoot);
    }
}
