package com.galdetia.pocstar.none;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.none.ui.contract.NoneMainContract;
import com.galdetia.pocstar.none.ui.presenter.NoneMainPresenter;

/**
 * The none UI has no screen: this service is its main view. Started by the application when the
 * screen type is "none", it keeps NoneMainPresenter registered for the SDK events (broadcast and
 * fence speech, SOS alarm) as long as the app runs.
 */
public class NoneMainService extends Service implements NoneMainContract.View {
    private static final String TAG = "LOG_TAG_COMM";

    private NoneMainPresenter presenter;

    @Override
    public void onCreate() {
        super.onCreate();
        presenter = new NoneMainPresenter(this);
        presenter.onAttach();
        presenter.initDefData();
        presenter.loadOfflineMsg();
        LogManger.print(Log.INFO, TAG, "none UI started");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.stopSosSound(true);
            presenter.onActivityDestroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The service is the none UI's main view. */
    @Override
    public boolean isMain() {
        return true;
    }

    /** No screen shows the encryption lock; the state is logged. */
    @Override
    public void aes256OnOff(boolean open) {
        LogManger.print(Log.INFO, TAG, "none UI: AES-256 " + (open ? "on" : "off"));
    }
}
