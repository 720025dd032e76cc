// Stand-in for OkGo (not served): base callback with the default hooks of the stand-in.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> implements Callback<T> {

    /** Hook: nothing by default. */
    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    /** Prints the failure's exception. */
    @Override
    public void onError(Response<T> response) {
        Throwable exception = response.getException();
        if (exception != null) {
            exception.printStackTrace();
        }
    }

    /** Hook: nothing by default. */
    @Override
    public void onFinish() {
    }

    /** Hook: nothing by default. */
    @Override
    public void downloadProgress(Progress progress) {
    }
}
