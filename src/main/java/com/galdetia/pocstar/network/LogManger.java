/*
 * Sends log messages to logcat, to a daily file and to an optional report callback. Every print
 * overload funnels into print(type, tag, msg). When the switch is on and type is at or above
 * level, the message is shortened for logcat, suffixed with the caller's location found by
 * scanning the stack, and appended in full to the file through LogFile. The callback receives
 * every message no matter what the switch or level say. LogFile builds the path from LogUtils
 * config, creates the day's file with a device header on first write, and queues deletion of
 * expired files on one background thread.
 */
package com.galdetia.pocstar.network;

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

public class LogManger
{
    /**
     * These values equal android.util.Log's VERBOSE to ASSERT priorities, so they can go straight
     * to Log.println, and LogFile indexes LEVEL_CHARS with type - 2.
     */
    public static final int V = 2;
    public static final int D = 3;
    public static final int I = 4;
    public static final int W = 5;
    public static final int E = 6;
    public static final int A = 7;

    public static final String LOG_TAG_COMM = "LOG_TAG_COMM";
    public static final String LOG_TAG_HTTP = "LOG_TAG_HTTP";

    /**
     * Shared static state. It defaults to logging everything, with no callback until
     * initLogManager sets one.
     */
    private static boolean logSwitch = true;//日志开关
    private static int level = V;//Log等级
    private static LogReportCallback callback = null;

    /**
     * 外部接口
     *
     * @param defaultToggle 开关
     */
    public static void initLogManager(boolean defaultToggle, int defaultLevel, LogReportCallback cb)
    {
        // All three settings are replaced together, so passing a null cb turns reporting off.
        logSwitch = defaultToggle;
        level = defaultLevel;
        callback = cb;
    }

    //开关
    public static void toggle(boolean b)
    {
        logSwitch = b;
    }

    //log等级
    public static void setLevel(int _level)
    {
        level = _level;
    }

    /**
     * LOG_TAG_COMM
     */
    public static void print(String msg)
    {
        print(LOG_TAG_COMM, msg);
    }

    /**
     * Debug 模式
     */
    public static void print(String tag, String msg)
    {
        // Defaults to D (3). With level set to I (4), these messages skip logcat and the file but
        // still reach the callback.
        print(D, tag, msg);
    }

    /**
     * LOG_TAG_COMM
     */
    public static void print(int type, String msg)
    {
        print(type, LOG_TAG_COMM, msg);
    }

    /**
     * 按指定等级输出；回调不受开关与等级限制
     */
    public static void print(int type, String tag, String msg)
    {
        if (logSwitch && type >= level)
        {
            String out = msg;
            // Only the logcat copy is cut at 3072 chars; the file and the callback get the full
            // msg. A 5000-char message shows its first 3072 chars plus the marker line.
            if (msg.length() > 3072)
            {
                out = msg.substring(0, 3072) + "\n---Intercepted as too long---";
            }

            // getFunctionName can return null, which then appears as the text "null" after the
            // newline.
            Log.println(type, tag, out + "\n" + getFunctionName());
            // The file write runs synchronously on the calling thread; only old-log deletion is
            // handed to the executor.
            LogFile.print2File(type, tag, msg);
        }
        // The field is read once into a local, so a concurrent initLogManager cannot swap it
        // between the null check and the call.
        LogReportCallback cb = callback;
        if (cb != null)
        {
            cb.printLog(type, tag, msg);
        }
    }

    /**
     * 获取当前方法名
     */
    private static String getFunctionName()
    {
        // Walks the stack from the top. It skips native frames, Thread.getStackTrace, and every
        // frame of LogManger or the nested LogFile, whose name differs and so needs its own check.
        // The first frame left is the code that called print.
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();

        if (sts == null)
        {
            return null;
        }

        for (StackTraceElement st : sts)
        {
            if (st.isNativeMethod())
            {
                continue;
            }
            if (st.getClassName().equals(Thread.class.getName()))
            {
                continue;
            }
            if (st.getClassName().equals(LogManger.class.getName()))
            {
                continue;
            }
            if (st.getClassName().equals(LogFile.class.getName()))
            {
                continue;
            }

            return "[ Thread:" + Thread.currentThread().getName() + ", at " + st.getClassName() + "." + st.getMethodName() + "(" + st.getFileName() + ":" + st.getLineNumber() + ") ]";
        }

        return null;
    }

    /**
     * 写入文件
     *
     */
    static class LogFile
    {
        /**
         * Indexed by type - 2, so V (2) maps to 'V' and A (7) maps to 'A'. A type outside 2..7
         * throws ArrayIndexOutOfBoundsException when the line is built.
         */
        private static final char[] LEVEL_CHARS = {'V', 'D', 'I', 'W', 'E', 'A'};// V Verbose / D Debug / I Info / W Warn / E Error / A Assert
        /**
         * In the formatted text, chars 0–9 are the yyyy_MM_dd date, char 10 is a space, and char
         * 11 onward is the time with a trailing space.
         */
        private static final String TAG_FORMAT = "yyyy_MM_dd HH:mm:ss.SSS ";
        private static final String HEAD_FORMAT = "yyyy_MM_dd";
        private static final String FILE_SEP = System.getProperty("file.separator");
        private static final String LINE_SEP = System.getProperty("line.separator");
        /**
         * A single thread runs queued deletions one at a time, away from the logging caller.
         */
        private static final ExecutorService DELETE_EXECUTOR = Executors.newSingleThreadExecutor();

        private static void print2File(int type, String tag, String msg)
        {
            // A new SimpleDateFormat is made per call because SimpleDateFormat instances are not
            // thread-safe.
            String dateTime = new SimpleDateFormat(TAG_FORMAT, Locale.getDefault()).format(new Date());
            String date = dateTime.substring(0, 10);
            String time = dateTime.substring(11);
            // today's file path is: dir/filePrefix_date_processName + fileExtension
            String filePath = LogUtils.getConfig().getDir() + LogUtils.getConfig().getFilePrefix()
                    + "_" + date + "_" + LogUtils.getConfig().getProcessName() + LogUtils.getConfig().getFileExtension();
            // If the file cannot be created, the failure goes to logcat and this message is not
            // written to disk.
            if (!createOrExistsFile(filePath, date)) {
                Log.e("LogUtils", "create " + filePath + " failed!");
                return;
            }
            // Each line is the time, the level letter, "/", the tag, the caller location and then
            // the full message, with no separator between the tag and the location.
            String content = time + LEVEL_CHARS[type - 2] + "/" + tag + getFunctionName() + msg + LINE_SEP;
            input2File(filePath, content);
        }

        private static boolean createOrExistsFile(final String filePath, final String date) {
            File file = new File(filePath);
            // An existing path counts only if it is a regular file; a directory with that name
            // stops all writes.
            if (file.exists()) return file.isFile();
            if (!FileUtils.createOrExistsDir(file.getParentFile())) return false;
            try {
                // Pruning runs only when the day's file is being created, so it happens at most
                // once per new file.
                deleteDueLogs(filePath, date);
                boolean isCreate = file.createNewFile();
                // The device header is written only when this call actually created the file.
                if (isCreate) printDeviceInfo(filePath, date);
                return isCreate;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        private static void deleteDueLogs(final String filePath, final String date) {
            // A saveDays of zero or less keeps every old log.
            if (LogUtils.getConfig().getSaveDays() <= 0) return;
            File file = new File(filePath);
            File parentFile = file.getParentFile();
            // Only names of the form prefix_yyyy_MM_dd_… are considered, so unrelated files in the
            // directory are never deleted.
            File[] files = parentFile.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return isMatchLogFileName(name);
                }
            });
            if (files == null || files.length <= 0) return;
            final SimpleDateFormat sdf = new SimpleDateFormat(HEAD_FORMAT, Locale.getDefault());
            try {
                // The cutoff is the start of today minus saveDays × 86400000 ms. With saveDays 3,
                // a file dated three days ago equals the cutoff and is deleted, which leaves today
                // plus the two days before it.
                long dueMillis = sdf.parse(date).getTime() -  LogUtils.getConfig().getSaveDays() * 86400000L;
                for (final File aFile : files) {
                    String name = aFile.getName();
                    int l = name.length();
                    String dateCopy = findDate(name);
                    // Names passed the filter, so findDate finds their date. A ParseException
                    // still ends the loop, and the remaining files are skipped.
                    if (sdf.parse(dateCopy).getTime() <= dueMillis) {
                        // delete
                        DELETE_EXECUTOR.execute(new Runnable() {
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
                e.printStackTrace();
            }
        }

        private static boolean isMatchLogFileName(String name) {
            String regex = "^" + LogUtils.getConfig().getFilePrefix() + "_[0-9]{4}_[0-9]{2}_[0-9]{2}_.*$";
            return name.matches(regex);
        }

        private static String findDate(String str) {
            // Returns the first yyyy_MM_dd-shaped run in the name, or "" when there is none.
            Pattern pattern = Pattern.compile("[0-9]{4}_[0-9]{2}_[0-9]{2}");
            Matcher matcher = pattern.matcher(str);
            if (matcher.find()) {
                return matcher.group();
            }
            return "";
        }

        private static void printDeviceInfo(String filePath, String date) {
            String versionName = AppUtils.getAppVersionName();
            int versionCode = AppUtils.getAppVersionCode();
            String osVersion = Build.VERSION.RELEASE;
            int sdkVersion = Build.VERSION.SDK_INT;
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            // This header opens each newly created daily file, ahead of any log lines.
            String head = "************* Log Head ****************" +
                    "\nDate of Log        : " + date +
                    "\nDevice Manufacturer: " + manufacturer +
                    "\nDevice Model       : " + model +
                    "\nAndroid Version    : " + osVersion +
                    "\nAndroid SDK        : " + sdkVersion +
                    "\nApp VersionName    : " + versionName +
                    "\nApp VersionCode    : " + versionCode +
                    "\n************* Log Head ****************\n\n";
            input2File(filePath, head);
        }

        private static void input2File(final String filePath, final String content) {
            // The true flag appends, so the header and all later lines accumulate in the same
            // daily file.
            FileIOUtils.writeFileFromString(filePath, content, true);
        }
    }

    /**
     * Called on the logging thread for every print call, including messages that the switch or
     * level filtered out.
     */
    public interface LogReportCallback {
        void printLog(int type, String tag, String msg);
    }
}
