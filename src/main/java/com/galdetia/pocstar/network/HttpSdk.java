package com.galdetia.pocstar.network;

import android.util.Log;
import com.galdetia.pocstar.common.bean.request.MediaRequestFactory;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.network.callback.FileCallback;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * The app's HTTP facade (singleton {@code HttpSdk.instance()}), over OkGo. Every URL is
 * {@code <base url of a service>/<path>}; the base URLs are the saved server settings ({@link ServerOption#load()}),
 * read at each call. Answers arrive on the main thread.
 * <p>
 * Generic core, for any wrapper:
 * <ul>
 * <li>{@link #get(Service, String, Map, JsonCallback)} - GET with query parameters, JSON answer</li>
 * <li>{@link #post(Service, String, Object, JsonCallback)} - POST of a JSON body (an object is written with Gson,
 * a String is sent as it is), JSON answer</li>
 * <li>{@link #upload(Service, String, Map, String, File, JsonCallback)} - multipart POST of form fields and one
 * file, JSON answer</li>
 * <li>{@link #download(Service, String, FileCallback)} - GET saved to a file</li>
 * <li>{@link #url(Service, String)} - the full URL of a path</li>
 * </ul>
 * A JSON answer is {@code {"code":200,"msg":"...","data":...}}; see {@link JsonCallback}. A null JsonCallback is
 * allowed (the answer is only logged).
 * <p>
 * Named APIs used by the screens: {@link #upgradeApi()} (version check and package download, service UPGRADE) and
 * {@link #mediaApi()} (media file download, service MEDIA).
 */
public class HttpSdk {

    /** Which of the server settings a call goes to. */
    public enum Service {
        UPGRADE, MEDIA, VIDEO, SESSION, GPS
    }

    private static volatile HttpSdk instance;

    private final Gson gson = new Gson();
    private final UpgradeApi upgradeApi = new UpgradeApi();
    private final MediaApi mediaApi = new MediaApi();

    public static HttpSdk instance() {
        if (instance == null) {
            synchronized (HttpSdk.class) {
                if (instance == null) {
                    instance = new HttpSdk();
                }
            }
        }
        return instance;
    }

    private HttpSdk() {
    }

    public UpgradeApi upgradeApi() {
        return upgradeApi;
    }

    public MediaApi mediaApi() {
        return mediaApi;
    }

    // ------------------------------------------------------------------ generic core

    /**
     * The base URL of a service from the saved settings, with "http://" added when no scheme is given and without a
     * trailing slash.
     */
    public String baseUrl(Service service) {
        ServerOption option = ServerOption.load();
        String base;
        switch (service) {
            case UPGRADE:
                base = option.upgrade;
                break;
            case MEDIA:
                base = option.media;
                break;
            case VIDEO:
                base = option.video;
                break;
            case SESSION:
                base = option.session;
                break;
            case GPS:
            default:
                base = option.gps;
                break;
        }
        base = base.trim();
        if (!base.startsWith("http://") && !base.startsWith("https://")) {
            base = "http://" + base;
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }

    /**
     * The full URL of a path ("/a/b?x=1" or "a/b") on a service; a path that already is a full URL is kept.
     */
    public String url(Service service, String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return baseUrl(service) + (path.startsWith("/") ? path : "/" + path);
    }

    public <T> void get(Service service, String path, Map<String, String> params, JsonCallback<T> callback) {
        GetRequest<T> request = OkGo.<T>get(url(service, path));
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                request.params(param.getKey(), param.getValue());
            }
        }
        LogManger.print(Log.DEBUG, "LOG_TAG_HTTP", "GET " + url(service, path) + " " + params);
        request.execute(new JsonBridge<T>(callback));
    }

    public <T> void upload(Service service, String path, Map<String, String> params, String fileKey, File file,
                           JsonCallback<T> callback) {
        PostRequest<T> request = OkGo.<T>post(url(service, path));
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                request.params(param.getKey(), param.getValue());
            }
        }
        request.params(fileKey, file);
        LogManger.print(Log.DEBUG, "LOG_TAG_HTTP", "UPLOAD " + url(service, path) + " " + params + " " + fileKey + "=" + file);
        request.execute(new JsonBridge<T>(callback));
    }

    public void download(Service service, String path, FileCallback callback) {
        LogManger.print(Log.DEBUG, "LOG_TAG_HTTP", "DOWNLOAD " + url(service, path));
        OkGo.<java.io.File>get(url(service, path)).execute(callback);
    }

    // ------------------------------------------------------------------ named APIs

    /** Version check and package download on the UPGRADE service. */
    public class UpgradeApi {

        public static final String PATH_CHECK_VERSION = "/appCenter/api/update/checkVersion";

        /**
         * GET {@value #PATH_CHECK_VERSION} with the device's data; the answer text (a VersionUpgradeBean JSON) goes to
         * the callback as it is.
         */
        public void requestVersionUpdate(String packName, String curVersion, String client, String sign, String model,
                                         String imei, String devOS, String manufacturer, String brand,
                                         StringCallback callback) {
            String url = url(Service.UPGRADE, PATH_CHECK_VERSION);
            LogManger.print(Log.DEBUG, "LOG_TAG_HTTP", "GET " + url + " packName=" + packName + " curVersion=" + curVersion
                    + " account=" + client + " model=" + model);
            OkGo.<String>get(url)
                    .params("packName", packName)
                    .params("curVersion", curVersion)
                    .params("account", client)
                    .params("sign", sign)
                    .params("model", model)
                    .params("imei", imei)
                    .params("devOS", devOS)
                    .params("manufacturer", manufacturer)
                    .params("brand", brand)
                    .execute(callback);
        }

        /**
         * Downloads a path with query (e.g. "/appCenter/api/update/downLoadFile?fileId=...") of the UPGRADE service.
         */
        public void download(String pathAndQuery, FileCallback callback) {
            HttpSdk.this.download(Service.UPGRADE, pathAndQuery, callback);
        }
    }

    /** Media files on the MEDIA service. */
    public class MediaApi {

        /**
         * Downloads the media file a request from {@link MediaRequestFactory#downloadFile(String)} names.
         */
        public void downloadMediaFile(MediaRequestFactory.DownloadFileRequest request, FileCallback callback) {
            HttpSdk.this.download(Service.MEDIA, request.pathAndQuery(), callback);
        }
    }

    // ------------------------------------------------------------------ JSON answers

    /** Server answered with a code other than 200. */
    private static class ApiException extends IOException {
        final int code;

        ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * Reads the JSON envelope off the main thread and hands data or failure to the JsonCallback on the main thread.
     */
    private class JsonBridge<T> extends AbsCallback<T> {
        private final JsonCallback<T> callback;

        JsonBridge(JsonCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T convertResponse(okhttp3.Response response) throws Throwable {
            okhttp3.ResponseBody body = response.body();
            String text = body == null ? "" : body.string();
            LogManger.print(Log.DEBUG, "LOG_TAG_HTTP", "answer " + response.request().url() + " " + text);
            JsonObject envelope;
            try {
                envelope = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiException(JsonCallback.CODE_BAD_ANSWER, "not a JSON object: " + text);
            }
            int code = envelope.has("code") && !envelope.get("code").isJsonNull()
                    ? envelope.get("code").getAsInt() : JsonCallback.CODE_BAD_ANSWER;
            String msg = envelope.has("msg") && !envelope.get("msg").isJsonNull()
                    ? envelope.get("msg").getAsString() : "";
            if (code != JsonCallback.CODE_SUCCESS) {
                throw new ApiException(code, msg);
            }
            JsonElement data = envelope.get("data");
            if (data == null || data.isJsonNull() || callback == null) {
                return null;
            }
            try {
                return (T) gson.fromJson(data, callback.getDataType());
            } catch (RuntimeException e) {
                throw new ApiException(JsonCallback.CODE_BAD_ANSWER, "bad data: " + e.getMessage());
            }
        }

        @Override
        public void onSuccess(Response<T> response) {
            if (callback != null) {
                callback.onSuccess(response.body());
            }
        }

        @Override
        public void onError(Response<T> response) {
            Throwable e = response.getException();
            int code;
            String msg;
            if (e instanceof ApiException) {
                code = ((ApiException) e).code;
                msg = e.getMessage();
            } else {
                code = response.code();
                msg = e == null ? "" : String.valueOf(e.getMessage());
            }
            if (callback != null) {
                callback.onFailure(code, msg);
            } else {
                LogManger.print(Log.WARN, "LOG_TAG_HTTP", "onFailure code=" + code + " msg=" + msg);
            }
        }
    }
}
