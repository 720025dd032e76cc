/*
 * Splits map page work between a presenter that receives the page's argument Bundle and loads
 * business data, and a view that draws SOS alarms of the SDK's Types.Alarm, marker lists and
 * camera moves. Besides the alarm callbacks, the view can be told to center on a point, focus the
 * current location, change style or zoom.
 */
package com.galdetia.pocstar.common.contract;

import android.os.Bundle;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.common.bean.entity.MapMarkerEntity;
import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * Map page contract (Baidu and Google pages). drawMarker returns the map library's own marker.
 */
public interface MapFgContract {
    interface View extends IView {
        void refreshSosDefault(Types.Alarm alarm);

        void refreshMapDefault(List<MapMarkerEntity> data);

        void refreshSosDetail(Types.Alarm alarm);

        void receivedSosClosed();

        void receivedSos(Types.Alarm alarm);

        void focusMapCenter(double lat, double lon);

        /**
         * Because the return type is Object, the contract depends on no single map library, and
         * callers must cast the result to the marker type of the library in use.
         */
        Object drawMarker(int iconRes, double lat, double lon);

        void focusLocation();

        void changeMapStyle(int style);

        /**
         * Passing true zooms in and false zooms out.
         */
        void zoom(boolean zoomIn);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void initActivityArguments(Bundle arguments);

        public abstract void loadBizData();
    }
}
