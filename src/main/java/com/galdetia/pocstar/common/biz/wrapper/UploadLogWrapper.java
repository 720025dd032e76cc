package com.galdetia.pocstar.common.biz.wrapper;

import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.callback.JsonCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用日志上传：把日志目录里的日志文件打包（zip）后上传到服务器（HttpSdk UPGRADE 服务 {@value #PATH_UPLOAD}）
 */
public class UploadLogWrapper {

    private static final String TAG = "LOG_TAG_LOG_UPLOAD";

    /** 默认上传周期（分钟） */
    public static final long DEFAULT_UPLOAD_PERIOD_MINUTE = 60;

    public static final String PATH_UPLOAD = "/appCenter/api/log/upload";

    private static volatile UploadLogWrapper instance;

    /** 上传周期（分钟），调试页修改 */
    public long defaultUploadPeriodMinute;

    private boolean uploading = false;

    public static UploadLogWrapper instance() {
        if (instance == null) {
            synchronized (UploadLogWrapper.class) {
                if (instance == null) {
                    instance = new UploadLogWrapper();
                }
            }
        }
        return instance;
    }

    private UploadLogWrapper() {
        defaultUploadPeriodMinute = RWWrapper.getAppLogUploadDurationMinute();
    }

    /** 打包并上传当前的日志文件（正在上传时忽略） */
    public void uploadLogFile() {
        synchronized (this) {
            if (uploading) {
                LogManger.print(Log.DEBUG, TAG, "upload already running");
                return;
            }
            uploading = true;
        }
        final String account = AccountWrapper.instance().getAccount();
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<File>() {
            @Override
            public File doInBackground() throws Throwable {
                File dir = new File(CachePathWrapper.getLogCacheDirectory());
                List<File> logs = new ArrayList<>();
                for (File f : FileUtils.listFilesInDir(dir)) {
                    if (f.isFile() && !f.getName().endsWith(".zip") && f.length() > 0) {
                        logs.add(f);
                    }
                }
                if (logs.isEmpty()) {
                    return null;
                }
                File zip = new File(CachePathWrapper.getCacheDirectory(), "log_" + System.currentTimeMillis() + ".zip");
                return ZipUtils.zipFiles(logs, zip) ? zip : null;
            }

            @Override
            public void onSuccess(File zip) {
                if (zip == null) {
                    LogManger.print(Log.INFO, TAG, "no log to upload");
                    finish(null);
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("account", account);
                params.put("model", RWWrapper.getDeviceName());
                params.put("time", String.valueOf(System.currentTimeMillis()));
                HttpSdk.instance().upload(HttpSdk.Service.UPGRADE, PATH_UPLOAD, params, "file", zip, new JsonCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        LogManger.print(Log.INFO, TAG, "log uploaded " + zip.getName());
                        finish(zip);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        finish(zip);
                    }
                });
            }

            @Override
            public void onFail(Throwable t) {
                LogManger.print(Log.ERROR, TAG, "zip logs failed: " + t);
                finish(null);
            }
        });
    }

    private synchronized void finish(File zip) {
        uploading = false;
        if (zip != null) {
            FileUtils.delete(zip);
        }
    }
}
