/*
 * Builds a column of map controls (locate, zoom in, zoom out and a map-type switch) from an
 * inflated layout. Each tap goes to the one ClickListener set with setClick. The switch button's
 * visibility and icon follow currentMapType, which setDefMapType sets. Tapping the switch flips
 * the type between 1 and 2, reports the new type and redraws the button. Until a listener is set,
 * every tap does nothing, including the switch toggle.
 */
package com.galdetia.pocstar.common.biz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeViewMapOperateBinding;

public class MapOperateView extends LinearLayout {
    private LargeViewMapOperateBinding viewBinding;
    private Context context;
    private int currentMapType = 0; // 地图类型：0: 不显示该按钮，1：平面图，2：3D

    public MapOperateView(Context context) {
        super(context);
        init(context);
    }

    public MapOperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MapOperateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        viewBinding = LargeViewMapOperateBinding.inflate(LayoutInflater.from(context), this, true);
        initClick();
        // Starts at type 0, so the switch button stays hidden until a caller picks a map type.
        setDefMapType(0);
    }

    private ClickListener click;

    private void initClick() {
        viewBinding.imgLocation.setOnClickListener(view -> {
            if (click != null) click.onLocation();
        });
        viewBinding.imgChangeMap.setOnClickListener(view -> {
            if (click != null) {
                // For example, at type 1 a tap reports onChange(2) and then shows the type-2 icon.
                // Any other stored value, such as 0, falls through both branches.
                if (currentMapType == 1) {
                    click.onChange(2);
                    setDefMapType(2);
                } else if (currentMapType == 2) {
                    click.onChange(1);
                    setDefMapType(1);
                }
            }
        });
        viewBinding.imgIn.setOnClickListener(view -> {
            if (click != null) click.onZoom(true);
        });
        viewBinding.imgOut.setOnClickListener(view -> {
            if (click != null) click.onZoom(false);
        });
    }

    public interface ClickListener {
        void onLocation();

        void onZoom(boolean isZoomIn);

        void onChange(int mapType);
    }

    /**
     * @param mapType 0 or 1 or 2 地图类型：0: 不显示该按钮，1：平面图，2：3D
     */
    public void setDefMapType(int mapType) {
        if (mapType == 0) {
            viewBinding.imgChangeMap.setVisibility(GONE);
        } else {
            viewBinding.imgChangeMap.setVisibility(VISIBLE);
            if (mapType == 1) {
                viewBinding.imgChangeMap.setImageResource(R.mipmap.map__ic__control2d);
            } else if (mapType == 2) {
                viewBinding.imgChangeMap.setImageResource(R.mipmap.map__ic__control3d);
            }
        }
        // Stored even for values other than 0, 1 and 2. Such a value leaves the button visible
        // with its previous icon and makes the switch tap a no-op.
        currentMapType = mapType;
    }

    public void setClick(ClickListener click) {
        this.click = click;
    }
}
