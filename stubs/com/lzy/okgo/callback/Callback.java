// Stand-in for OkGo (not served): what a request made by the stand-in reports to; convertResponse runs on a worker thread, the rest on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void downloadProgress(Progress progress);

    /** Turns the raw answer (status 2xx) into the body; throwing makes the request fail. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
