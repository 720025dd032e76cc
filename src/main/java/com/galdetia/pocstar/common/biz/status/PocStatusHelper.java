/*
 * Runs a manual upgrade flow from a lazily built singleton that registers itself on the event bus
 * when it is built. reTryCheckUpgrade asks UpgradeWrapper for version info and, when a newer
 * version is reported, starts the confirmation screen from BottomDoubleButtonActivity. The answer
 * comes back as an UpgradeEvent; a confirmed event with data starts the download. A finished
 * download goes to the system installer, and a failed one shows its error as a toast. The checking
 * and downloading flags stop a second check or download from starting while one is running.
 */
package com.galdetia.pocstar.common.biz.status;

import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.bean.event.UpgradeEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.UpgradeWrapper;
import com.galdetia.pocstar.small.ui.activity.BottomDoubleButtonActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 终端状态辅助（小屏）：手动检查升级，有新版本时弹出确认框，用户确认后下载并安装
 */
public class PocStatusHelper {

    private static final String TAG = "LOG_TAG_UPGRADE";

    private static volatile PocStatusHelper instance;

    private boolean checking = false;
    private boolean downloading = false;

    public static PocStatusHelper getInstance() {
        if (instance == null) {
            synchronized (PocStatusHelper.class) {
                if (instance == null) {
                    instance = new PocStatusHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Because registration happens here, the UpgradeEvent subscriber exists only after getInstance
     * has been called once.
     */
    private PocStatusHelper() {
        EventBusUtil.register(this);
    }

    /** 重新检查升级 */
    public void reTryCheckUpgrade() {
        if (checking || downloading) {
            LogManger.print(Log.DEBUG, TAG, "upgrade check/download already running");
            return;
        }
        checking = true;
        UpgradeWrapper.requestVersionUpdate((isNew, data) -> {
            // Cleared on every answer, before the answer is looked at, so a later check can run
            // whether or not a new version was found.
            checking = false;
            LogManger.print(Log.INFO, TAG, "reTryCheckUpgrade isNew=" + isNew + " data=" + data);
            if (isNew && data != null) {
                ActivityUtils.startActivity(BottomDoubleButtonActivity.getUpgradeIntent(data));
            }
        });
    }

    /** 升级确认框的结果 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpgradeEvent(UpgradeEvent event) {
        // A declined, empty or repeated confirmation is ignored. The downloading flag also keeps a
        // second confirmation from starting a second download.
        if (event == null || !event.sure || event.data == null || downloading) {
            return;
        }
        downloading = true;
        UpgradeWrapper.download(event.data, new UpgradeWrapper.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String destFile) {
                // Cleared before installing, so a new check can start after either success or
                // failure.
                downloading = false;
                LogManger.print(Log.INFO, TAG, "upgrade downloaded " + destFile);
                AppUtils.installApp(destFile);
            }

            @Override
            public void onDownloading(int progress) {
                LogManger.print(Log.DEBUG, TAG, "upgrade downloading " + progress + "%");
            }

            @Override
            public void onDownloadFailed(String error) {
                downloading = false;
                LogManger.print(Log.WARN, TAG, "upgrade download failed " + error);
                // The failure text from UpgradeWrapper is shown to the user unchanged.
                ToastUtils.showShort(error);
            }
        });
    }
}
