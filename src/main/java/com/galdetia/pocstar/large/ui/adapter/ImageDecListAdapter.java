/*
 * Lays out FileEntity thumbnails three to a row and loads each file through Glide, showing a play
 * icon for videos. Each image is sized to a third of the usable screen width, with margins set by
 * its column. getItemWidth subtracts fixed horizontal insets from the screen width, and
 * getPaddingWidth gives the half-gap placed on each inner side of a cell. convert recomputes both
 * on every bind.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.utils.GlideUtils;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.FileEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeItemMsgImageDescripeBinding;

import java.util.List;

public class ImageDecListAdapter extends CommAdapter<FileEntity, LargeItemMsgImageDescripeBinding> {

    public ImageDecListAdapter(Context context, List<FileEntity> data) {
        super(context, data);
    }

    private int getDimen(int dimen) {
        return mContext.getResources().getDimensionPixelSize(dimen);
    }

    private int getItemWidth() {
        // Example: on a 1080 px screen with d15 = 45 px and d5 = 15 px, this gives 1080 - 90 - 30
        // = 960 px, so each cell is 320 px wide.
        return ScreenUtils.getScreenWidth() - getDimen(R.dimen.d15) * 2 - getDimen(R.dimen.d5) * 2;
    }

    private int getPaddingWidth() {
        // Half of d5, so two neighbouring cells together leave roughly a d5-wide gap; integer
        // division drops an odd pixel, e.g. 15 px gives 7.
        return getDimen(R.dimen.d5) / 2;
    }

    @Override
    public LargeItemMsgImageDescripeBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return LargeItemMsgImageDescripeBinding.inflate(inflater, parent, attachToRoot);
    }

    @Override
    public void convert(LargeItemMsgImageDescripeBinding binding, FileEntity msgEntity, int position) {
        RelativeLayout.LayoutParams ivImageParams = (RelativeLayout.LayoutParams) binding.ivImage.getLayoutParams();
        RelativeLayout.LayoutParams ivPlayVideoParams = (RelativeLayout.LayoutParams) binding.ivPlayVideo.getLayoutParams();
        int verPadding = 0;
        int topPadding = getPaddingWidth();
        int bottomPadding = getPaddingWidth();

        // With more than three items the top padding is dropped and only the bottom padding stays,
        // which spaces the rows vertically.
        if (getItemCount() > 3) {
            bottomPadding = getPaddingWidth();
            topPadding = verPadding;
        } else if (getItemCount() > 6) {
            topPadding = getPaddingWidth();
            bottomPadding = verPadding;
        }

        ivImageParams.width = getItemWidth() / 3;
        // The height grows by the same vertical padding that is also set as top and bottom margin
        // below.
        ivImageParams.height = (getItemWidth() / 3) + topPadding + bottomPadding;
        // The column comes from position modulo 3: column 0 has no left margin, column 2 has no
        // right margin and the middle column has both, so the outer edges stay flush. The play
        // icon gets the same margins to stay aligned with the image.
        if (position % 3 == 0) {
            ivImageParams.setMargins(0, topPadding, getPaddingWidth(), bottomPadding);
            ivPlayVideoParams.setMargins(0, topPadding, getPaddingWidth(), bottomPadding);
        } else if (position % 3 == 1) {
            ivImageParams.setMargins(getPaddingWidth(), topPadding, getPaddingWidth(), bottomPadding);
            ivPlayVideoParams.setMargins(getPaddingWidth(), topPadding, getPaddingWidth(), bottomPadding);
        } else if (position % 3 == 2) {
            ivImageParams.setMargins(getPaddingWidth(), topPadding, 0, bottomPadding);
            ivPlayVideoParams.setMargins(getPaddingWidth(), topPadding, 0, bottomPadding);
        }
        binding.ivImage.setLayoutParams(ivImageParams);
        binding.ivPlayVideo.setLayoutParams(ivPlayVideoParams);

        Glide.with(BaseApplication.context()).load(msgEntity.filepath).apply(GlideUtils.getDefOptions()).into(binding.ivImage);
        binding.ivPlayVideo.setVisibility(msgEntity.msgType == MsgTypeEnum.VIDEO.getValue() ? View.VISIBLE : View.GONE);
    }
}
