package com.galdetia.pocstar.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.CachePathWrapper;

import java.io.File;
import java.util.Locale;

/**
 * File helpers of this project (not blankj's FileUtils).
 */
public class FileUtils {

    private static final String TAG = "LOG_TAG_ACCOUNT";

    private FileUtils() {
    }

    /**
     * Size in the largest fitting unit with up to two decimals, e.g. 0 gives "0B", 1536 gives
     * "1.5KB", 5_242_880 gives "5MB"; a negative size gives "".
     */
    public static String byte2FitMemorySize(long byteNum) {
        if (byteNum < 0) {
            return "";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = byteNum;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        String text = String.format(Locale.US, "%.2f", value);
        // Drops trailing zeros: "1.50" -> "1.5", "5.00" -> "5".
        if (text.contains(".")) {
            text = text.replaceAll("0+$", "");
            if (text.endsWith(".")) {
                text = text.substring(0, text.length() - 1);
            }
        }
        return text + units[unit];
    }

    /**
     * Deletes the contents of the app's cache folder (CachePathWrapper.getCacheDirectory()); the
     * folder itself stays. Runs synchronously, so call it off the main thread.
     *
     * @param includeSystemCache also empties the system cache folders of the app (internal and
     *                           external cache dir)
     */
    public static void manualClearCache(boolean includeSystemCache) {
        String dir = CachePathWrapper.getCacheDirectory();
        if (!TextUtils.isEmpty(dir)) {
            deleteContents(new File(dir));
        }
        if (includeSystemCache) {
            Context context = BaseApplication.context();
            deleteContents(context.getCacheDir());
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!deleteRecursively(file)) {
                LogManger.print(Log.WARN, TAG, "cannot delete " + file.getAbsolutePath());
            }
        }
    }

    private static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        return file.delete() || !file.exists();
    }
}
