/*
 * Shows one or more picked files for sending, with a description field capped at 40 characters and
 * a live "n/40" counter. setImages chooses between a single large preview and a three-column grid.
 * getEntities copies the typed description onto every file held by the adapter. The send and back
 * buttons take their click handlers from clickSendImage and clickCancelSendImage.
 */
package com.galdetia.pocstar.large.biz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.biz.listener.TextChangeListener;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.utils.GlideUtils;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.FileEntity;
import com.galdetia.pocstar.large.databinding.LargeViewImageDescribeBinding;
import com.galdetia.pocstar.large.ui.adapter.ImageDecListAdapter;
import com.galdetia.pocstar.large.utils.InputUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageDescribeView extends LinearLayout {
    private Context context;
    private ImageDecListAdapter imageDecListAdapter;
    private LargeViewImageDescribeBinding viewBinding;

    public ImageDescribeView(Context context) {
        this(context, null);
    }

    public ImageDescribeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageDescribeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        viewBinding = LargeViewImageDescribeBinding.inflate(LayoutInflater.from(context), this, true);
        viewBinding.tvTitle.setText(context.getResources().getString(R.string.description));
        viewBinding.recycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // On the middle-screen configuration, the title bar is hidden, the description gets two
        // lines and the send button loses its margins.
        if(ConfigWrapper.instance().isScreenMiddle()){
            viewBinding.titleLay.setVisibility(GONE);
            viewBinding.tvDec.setLines(2);
            LinearLayout.LayoutParams layoutParams  = (LayoutParams)
                    viewBinding.sendClick.getLayoutParams();
            layoutParams.setMargins(0,0,0,0);
            viewBinding.sendClick.setLayoutParams(layoutParams);
        }
        // InputUtils caps the field at 40 characters. The counter updates only for lengths up to
        // 40; for example, 12 characters shows "12/40".
        InputUtils.addInputLenControl(viewBinding.tvDec, 40, new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() <= 40) {
                    String text = s.length() + "/" + "40";
                    viewBinding.textNum.setText(text);
                }
            }
        });
    }

    public void clickSendImage(OnClickListener onClickListener) {
        viewBinding.sendClick.setOnClickListener(onClickListener);
        // Also moves focus to the send button each time a handler is set.
        viewBinding.sendClick.requestFocus();
    }

    public void clickCancelSendImage(OnClickListener onClickListener) {
        viewBinding.imgBack.setOnClickListener(onClickListener);
    }

    public void setImages(List<FileEntity> entities) {
        // An empty list returns early and leaves the previous preview, text and adapter in place;
        // a null list is not checked.
        if (entities.size() <= 0) return;
        // Each new batch starts with an empty description.
        viewBinding.tvDec.setText("");
        // The adapter is built for every non-empty list, even a single file, because getEntities
        // reads the files back from it.
        imageDecListAdapter = new ImageDecListAdapter(context, entities);
        if (entities.size() == 1) {
            viewBinding.recycler.setVisibility(GONE);
            viewBinding.ivImage.setVisibility(VISIBLE);
            // The play icon marks a single file whose msgType equals the VIDEO value.
            viewBinding.ivPlayVideo.setVisibility(entities.get(0).msgType == MsgTypeEnum.VIDEO.getValue() ? VISIBLE : GONE);
            Glide.with(BaseApplication.context()).load(entities.get(0).filepath).apply(GlideUtils.getDefOptions()).into(viewBinding.ivImage);
        } else {
            viewBinding.ivPlayVideo.setVisibility(GONE);
            viewBinding.recycler.setVisibility(VISIBLE);
            viewBinding.ivImage.setVisibility(GONE);
            // For example, five files give one full row of three and a second row of two.
            viewBinding.recycler.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
            viewBinding.recycler.setAdapter(imageDecListAdapter);
        }
    }

    /**
     * Wraps one file in a new list, so the single-file branch of setImages handles it.
     */
    public void setSingleImage(FileEntity entity) {
        List<FileEntity> fileEntities = new ArrayList<>();
        fileEntities.add(entity);
        setImages(fileEntities);
    }

    public List<FileEntity> getEntities() {
        // Depends on setImages having run with a non-empty list, since only that creates the
        // adapter.
        List<FileEntity> data = imageDecListAdapter.getAllData();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                FileEntity fileEntity = data.get(i);
                if (fileEntity != null) {
                    // Every file gets the same description text.
                    fileEntity.dec = viewBinding.tvDec.getText().toString();
                    data.set(i, fileEntity);
                }
            }
            return data;
        } else {
            return new ArrayList<>();
        }
    }
}
