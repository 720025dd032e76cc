package com.galdetia.pocstar.network.callback;

import android.util.Log;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

/**
 * Download callback of {@link com.galdetia.pocstar.network.HttpSdk}: saves the answer as destFileDir/destFileName.
 * All methods run on the main thread: {@link #onProgress(int)} with the percentage while the file arrives, then
 * {@link #onSuccess(File)} with the saved file, or {@link #onError(Response)} followed by
 * {@link #onFailure(int, String)} (HTTP status, or -1 when no answer came).
 */
public abstract class FileCallback extends com.lzy.okgo.callback.FileCallback {

    public FileCallback(String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
    }

    public abstract void onSuccess(File file);

    /**
     * Logs the progress, e.g. 42 is logged as "42%".
     */
    public void onProgress(int progress) {
        LogManger.print(Log.VERBOSE, "LOG_TAG_HTTP", "download progress " + progress + "%");
    }

    /**
     * Logs the failure.
     */
    public void onFailure(int code, String msg) {
        LogManger.print(Log.WARN, "LOG_TAG_HTTP", "download onFailure code=" + code + " msg=" + msg);
    }

    @Override
    public void onSuccess(Response<File> response) {
        onSuccess(response.body());
    }

    /**
     * Reports the failure through {@link #onFailure(int, String)}.
     */
    @Override
    public void onError(Response<File> response) {
        super.onError(response);
        Throwable e = response.getException();
        onFailure(response.code(), e == null ? "" : String.valueOf(e.getMessage()));
    }

    @Override
    public void downloadProgress(Progress progress) {
        onProgress((int) (progress.fraction * 100));
    }
}
