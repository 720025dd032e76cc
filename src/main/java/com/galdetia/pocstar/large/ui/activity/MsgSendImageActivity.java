/*
 * Lets the user pick images for a message and hands the chosen FileEntity list back to the caller
 * as the "data" extra. The grid starts empty and is filled by sticky folder events delivered to
 * folderChangeEvent. Each change in the adapter's checked list relabels the confirm and preview
 * buttons through refreshState. The preview screen is opened with request code 0x10. When it comes
 * back with RESULT_OK, this screen returns the adapter's current checked list, not the list the
 * preview returns.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.base.biz.adapter.GridItemDecoration;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.MessageFolderEvent;
import com.galdetia.pocstar.common.contract.MsgChooseImgContract;
import com.galdetia.pocstar.common.presenter.MsgChooseImgPresenter;
import com.galdetia.pocstar.db.model.FileEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityMsgSendImageBinding;
import com.galdetia.pocstar.large.ui.adapter.ImgAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgSendImageActivity extends PocBaseActivity<MsgChooseImgPresenter, LargeActivityMsgSendImageBinding>
        implements MsgChooseImgContract.View {

    /**
     * Built in initImgRecycler; it holds both the grid items and the checked entities that the
     * preview and confirm actions read.
     */
    ImgAdapter imgAdapter;
    /**
     * Upper limit on selections, read in initData from the "maxCount" extra with a default of 9;
     * it is used in both button labels and passed to the adapter.
     */
    private int maxCount;

    @Override
    public LargeActivityMsgSendImageBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityMsgSendImageBinding.inflate(inflater);
    }

    @Override
    public MsgChooseImgPresenter createPresenter() {
        return new MsgChooseImgPresenter(MsgSendImageActivity.this);
    }

    @Override
    public void initView() {
        viewBinding.tvTitle.setText(R.string.pic_selected);
        viewBinding.imgBack.setOnClickListener(v -> {
            ActivityUtils.finishActivity(MsgSendImageActivity.this);
        });

        // Confirm returns the current selection through setResultDate, which does nothing when
        // nothing is checked.
        viewBinding.tvRight.setOnClickListener(v -> {
            setResultDate();
        });

        initImgRecycler();

        // The folder label only toggles the mcfv view; a folder choice reaches this screen as a
        // MessageFolderEvent in folderChangeEvent.
        viewBinding.tvFolderName.setOnClickListener(v -> {
            viewBinding.mcfv.toggle();
        });

        viewBinding.tvPreview.setOnClickListener(v -> {
            Intent intent = new Intent(MsgSendImageActivity.this, MsgSendImagePreviewActivity.class);
            List<FileEntity> checkEntities = imgAdapter.getCheckEntities();
            // With no checked items the preview is not opened at all.
            if (checkEntities.size() == 0) return;

            intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) checkEntities);
            // Request code 0x10 is the one onActivityResult checks before finishing this screen.
            startActivityForResult(intent, 0x10);
        });

    }

    /**
     * 返回传递数据
     */
    private void setResultDate() {
        Intent intent = new Intent();
        List<FileEntity> checkEntities = imgAdapter.getCheckEntities();

        // Empty selection: no result is set and the screen stays open, so the caller never
        // receives an empty list from here.
        if (checkEntities.size() == 0) return;
        intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) checkEntities);
        setResult(RESULT_OK, intent);
        ActivityUtils.finishActivity(MsgSendImageActivity.this);
    }

    private void initImgRecycler() {
        // The callback receives the checked list after each change; only its size is used, to
        // relabel the buttons.
        imgAdapter = new ImgAdapter(MsgSendImageActivity.this, new ArrayList<>(), list -> {
            refreshState(list.size());
        });
        // Three columns per row.
        viewBinding.recycler.setLayoutManager(new GridLayoutManager(MsgSendImageActivity.this, 3));
        viewBinding.recycler.addItemDecoration(new GridItemDecoration(MsgSendImageActivity.this));
        viewBinding.recycler.setAdapter(imgAdapter);
    }

    @Override
    public void initData() {
        /** 默认最多9张图片 */
        maxCount = getIntent().getIntExtra("maxCount", 9);

        // The limit is passed on only if the adapter has already been built by initImgRecycler.
        if (imgAdapter != null) {
            imgAdapter.setMaxSelectCount(maxCount);
        }

        // The confirm label starts at a count of 0, and refreshState later rewrites it with the
        // live count.
        viewBinding.tvRight.setText(
                StringUtil.replaceArgsSize(StringUtils.getString(R.string.pic_confirm_init, maxCount), 0));

        viewBinding.tvPreview.setText(StringUtils.getString(R.string.pic_preview_init, maxCount));
    }

    private void refreshState(int count) {
        /** 1 底部 完成 刷新 */
        viewBinding.tvRight.setText(
                StringUtil.replaceArgsSize(StringUtils.getString(R.string.pic_confirm_init, maxCount), count));

        /** 2 底部 预览 刷新 */
        String tvPreInfo = getString(R.string.pic_preview) + "(" + count + "/" + maxCount + ")";
        // With maxCount 9 and 3 items checked, the label is the pic_preview text followed by
        // "(3/9)".
        viewBinding.tvPreview.setText(tvPreInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the preview request finishes this screen; the returned intent is
        // not read.
        if (resultCode == RESULT_OK && requestCode == 0x10) {

            setResultDate();
        }
    }

    /**
     * Sticky, main-thread delivery, so a folder event posted before this screen registered is
     * still received and can touch views. The folder's files are added to the adapter, and an
     * empty or null folder name shows the pic_all label.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void folderChangeEvent(MessageFolderEvent event){
        if (event.model != null){
            imgAdapter.addAllData(event.model.fileEntities);
            String folderName = event.model.folderName;
            viewBinding.tvFolderName.setText(StringUtils.isEmpty(folderName)? getString(R.string.pic_all):folderName);
        }
    }

    @Override
    public boolean useEventBus() {
        // Returning true puts this screen on the event bus, which folderChangeEvent depends on.
        return true;
    }


}
