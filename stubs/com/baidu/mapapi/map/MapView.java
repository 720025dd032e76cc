// Stand-in for the Baidu map SDK (not served): a plain view with no map tiles; it draws the markers at their Mercator positions, shows the info window, pans on drag and reports marker taps.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final int touchSlop;
    private boolean zoomControlsShown = true;
    private boolean scaleControlShown = true;
    private boolean loaded;
    private boolean resumed;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * This and showScaleControl only store a flag that nothing reads, so no zoom buttons or scale
     * bar are ever drawn, unlike the Baidu MapView, which shows or hides them.
     */
    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    /**
     * onResume and onPause only flip a flag that nothing reads.
     */
    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        map.clear();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!loaded) {
            post(() -> {
                if (!loaded) {
                    loaded = true;
                    map.dispatchLoaded();
                }
            });
        }
    }

    void attachInfoWindow(InfoWindow window) {
        if (window.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.view.getParent()).removeView(window.view);
        }
        addView(window.view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    void detachInfoWindow(InfoWindow window) {
        removeView(window.view);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.infoWindow;
        if (window != null && window.view.getParent() == this) {
            // The window's bottom centre sits on its position, moved by yOffset.
            PointF p = toScreen(window.position);
            View v = window.view;
            int l = Math.round(p.x - v.getMeasuredWidth() / 2f);
            int b = Math.round(p.y + window.yOffset);
            v.layout(l, b - v.getMeasuredHeight(), l + v.getMeasuredWidth(), b);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only a flat background colour is painted, darker for the satellite type; no map tiles
        // are drawn as in the Baidu MapView.
        canvas.drawColor(map.getMapType() == BaiduMap.MAP_TYPE_SATELLITE ? Color.rgb(60, 70, 60) : Color.rgb(238, 236, 230));
        for (Marker marker : markersByZ()) {
            if (marker.icon != null && marker.icon.bitmap != null) {
                RectF r = iconRect(marker);
                canvas.drawBitmap(marker.icon.bitmap, null, r, null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.mapTouchListener != null) {
            map.mapTouchListener.onTouch(event);
        }
        // Only a one-finger drag that pans and a tap on a marker are handled; there is no pinch or
        // double-tap zoom, which the Baidu MapView supports.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                    map.gestureStart();
                }
                if (dragging) {
                    // The centre moves opposite to the finger.
                    LatLng target = fromScreen(getWidth() / 2f - (event.getX() - lastX), getHeight() / 2f - (event.getY() - lastY));
                    lastX = event.getX();
                    lastY = event.getY();
                    map.gestureMove(target);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    map.gestureEnd();
                } else {
                    Marker hit = markerAt(event.getX(), event.getY());
                    if (hit != null && map.markerClickListener != null) {
                        map.markerClickListener.onMarkerClick(hit);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    map.gestureEnd();
                }
                return true;
            default:
                return true;
        }
    }

    private List<Marker> markersByZ() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        Collections.sort(markers, (a, b) -> Integer.compare(a.zIndex, b.zIndex));
        return markers;
    }

    private Marker markerAt(float x, float y) {
        List<Marker> markers = markersByZ();
        for (int i = markers.size() - 1; i >= 0; i--) {
            if (iconRect(markers.get(i)).contains(x, y)) {
                return markers.get(i);
            }
        }
        return null;
    }

    /** The icon's bottom centre is on the marker's position. */
    private RectF iconRect(Marker marker) {
        PointF p = toScreen(marker.position);
        float density = getResources().getDisplayMetrics().density;
        float w = 24 * density;
        float h = 24 * density;
        if (marker.icon != null && marker.icon.bitmap != null) {
            w = marker.icon.bitmap.getWidth();
            h = marker.icon.bitmap.getHeight();
        }
        return new RectF(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
    }

    private double worldSize() {
        return 256 * getResources().getDisplayMetrics().density * Math.pow(2, map.getMapStatus().zoom);
    }

    private static double mercatorX(double lon) {
        return (lon + 180) / 360;
    }

    private static double mercatorY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private PointF toScreen(LatLng position) {
        LatLng center = map.getMapStatus().target;
        double world = worldSize();
        float x = (float) ((mercatorX(position.longitude) - mercatorX(center.longitude)) * world + getWidth() / 2f);
        float y = (float) ((mercatorY(position.latitude) - mercatorY(center.latitude)) * world + getHeight() / 2f);
        return new PointF(x, y);
    }

    private LatLng fromScreen(float x, float y) {
        LatLng center = map.getMapStatus().target;
        double world = worldSize();
        double mx = mercatorX(center.longitude) + (x - getWidth() / 2f) / world;
        double my = mercatorY(center.latitude) + (y - getHeight() / 2f) / world;
        double lon = mx * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, lon);
    }
}
