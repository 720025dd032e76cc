/*
 * Keeps the map screen's header lines and SOS state in step with the MapSosEvent messages that the
 * map pages post. The constructor takes the uuid of a received SOS from the launching intent when
 * the mode is 202. CODE_MAP_RECEIVED_SOS replaces that uuid later, and CODE_SOS_CLOSED for it
 * closes the banner and resets it to 0. A task on a single-thread worker scans the SOS list for an
 * open alarm from another user. It runs on attach and after each SOS is received or closed, and
 * its result sets the mark on the records entry.
 */
package com.galdetia.pocstar.common.presenter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.bean.event.MapSosEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.contract.MapContract;
import com.ixlanex.slclient.Types;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Map screen logic: the address and distance lines the map pages report, the close of the SOS
 * shown in the received-SOS banner, and the mark on the SOS records entry while another member's
 * SOS is still open.
 */
public class MapPresenter extends MapContract.Presenter {

    private static final String TAG = "LOG_TAG_SOS";

    /** uuid of the received SOS the banner shows, 0 when none. */
    private long receivedSosUuid;
    private ThreadUtils.Task<Boolean> unhandledTask;

    public MapPresenter(MapContract.View view) {
        super(view);
        // Only an Activity view carries an intent; any other view starts with no banner SOS.
        if (view instanceof Activity) {
            Intent intent = ((Activity) view).getIntent();
            // 202 is the received-SOS mode, which MapFgPresenter reads under the same key.
            if (intent != null && intent.getIntExtra("MAP_BIZ_KEY", 0) == 202) {
                receivedSosUuid = intent.getLongExtra("RECEIVED_SOS_UUID_KEY", 0L);
            }
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        refreshUnHandleSosRecordFlag();
    }

    /**
     * Checks on a worker thread whether an SOS of another member is still open.
     */
    private void refreshUnHandleSosRecordFlag() {
        // A scan still pending is cancelled, so only the latest scan reports its result.
        if (unhandledTask != null) {
            ThreadUtils.cancel(unhandledTask);
        }
        unhandledTask = new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                long me = AccountWrapper.instance().getMyselfUid();
                for (Types.Alarm alarm : SOSWrapper.instance().getSosList()) {
                    // My own alarms do not count. The first open alarm from someone else ends the
                    // scan with true, and an empty list gives false.
                    if (alarm.reporter != me && alarm.status == Types.Alarm.STATUS_UNHANDLED) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onSuccess(Boolean result) {
                unhandledTask = null;
                if (mRootView != null) {
                    mRootView.refreshUnHandleSosRecordFlag(result);
                }
            }
        };
        ThreadUtils.executeBySingle(unhandledTask);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapSosEvent(MapSosEvent event) {
        if (mRootView == null) return;
        switch (event.code) {
            case MapSosEvent.CODE_MAP_REFRESH_ADDRESS:
                mRootView.refreshAddress(event.lat, event.lon, event.address);
                break;
            case MapSosEvent.CODE_MAP_REFRESH_DESC:
                mRootView.refreshDesc(event.title, event.distance, event.time);
                break;
            case MapSosEvent.CODE_MAP_RESET_DESC:
                mRootView.refreshDesc("", "", "");
                break;
            case MapSosEvent.CODE_MAP_RECEIVED_SOS:
                if (event.alarm != null) {
                    receivedSosUuid = event.alarm.uuid;
                }
                break;
            case MapSosEvent.CODE_SOS_RECEIVED:
                refreshUnHandleSosRecordFlag();
                break;
            case MapSosEvent.CODE_SOS_CLOSED:
                LogManger.print(Log.DEBUG, TAG, "sos closed " + event.closedSosUuid + " banner sos " + receivedSosUuid);
                // The 0 guard keeps a closed event carrying uuid 0 from matching when no banner
                // SOS is set.
                if (receivedSosUuid != 0 && event.closedSosUuid == receivedSosUuid) {
                    mRootView.closedSos(event.closedSosUuid);
                    receivedSosUuid = 0;
                }
                // The mark is rechecked on every close, whether or not the banner changed.
                refreshUnHandleSosRecordFlag();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityDestroy() {
        // The pending scan is cancelled so that it reports nothing after destroy.
        if (unhandledTask != null) {
            ThreadUtils.cancel(unhandledTask);
            unhandledTask = null;
        }
        super.onActivityDestroy();
    }
}
