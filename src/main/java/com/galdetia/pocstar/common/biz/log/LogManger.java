/*
 * Routes log calls to three sinks: logcat, a per-day file, and an optional callback. Every
 * convenience method funnels into print(int, String, String). That method checks the static switch
 * and minimum level, writes a shortened copy with the caller's location to logcat, and passes the
 * full message to the nested file writer. It then hands the message to the callback whenever one
 * is set. The file writer builds its path from the LogUtils config, creates each day's file on
 * first use, writes a device header into it and purges expired files at that moment. Switch, level
 * and callback are static state shared by all callers.
 */
package com.galdetia.pocstar.common.biz.log;

import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日志管理类
 */
public class LogManger {

    /**
     * Level constants reuse Android's Log priorities (VERBOSE 2 through ASSERT 7), so they can be
     * passed straight to Log.println and compared numerically against level.
     */
    public final static int V = Log.VERBOSE;
    public final static int D = Log.DEBUG;
    public final static int I = Log.INFO;
    public final static int W = Log.WARN;
    public final static int E = Log.ERROR;
    public final static int A = Log.ASSERT;

    public static final String LOG_TAG_COMM = "LOG_TAG_COMM";
    public static final String LOG_TAG_DB = "LOG_TAG_DB";


    /**
     * Minimum priority that reaches logcat and the file; the default V lets every priority
     * through.
     */
    private static int level = V;

    /**
     * When false, nothing goes to logcat or the file, but the callback still receives each
     * message.
     */
    private static boolean logSwitch = true;

    /**
     * 日志回调监听器
     */
    private static LogReportCallback callback;

    //logger输出用的。
    private static final char[] T = {'V', 'D', 'I', 'W', 'E', 'A'};

    private static final String FILE_SEP = System.getProperty("file.separator");
    /**
     * Appended after each file entry.
     */
    private static final String LINE_SEP = System.getProperty("line.separator");

    /**
     * Sets switch, level and callback together; toggle and setLevel change the first two without
     * replacing the callback.
     */
    public static void initLogManager(boolean logSwitch, int level, LogReportCallback callback) {
        LogManger.logSwitch = logSwitch;
        LogManger.level = level;
        LogManger.callback = callback;
    }

    public static void toggle(boolean logSwitch) {
        LogManger.logSwitch = logSwitch;
    }

    public static void setLevel(int level) {
        LogManger.level = level;
    }

    /**
     * Shortest form: common tag at DEBUG priority.
     */
    public static void print(String msg) {
        print(LOG_TAG_COMM, msg);
    }

    public static void print(String tag, String msg) {
        print(D, tag, msg);
    }

    public static void print(int priority, String msg) {
        print(priority, LOG_TAG_COMM, msg);
    }

    /**
     * The throwable is logged as the full stack trace text from Log.getStackTraceString.
     */
    public static void print(int priority, String tag, Throwable throwable) {
        print(priority, tag, Log.getStackTraceString(throwable));
    }

    /**
     * String.valueOf turns a null object into the text "null", so any object can be logged this
     * way.
     */
    public static void print(int priority, String tag, Object msg) {
        print(priority, tag, String.valueOf(msg));
    }

    public static void verbose(String msg) {
        print(V, LOG_TAG_COMM, msg);
    }

    public static void verbose(String tag, String msg) {
        print(V, tag, msg);
    }

    public static void debug(String msg) {
        print(D, LOG_TAG_COMM, msg);
    }

    public static void debug(String tag, String msg) {
        print(D, tag, msg);
    }

    public static void info(String msg) {
        print(I, LOG_TAG_COMM, msg);
    }

    public static void info(String tag, String msg) {
        print(I, tag, msg);
    }

    public static void warn(String msg) {
        print(W, LOG_TAG_COMM, msg);
    }

    public static void warn(String tag, String msg) {
        print(W, tag, msg);
    }

    //每条日志记录最大长度控制（仅控制台输出）
    private static final int MAX_LOG_LEN  = 1024 * 3;
    /**
     * Central sink for all overloads. Logcat output is cut at MAX_LOG_LEN (3072) characters with a
     * marker appended: a 5000-character message prints only its first 3072 characters there. The
     * file and the callback still get the complete text, and the callback runs outside the switch
     * and level check.
     */
    public static void print(int priority, String tag, String msg) {
        if (logSwitch
                && priority >= level) {

            String logMsg = msg;
            if (msg.length() > MAX_LOG_LEN) {
                logMsg = msg.substring(0, MAX_LOG_LEN) + "\n---Intercepted as too long---";
            }
            // The caller's thread, class, method and line go on a new line after the message.
            Log.println(priority, tag, logMsg + "\n" + getFunctionName());
            LogFile.print2File(priority, tag, msg);
        }

        if (callback != null) {
            callback.printLog(priority, tag, msg);
        }
    }

    /**
     * 获取当前所在线程以及类名和行号
     */
    private static String getFunctionName() {
        // Walks the current stack and returns the first frame that is not native and not inside
        // Thread, LogManger or LogFile, which is the code that called the logger.
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();

        if (sts == null) {
            return null;
        }
        for (StackTraceElement st : sts) {
            if (st.isNativeMethod()) {
                continue;
            }
            if (st.getClassName().equals(Thread.class.getName())) {
                continue;
            }
            if (st.getClassName().equals(LogManger.class.getName())) {
                continue;
            }
            if (st.getClassName().equals(LogFile.class.getName())) {
                continue;
            }
            // Formatted as "[ Thread:name, at class.method(file:line) ]".
            return "[ Thread:" + Thread.currentThread().getName() + ", at " + st.getClassName() + "." + st.getMethodName()
                    + "(" + st.getFileName() + ":" + st.getLineNumber() + ")" + " ]";
        }
        // Reached only when every frame was skipped.
        return null;
    }

    /**
     * Writes each entry to a file named dir + prefix + "_" + yyyy_MM_dd + "_" + process name +
     * extension, all from LogUtils' config, so each process gets one file per day. The first ten
     * characters of the timestamp form the date in the name, and the text after the space is the
     * time that starts each entry. An entry reads time, the priority letter from T at index
     * priority minus V (DEBUG 3 gives index 1, 'D'), "/", tag, caller location and the full
     * message.
     */
    static class LogFile {

        private static final long ONE_DAY_MILLIS = 86400000L;

        /**
         * 将log输出到文件
         * @param type
         * @param tag
         * @param msg
         */
        private static void print2File(int type, String tag, String msg) {

            //现在日期时间
            String nowDateTime = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss.SSS ", Locale.getDefault()).format(new Date());
            //日期
            String nowDate = nowDateTime.substring(0, 10);
            //时间
            String nowTime = nowDateTime.substring(11);
            //log文件路径
            String logFileName = LogUtils.getConfig().getDir() + LogUtils.getConfig().getFilePrefix()
                    + "_" + nowDate + "_" + LogUtils.getConfig().getProcessName() + LogUtils.getConfig().getFileExtension();
            //今天的生成log文件
            if (createOrExistsFile(logFileName, nowDate)) {
                //核心消息:时间+类型+tag+日志所在线程类+日志所在类的某行+日志内容
                String content = nowTime + T[type - V] + "/" + tag
                        + getFunctionName() + msg + LINE_SEP;
                //输出到文件
                input2File(logFileName, content);
            } else {
                // The entry is dropped and the error goes straight to logcat, not back through
                // print.
                Log.e("LogUtils", "create " + logFileName + " failed!");
            }
        }

        /**
         * 文件创建
         *
         * @param filePath
         * @param nowDate
         * @return
         */
        private static boolean createOrExistsFile(String filePath, String nowDate) {
            File file = new File(filePath);
            // An existing path counts as success only if it is a regular file; a directory with
            // that name makes this return false, so the entry is not written.
            if (file.exists()) return file.isFile();
            if (!FileUtils.createOrExistsDir(file.getParentFile())) return false;
            // Expired files are purged only here, when a new day's file is about to be created,
            // not on every write.
            try {

                //删除到期的log文件
                deleteDueLogs(filePath, nowDate);

                boolean isCreate = file.createNewFile();
                //创建文件，并且输出head
                if (isCreate) {
                    // The header is written only when this call created the file; if createNewFile
                    // returns false, this entry is reported as not created.
                    printDeviceInfo(filePath, nowDate);
                }

                return isCreate;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * 删除到期的log文件
         * @param filePath
         * @param nowTime
         */
        private static void deleteDueLogs(final String filePath, final String nowTime) {
            // A save-day count of zero or less turns purging off.
            if (LogUtils.getConfig().getSaveDays() <= 0) return;
            final File file = new File(filePath);
            // Only names matching the prefix-plus-date pattern are considered, so other files in
            // the directory are left alone.
            File[] files = file.getParentFile().listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return isMatchLogFileName(name);
                }
            });
            if (files == null || files.length <= 0) return;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd", Locale.getDefault());
            ExecutorService executor = Executors.newSingleThreadExecutor();
            try {
                // Today and each file's date are parsed from yyyy_MM_dd strings and compared. With
                // saveDays 3, a file dated three days back differs by 3 × 86400000 ms, meets the
                // threshold and is deleted, while one dated two days back is kept.
                long nowTimeInMillis = sdf.parse(nowTime).getTime();
                for (final File aFile : files) {
                    String name = aFile.getName();
                    name.length();
                    String logDay = findDate(name);
                    long logTimeInMillis = sdf.parse(logDay).getTime();
                    if (nowTimeInMillis - logTimeInMillis >= LogUtils.getConfig().getSaveDays() * ONE_DAY_MILLIS) {
                        // Deletions run on a single background thread so the logging call does not
                        // wait for them.
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (!aFile.delete()) {
                                    Log.e("LogUtils", "delete " + aFile + " failed!");
                                }
                            }
                        });
                    }
                }
            } catch (ParseException e) {
                // A date that fails to parse ends the loop; deletions already queued still run.
                e.printStackTrace();
            } finally {
                // shutdown lets queued deletions finish while accepting no new tasks.
                executor.shutdown();
            }
        }

        /**
         * 确定文件名是否为log文件名
         * @param name
         * @return
         */
        private static boolean isMatchLogFileName(String name) {
            // The name must start with the configured prefix, followed by _yyyy_MM_dd_ in digits.
            return name.matches("^" + LogUtils.getConfig().getFilePrefix() + "_[0-9]{4}_[0-9]{2}_[0-9]{2}_.*$");
        }

        /**
         * 从文件名中取出日期，找不到时返回空串
         * @param str
         * @return
         */
        private static String findDate(String str) {
            // Takes the first four-digit, two-digit, two-digit group joined by underscores.
            Pattern pattern = Pattern.compile("[0-9]{4}_[0-9]{2}_[0-9]{2}");
            Matcher matcher = pattern.matcher(str);
            if (matcher.find()) {
                return matcher.group();
            }
            return "";
        }

        /**
         * 文件头部信息输出
         * @param filePath
         * @param nowDate
         */
        private static void printDeviceInfo(String filePath, String nowDate) {
            String versionName = AppUtils.getAppVersionName();
            int versionCode = AppUtils.getAppVersionCode();
            // The header records the date, device maker and model, Android release and SDK level,
            // and app version name and code.
            String head = "************* Log Head ****************\n" +
                    "Date of Log        : " + nowDate + "\n" +
                    "Device Manufacturer: " + Build.MANUFACTURER + "\n" +
                    "Device Model       : " + Build.MODEL + "\n" +
                    "Android Version    : " + Build.VERSION.RELEASE + "\n" +
                    "Android SDK        : " + Build.VERSION.SDK_INT + "\n" +
                    "App VersionName    : " + versionName + "\n" +
                    "App VersionCode    : " + versionCode + "\n" +
                    "************* Log Head ****************\n\n";
            input2File(filePath, head);
        }

        /**
         * 写到文件
         * @param filePath
         * @param input
         */
        private static void input2File(String filePath, String input) {
            // The true flag appends rather than overwrites.
            FileIOUtils.writeFileFromString(filePath, input, true);
        }
    }

    /**
     * Receives the priority, tag and full untruncated message for every print call while set,
     * regardless of switch and level.
     */
    public interface LogReportCallback{
        void printLog(int priority, String tag, String msg);
    }
}
