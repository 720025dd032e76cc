package com.galdetia.pocstar.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads and writes the SDK configuration file (config.json). The working copy lives in the
 * files directory of the given package; until one is written there, the copy shipped in the
 * app's assets is read.
 */
public class AssetUtils {

    private static final String TAG = "LOG_TAG_COMM";
    private static final String RTP = "rtp";

    private AssetUtils() {
    }

    /**
     * Files directory of a package: this app's own, or the same place under another package name.
     */
    static File configDir(String packageName) {
        Context context = BaseApplication.context();
        File own = context.getFilesDir();
        if (TextUtils.isEmpty(packageName) || packageName.equals(context.getPackageName())) {
            return own;
        }
        File dataRoot = own.getParentFile() == null ? null : own.getParentFile().getParentFile();
        return new File(dataRoot, packageName + File.separator + "files");
    }

    /**
     * Text of the config file: the working copy if present, else the asset, else "".
     *
     * @param fileName    e.g. "config.json"
     * @param packageName package whose files directory holds the working copy
     */
    public static String readConfigJson(String fileName, String packageName) {
        File file = new File(configDir(packageName), fileName);
        if (file.isFile()) {
            String text = FileIOUtils.readFile2String(file, "UTF-8");
            if (text != null) {
                return text;
            }
        }
        return readAsset(fileName);
    }

    static String readAsset(String fileName) {
        try (InputStream in = BaseApplication.context().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogManger.print(Log.DEBUG, TAG, "no asset " + fileName);
            return "";
        }
    }

    /**
     * Puts the jitter-buffer values into the "rtp" object of the config text and returns the new
     * text. Factor and late rate are stored as numbers when they read as numbers, else as typed.
     */
    public static String appendRTPConfig(String json, long packetFrames, long watermarkMs, long watermarkPkg,
                                         String latencyFactor, String maxLateRate, boolean continuous) {
        JSONObject root;
        try {
            root = TextUtils.isEmpty(json) ? new JSONObject() : new JSONObject(json);
        } catch (JSONException e) {
            LogManger.print(Log.WARN, TAG, "config text is not JSON, starting a new one");
            root = new JSONObject();
        }
        try {
            JSONObject rtp = root.optJSONObject(RTP);
            if (rtp == null) {
                rtp = new JSONObject();
                root.put(RTP, rtp);
            }
            rtp.put("packet_frames", packetFrames);
            rtp.put("watermark_ms", watermarkMs);
            rtp.put("watermark_pkg", watermarkPkg);
            rtp.put("latency_factor", numberOrText(latencyFactor));
            rtp.put("jb_max_late_rate", numberOrText(maxLateRate));
            rtp.put("jb_continuous", continuous);
            return root.toString(2);
        } catch (JSONException e) {
            LogManger.print(Log.ERROR, TAG, e);
            return root.toString();
        }
    }

    private static Object numberOrText(String value) {
        if (value == null) {
            return "";
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * Writes the config text as the working copy of the given package.
     */
    public static void writeConfigFile(String content, String packageName, String fileName) {
        File file = new File(configDir(packageName), fileName);
        boolean ok = FileIOUtils.writeFileFromString(file, content == null ? "" : content);
        LogManger.print(ok ? Log.INFO : Log.ERROR, TAG, "write " + file.getAbsolutePath() + " ok=" + ok);
    }
}
