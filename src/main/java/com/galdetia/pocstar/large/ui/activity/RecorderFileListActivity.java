/*
 * Shows the entries of one recordings directory, passed by start() as the "path" extra, in a list,
 * and opens whichever entry is tapped. initData picks the title from the path. It then scans the
 * directory on a single background thread, deleting zero-length files, subfolders with no entries,
 * and entries that no longer exist. The remaining entries go to onSuccess, which sorts them and
 * hands them to the adapter. A tap routes by file extension to an audio, image or video screen, or
 * opens a new instance of this screen for a non-empty subfolder.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.base.BaseAdapter;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.contract.RecorderFileListContract;
import com.galdetia.pocstar.common.presenter.RecorderFileListPresenter;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityRecorderFilelistBinding;
import com.galdetia.pocstar.large.ui.adapter.RecorderFileListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecorderFileListActivity extends PocBaseActivity<RecorderFileListPresenter, LargeActivityRecorderFilelistBinding> implements RecorderFileListContract.View, BaseAdapter.OnItemClickListener<File> {
    private RecorderFileListAdapter adapter;
    private String path;

    @Override
    public LargeActivityRecorderFilelistBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityRecorderFilelistBinding.inflate(inflater);
    }

    @Override
    public RecorderFileListPresenter createPresenter() {
        return new RecorderFileListPresenter(this);
    }

    /**
     * Stores the directory under the key "path", which initData reads back; onItemClick also calls
     * this to descend into a subfolder.
     */
    public static void start(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        ActivityUtils.startActivity(bundle, RecorderFileListActivity.class);
    }

    @Override
    public void initView() {
        // The adapter starts empty and gets items only once the background scan reports back.
        adapter = new RecorderFileListAdapter(this, new ArrayList<>());
        viewBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recycler.addItemDecoration(RecyclerUtil.getDefaultPaddingLine(R.color.pocstar_common_divide2, R.dimen.d_5, 0, true));
        viewBinding.recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        viewBinding.ivback.setOnClickListener((View v) -> finish());
    }

    @Override
    public void initData() {
        path = getIntent().getStringExtra("path");
        // A null or empty path leaves the title unset and starts no scan, so the list stays blank.
        if (TextUtils.isEmpty(path)) return;
        // The title is chosen by a case-insensitive substring test, with "audio" checked first.
        // For example, ".../Record/Audio" gives the audio title, and a path containing neither
        // word gets the image title.
        if (path.toLowerCase().contains("audio")) {
            viewBinding.tvtitle.setText(R.string.recorder_filehome_audio);
        } else if (path.toLowerCase().contains("video")) {
            viewBinding.tvtitle.setText(R.string.recorder_filehome_video);
        } else {
            viewBinding.tvtitle.setText(R.string.recorder_filehome_img);
        }
        // Collect non-empty entries of the directory, deleting empty files and folders
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<List<File>>() {
            @Override
            public List<File> doInBackground() {
                File mFile = new File(path);
                // Returns null rather than an empty list when the directory is missing; onSuccess
                // treats both the same.
                if (!mFile.exists() || !mFile.isDirectory()) return null;
                List<File> files = new ArrayList<>();
                File[] listFiles = mFile.listFiles();
                if (listFiles != null) {
                    for (File file : listFiles) {
                        if (file != null && file.exists()) {
                            if (file.isFile()) {
                                if (file.length() > 0) {
                                    files.add(file);
                                } else {
                                    FileUtils.delete(file);
                                }
                            } else {
                                // A null listing is handled like an empty folder, so the folder is
                                // deleted.
                                File[] is = file.listFiles();
                                if (is != null && is.length > 0) {
                                    files.add(file);
                                } else {
                                    FileUtils.delete(file);
                                }
                            }
                        } else {
                            FileUtils.delete(file);
                        }
                    }
                }
                return files;
            }

            @Override
            public void onSuccess(List<File> files) {
                // With a null or empty result nothing is added and the screen stays blank.
                if (files != null && !files.isEmpty()) {
                    // Newest first by name, descending
                    Collections.sort(files, (o1, o2) -> o2.getName().compareTo(o1.getName()));
                    adapter.addAllData(files);
                }
            }
        });
    }

    @Override
    public void onItemClick(int position, File file) {
        // The extension tests are case-sensitive, so a name ending in ".WAV" or ".JPG" falls
        // through to the folder branch. There listFiles on a regular file returns null, and the
        // tap does nothing.
        String name = FileUtils.getFileName(file);
        if (name.endsWith(".wav")) {
            RecorderAudioPlayActivity.start(file.getAbsolutePath());
        } else if (name.endsWith(".jpg")) {
            RecorderImageShowActivity.start(file.getAbsolutePath());
        } else if (name.endsWith(".mp4")) {
            RecorderVideoPlayActivity.start(file.getAbsolutePath());
        } else {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                // Each subfolder gets its own activity on the back stack, so pressing back returns
                // to the parent listing.
                start(file.getAbsolutePath());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
