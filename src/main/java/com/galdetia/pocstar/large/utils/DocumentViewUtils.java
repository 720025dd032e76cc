/*
 * Opens a local file in another app. openFile turns the file into a content URI through the app's
 * FileProvider, takes a MIME type from the extension with mimeType, and starts an ACTION_VIEW
 * intent that grants read access. A missing file, a file the provider cannot share, or no app for
 * the type each end with a log line and a toast.
 */
package com.galdetia.pocstar.large.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.large.R;

import java.io.File;
import java.util.Locale;

/**
 * Opens a document with a viewer app installed on the device.
 */
public class DocumentViewUtils {

    private static final String TAG = "LOG_TAG_MEDIA_MSG";

    /**
     * The private constructor allows only static use.
     */
    private DocumentViewUtils() {
    }

    /**
     * Shares the file through the app's FileProvider ("package.file_provider") and asks the
     * system for a viewer of its type.
     */
    public static void openFile(Context context, File file) {
        if (file == null || !file.exists()) {
            LogManger.print(Log.WARN, TAG, "openFile: no file " + file);
            ToastUtils.showShort(R.string.msg_file_empty);
            return;
        }
        Uri uri;
        try {
            // getUriForFile throws IllegalArgumentException when the file lies outside the paths
            // the provider is configured to share.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".file_provider", file);
        } catch (IllegalArgumentException e) {
            LogManger.print(Log.ERROR, TAG, e);
            ToastUtils.showShort(R.string.msg_file_not_supported);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType(file));
        // Grants the receiving app read access to this URI only.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Required when context is not an activity, since the viewer is started outside any
        // existing task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            LogManger.print(Log.INFO, TAG, "openFile " + file + " as " + intent.getType());
        } catch (ActivityNotFoundException e) {
            LogManger.print(Log.WARN, TAG, "openFile: no viewer for " + intent.getType());
            ToastUtils.showShort(R.string.msg_file_not_supported);
        }
    }

    private static String mimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String extension = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // An unknown extension still yields an intent with a wildcard type rather than a null
        // type.
        return type == null ? "*/*" : type;
    }
}
