package com.galdetia.pocstar.common.utils;

import android.os.Environment;
import android.util.Log;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Folders of the body-camera recordings. They sit in {@value #RECORDER_DIR} under the storage
 * root the user chose ("storage_path" setting, see SwitchStoragePathActivity); when that root is
 * missing the external storage, and then the app's external files folder, is used.
 */
public class RecorderStorageUtils {

    public static final String KEY_STORAGE_PATH = "storage_path";
    public static final String DEFAULT_STORAGE_PATH = "/storage/emulated/0";
    public static final String RECORDER_DIR = "PocRecorder";

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_VIDEO = 3;

    private static volatile RecorderStorageUtils instance;

    private File parentDir;

    private RecorderStorageUtils() {
    }

    public static RecorderStorageUtils instance() {
        if (instance == null) {
            synchronized (RecorderStorageUtils.class) {
                if (instance == null) {
                    instance = new RecorderStorageUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Works out the recorder folder from the current storage setting; call it before reading any
     * folder.
     */
    public synchronized void initStoragePathFile() {
        File root = new File(SPStaticUtils.getString(KEY_STORAGE_PATH, DEFAULT_STORAGE_PATH));
        if (!root.isDirectory() || !root.canWrite()) {
            root = Environment.getExternalStorageDirectory();
        }
        if (root == null || !root.isDirectory() || !root.canWrite()) {
            root = BaseApplication.context().getExternalFilesDir(null);
        }
        if (root == null) {
            root = BaseApplication.context().getFilesDir();
        }
        parentDir = new File(root, RECORDER_DIR);
        if (!parentDir.isDirectory() && !parentDir.mkdirs()) {
            LogManger.print(Log.WARN, "LOG_TAG_RECORDER", "cannot create " + parentDir.getAbsolutePath());
        }
    }

    public synchronized File getParentDir() {
        if (parentDir == null) {
            initStoragePathFile();
        }
        return parentDir;
    }

    /**
     * Folder of one kind of recording: 1 images, 2 audio, 3 video (any other value gives the
     * recorder folder itself). New recordings go into a folder per day (yyyyMMdd) inside the
     * kind's folder; the file browser lists the kind's folder, one entry per day.
     *
     * @param root true: the kind's folder (created when missing); false: today's folder in it (the
     *             recording screens create it before writing)
     */
    public File getStorageFile(int type, boolean root) {
        File dir;
        switch (type) {
            case TYPE_IMAGE:
                dir = new File(getParentDir(), "Images");
                break;
            case TYPE_AUDIO:
                dir = new File(getParentDir(), "Audios");
                break;
            case TYPE_VIDEO:
                dir = new File(getParentDir(), "Videos");
                break;
            default:
                return getParentDir();
        }
        if (!root) {
            return new File(dir, new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            LogManger.print(Log.WARN, "LOG_TAG_RECORDER", "cannot create " + dir.getAbsolutePath());
        }
        return dir;
    }
}
