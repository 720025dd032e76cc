/*
 * A slide-up panel that lists folders of media found on storage and lets the user pick one.
 * Construction starts a background load behind a loading dialog and fills the list when it
 * completes. It then posts a sticky MessageFolderEvent for the first folder as the default choice.
 * Tapping a row marks it, posts the same event for that folder and hides the panel; tapping
 * binding.view also hides it. The panel starts hidden and is opened with show or toggle.
 */
package com.galdetia.pocstar.large.biz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.bean.entity.FolderEntity;
import com.galdetia.pocstar.common.bean.event.MessageFolderEvent;
import com.galdetia.pocstar.common.biz.dialog.LoadingDialog;
import com.galdetia.pocstar.common.utils.FilePickerUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeItemMsgChooseFolderBinding;
import com.galdetia.pocstar.large.databinding.LargeViewChooseFolderBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MsgChooseFolderView extends LinearLayout {

    private LargeViewChooseFolderBinding binding;
    private Context context;
    private CommAdapter<FolderEntity, LargeItemMsgChooseFolderBinding> commAdapter;

    public MsgChooseFolderView(Context context) {
        super(context);
        init(context);
    }

    public MsgChooseFolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MsgChooseFolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = LargeViewChooseFolderBinding.inflate(LayoutInflater.from(context), this, true);
        this.context = context;

        initRecycler();
        initData();

        setVisibility(GONE);
        binding.view.setOnClickListener(v -> {
            hide();
        });
    }

    private void initRecycler() {
        commAdapter = new CommAdapter<FolderEntity, LargeItemMsgChooseFolderBinding>(context, new ArrayList<>()) {

            // Index of the marked row. It starts at 0 to match the first folder, which is posted
            // as the default after loading.
            int checkPosition = 0;

            @Override
            public void convert(LargeItemMsgChooseFolderBinding binding, FolderEntity item, int position) {
                String localPath = item.folderPath;
                // Falls back to the default drawable both when the path is empty and when loading
                // the path fails.
                Glide.with(mContext).load(StringUtils.isEmpty(localPath) ? R.drawable.large_bg_img_defalut : localPath).error(R.drawable.large_bg_img_defalut).into(binding.img);
                binding.tvFolderName.setText(item.folderName);
                // The count is the number of files in the folder, with a string resource appended
                // directly.
                binding.tvImageCount.setText(item.fileEntities.size() + getStringByResId(R.string.pic_piece));

                // Only the row at checkPosition shows the check icon. notifyDataSetChanged after a
                // tap redraws every row, so the old mark disappears.
                binding.ivStatus.setVisibility(checkPosition == position ? VISIBLE : GONE);
            }

            @Override
            public void addClickListener(LargeItemMsgChooseFolderBinding itemLayoutBinding, FolderEntity entity) {
                super.addClickListener(itemLayoutBinding, entity);
                setOnItemClickListener((i, item) -> {
                    checkPosition = i;
                    notifyDataSetChanged();

                    // Sticky posting keeps the last chosen folder available to subscribers that
                    // register later.
                    EventBus.getDefault().postSticky(new MessageFolderEvent(item));
                    MsgChooseFolderView.this.hide();
                });
            }

            @Override
            public LargeItemMsgChooseFolderBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
                return LargeItemMsgChooseFolderBinding.inflate(inflater, parent, attachToRoot);
            }
        };
        binding.recycler.setLayoutManager(new LinearLayoutManager(context));
        binding.recycler.setAdapter(commAdapter);
        binding.recycler.addItemDecoration(RecyclerUtil.getDefaultLine());
    }

    private void initData() {
        // The dialog is shown before the task starts and dismissed in onSuccess.
        showProgressDialog();
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<List<FolderEntity>>() {
            @Override
            public List<FolderEntity> doInBackground() {
                try {
                    // Runs on the single-thread executor. Any exception becomes an empty list, so
                    // the panel shows no rows and no default event is posted.
                    return FilePickerUtils.loadSdCardFile(BaseApplication.context());
                } catch (Exception e) {
                    e.printStackTrace();
                    return new ArrayList<>();
                }
            }

            @Override
            public void onSuccess(List<FolderEntity> data) {
                dismissProgressDialog();
                // Appends to whatever the adapter already holds; init calls this once per view.
                commAdapter.addAllData(data);

                // 设置默认选中第一个
                if (data.size() > 0)
                    EventBus.getDefault().postSticky(new MessageFolderEvent(data.get(0)));
            }
        });
    }

    public void toggle() {
        // isShown is also false when an ancestor is hidden; in that case toggle calls show.
        if (isShown()) {
            hide();
        } else {
            show();
        }
    }

    public void show() {
        setVisibility(VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_up);
        startAnimation(animation);
        // The overlay view appears 300 ms after the slide-up starts, while hide makes it invisible
        // at once.
        binding.view.postDelayed(() -> binding.view.setVisibility(VISIBLE), 300);
    }

    public void hide() {
        // Visibility is set to GONE before the slide-down animation starts on this view.
        setVisibility(GONE);
        binding.view.setVisibility(INVISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_down);
        startAnimation(animation);
    }

    LoadingDialog loadingDialog;

    private void showProgressDialog() {
        // Posted to the UI thread so it can be called from any thread; the dialog is created
        // lazily.
        ThreadUtils.runOnUiThread(() -> {
            if (null == loadingDialog)
                loadingDialog = new LoadingDialog(context);
            loadingDialog.showDialog();
        });
    }

    private void dismissProgressDialog() {
        ThreadUtils.runOnUiThread(() -> {
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                // Cleared after dismissal, so the next showProgressDialog builds a new dialog.
                loadingDialog = null;
            }
        });
    }
}
