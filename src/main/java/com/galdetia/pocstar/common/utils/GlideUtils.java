package com.galdetia.pocstar.common.utils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galdetia.pocstar.common.R;

/**
 * Shared Glide options.
 */
public class GlideUtils {

    private GlideUtils() {
    }

    /**
     * Centre-cropped image with the default picture while loading and on error.
     */
    public static RequestOptions getDefOptions() {
        return new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.large_bg_img_defalut)
                .error(R.drawable.large_bg_img_defalut)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }
}
