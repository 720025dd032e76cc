/*
 * Returns the absolute paths of the cache and log directories, creating each directory with
 * FileUtils.createOrExistsDir before returning its path.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.galdetia.pocstar.base.base.BaseApplication;

import java.io.File;

/**
 * 缓存目录和日志目录
 */
public class CachePathWrapper {

    /** 应用缓存目录（外部缓存目录优先） */
    public static String getCacheDirectory() {
        // getExternalCacheDir returns null when shared storage is not available; the internal
        // cache directory is used then.
        File dir = BaseApplication.context().getExternalCacheDir();
        if (dir == null) {
            dir = BaseApplication.context().getCacheDir();
        }
        FileUtils.createOrExistsDir(dir);
        return dir.getAbsolutePath();
    }

    /** 日志文件目录（LogManger 写文件的目录），不带结尾分隔符 */
    public static String getLogCacheDirectory() {
        // The directory comes from the LogUtils configuration at call time, so it follows wherever
        // LogUtils is currently set to write.
        File dir = new File(LogUtils.getConfig().getDir());
        FileUtils.createOrExistsDir(dir);
        return dir.getAbsolutePath();
    }
}
