package com.galdetia.pocstar.small.biz.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Launcher page transformer: the centred page is shown at full size and raised above its
 * neighbours, which shrink and fade with their distance from the centre.
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;
    private static final float MIN_ALPHA = 0.5f;

    /**
     * Elevation of the centred page, in pixels.
     */
    private final float maxElevation;

    public ScalePageTransformer(Context context) {
        maxElevation = 4f * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        float alpha = 1f - (1f - MIN_ALPHA) * distance;
        page.setPivotX(position < 0 ? page.getWidth() : (position > 0 ? 0 : page.getWidth() / 2f));
        page.setPivotY(page.getHeight() / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(alpha);
        page.setTranslationZ(maxElevation * (1f - distance));
    }
}
