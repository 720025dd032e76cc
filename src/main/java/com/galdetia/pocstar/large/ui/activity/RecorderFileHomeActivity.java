/*
 * Shows a two-column grid of three recorder menus for audio, video and images, and opens the file
 * list for the folder behind the tapped entry. initView builds the adapter and then resolves the
 * three storage folders. initData and onItemClick both read these folders, so initFileConfig must
 * run before either of them. initData also deletes empty subfolders of the video folder.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.util.Log;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.galdetia.pocstar.base.base.BaseAdapter;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.entity.RecorderHomeEntity;
import com.galdetia.pocstar.common.contract.RecorderFileHomeContract;
import com.galdetia.pocstar.common.presenter.RecorderFileHomePresenter;
import com.galdetia.pocstar.common.utils.RecorderStorageUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityRecorderFilehomeBinding;
import com.galdetia.pocstar.large.ui.adapter.RecorderHomeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 录音文件主界面
 *
 */
public class RecorderFileHomeActivity extends PocBaseActivity<RecorderFileHomePresenter, LargeActivityRecorderFilehomeBinding> implements RecorderFileHomeContract.View, BaseAdapter.OnItemClickListener<RecorderHomeEntity> {

    /**
     * Starts with an empty list and receives the three menu entries in initData.
     */
    private RecorderHomeAdapter adapter;

    private File imagesDir;
    private File audiosDir;
    private File videosDir;

    @Override
    public LargeActivityRecorderFilehomeBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityRecorderFilehomeBinding.inflate(inflater);
    }

    @Override
    public RecorderFileHomePresenter createPresenter() {
        return new RecorderFileHomePresenter(this);
    }

    /**
     * Storage paths are initialised before any lookup; types 1, 2 and 3 fill imagesDir, audiosDir
     * and videosDir, which is not the numbering the menu entries use.
     */
    public void initFileConfig() {
        RecorderStorageUtils.instance().initStoragePathFile();
        imagesDir = RecorderStorageUtils.instance().getStorageFile(1, true);
        audiosDir = RecorderStorageUtils.instance().getStorageFile(2, true);
        videosDir = RecorderStorageUtils.instance().getStorageFile(3, true);

    }

    @Override
    public void initView() {
        adapter = new RecorderHomeAdapter(this, new ArrayList<>());
        viewBinding.recycler.setLayoutManager(new GridLayoutManager(this, 2));
        viewBinding.recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        viewBinding.ivback.setOnClickListener(v -> finish());
        initFileConfig();
    }

    @Override
    public void initData() {
        List<RecorderHomeEntity> list = new ArrayList<>();
        // Menu types are 1 for audio, 2 for video and 3 for images; onItemClick maps them to
        // audiosDir, videosDir and imagesDir.
        list.add(new RecorderHomeEntity(R.string.recorder_filehome_audio, R.mipmap.recorder_menu_audio, 1));
        list.add(new RecorderHomeEntity(R.string.recorder_filehome_video, R.mipmap.recorder_menu_video, 2));
        list.add(new RecorderHomeEntity(R.string.recorder_filehome_img, R.mipmap.recorder_menu_img, 3));
        adapter.addAllData(list);

        // 删除空的视频目录
        File[] files = videosDir.listFiles();
        // listFiles returns null when videosDir is missing or is not a directory, and the cleanup
        // is then skipped.
        if (files != null && files.length > 0) {
            for (File file : files) {
                File[] files1 = file.listFiles();
                // listFiles() is null for a plain file, so plain files directly under
                // videosDir are kept and only empty folders are deleted.
                if (files1 != null && files1.length == 0) {
                    FileUtils.delete(file);
                }
            }
        }
    }

    @Override
    public void onItemClick(int adapterPosition, RecorderHomeEntity data) {
        Log.i(TAG, "本地image存储路径最终设置为" + imagesDir.getAbsolutePath());
        Log.i(TAG, "本地audio存储路径最终设置为" + audiosDir.getAbsolutePath());
        Log.i(TAG, "本地video存储路径最终设置为" + videosDir.getAbsolutePath());
        // A menuType other than 1, 2 or 3 opens nothing.
        switch (data.menuType) {
            case 1:
                RecorderFileListActivity.start(audiosDir.getAbsolutePath());
                break;
            case 2:
                RecorderFileListActivity.start(videosDir.getAbsolutePath());
                break;
            case 3:
                RecorderFileListActivity.start(imagesDir.getAbsolutePath());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Adds nothing to the base class teardown.
        super.onDestroy();
    }
}
