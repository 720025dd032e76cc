package com.galdetia.pocstar.network.callback;

import android.util.Log;
import com.galdetia.pocstar.common.biz.log.LogManger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Answer of a JSON call made through {@link com.galdetia.pocstar.network.HttpSdk}, delivered on the main thread.
 * The server answers {@code {"code":200,"msg":"...","data":{...}}}; {@code data} is parsed into {@code T}, the type
 * argument of the subclass (e.g. {@code new JsonCallback<SessionResponse>(){...}}).
 * Any other code goes to {@link #onFailure(int, String)}: the server's code ({@link #CODE_NO_PERMISSION} = 511 for
 * "no permission"), the HTTP status for a non-2xx answer, {@link #CODE_NO_ANSWER} when no answer came and
 * {@link #CODE_BAD_ANSWER} when the answer could not be read.
 */
public abstract class JsonCallback<T> {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_NO_PERMISSION = 511;
    public static final int CODE_NO_ANSWER = -1;
    public static final int CODE_BAD_ANSWER = -2;

    public abstract void onSuccess(T data);

    /**
     * Logs the failure; subclasses add their own handling (calling super keeps the log).
     */
    public void onFailure(int code, String msg) {
        LogManger.print(Log.WARN, "LOG_TAG_HTTP", getClass().getName() + " onFailure code=" + code + " msg=" + msg);
    }

    /**
     * The type {@code data} is parsed into: the type argument given by the subclass, or Object when none is known.
     */
    public Type getDataType() {
        Class<?> c = getClass();
        while (c != null && c != JsonCallback.class) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == JsonCallback.class) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) {
                    return arg;
                }
                return Object.class;
            }
            c = c.getSuperclass();
        }
        return Object.class;
    }
}
