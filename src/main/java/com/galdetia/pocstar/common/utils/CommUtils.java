package com.galdetia.pocstar.common.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.databinding.LayoutCommonTitleBinding;
import com.galdetia.pocstar.db.DbManager;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.ixlanex.slclient.Types;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * App-wide helpers of the UI: title bar, logout and exit, camera count, message lists of the
 * small screens, debug copies of the database and SDK config.
 */
public class CommUtils {

    private static final String TAG = "LOG_TAG_COMM";

    /**
     * Setting: whether the app starts by itself after the device boots (default on).
     */
    public static final String KEY_AUTO_BOOT = "auto_boot";

    /**
     * Broadcast of the small main screens when back may not return to the launcher: the device
     * launcher decides what back does. Extras: {@value #EXTRA_BACK_FROM} = class of the screen.
     */
    public static final String ACTION_SMALL_MAIN_BACK = "com.galdetia.pocstar.action.SMALL_MAIN_BACK";
    public static final String EXTRA_BACK_FROM = "from";

    /**
     * Most recent voice messages shown on the small record screen.
     */
    public static final int RECORD_LIST_SIZE = 10;
    /**
     * Most missed-call messages shown on the small missed-call screen.
     */
    public static final int MISS_CALL_LIST_SIZE = 50;

    /**
     * Cached Android stream type of the SDK playback ("dsp"/"play_stream"); negative until
     * AudioChannelManager works it out.
     */
    public static int localStreamType = -1;

    /**
     * True once the user asked to log out (settings, login mode switch); the home screens then
     * tear the session down when they close.
     */
    public static boolean isLoginOutByUser = false;

    private CommUtils() {
    }

    /**
     * Binds the shared title bar included as {@code rlTitle}: sets the title text and makes the
     * back arrow close the activity.
     */
    public static LayoutCommonTitleBinding initCommTitle(final Activity activity, RelativeLayout rlTitle, @StringRes int title) {
        LayoutCommonTitleBinding binding = LayoutCommonTitleBinding.bind(rlTitle);
        binding.tvTitle.setText(title);
        binding.imgBack.setOnClickListener(v -> activity.finish());
        return binding;
    }

    /**
     * Number of cameras of the device.
     */
    public static int cameraNumbers() {
        try {
            CameraManager manager = (CameraManager) BaseApplication.context().getSystemService(Context.CAMERA_SERVICE);
            if (manager != null) {
                return manager.getCameraIdList().length;
            }
        } catch (Exception e) {
            LogManger.print(Log.WARN, TAG, "camera list: " + e.getMessage());
        }
        try {
            return Camera.getNumberOfCameras();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Ends the SDK session (the SDK will not log in again by itself until the next login). Where
     * to go next is up to the caller.
     */
    public static void loginOut() {
        LogManger.print(Log.INFO, "LOG_TAG_LOGIN", "loginOut byUser=" + isLoginOutByUser);
        LoginWrapper.instance().logout();
    }

    /**
     * Closes every activity and ends the process.
     */
    public static void exitApp() {
        LogManger.print(Log.INFO, TAG, "exitApp");
        ActivityUtils.finishAllActivities();
        Process.killProcess(Process.myPid());
    }

    /**
     * Stops every running service of the app (SDK, floating PTT button, log upload, ...).
     */
    public static void stopAllAppService() {
        Context context = BaseApplication.context();
        Set<String> services = ServiceUtils.getAllRunningServices();
        for (String name : services) {
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(context, name));
                boolean stopped = context.stopService(intent);
                LogManger.print(Log.INFO, TAG, "stop service " + name + " -> " + stopped);
            } catch (Exception e) {
                LogManger.print(Log.WARN, TAG, "stop service " + name + ": " + e.getMessage());
            }
        }
    }

    /**
     * Back on a small main screen when returning to the launcher is not allowed: tells the
     * device launcher by broadcast (see {@link #ACTION_SMALL_MAIN_BACK}).
     */
    public static void smallMainBackSendBroadcast(Activity activity) {
        Intent intent = new Intent(ACTION_SMALL_MAIN_BACK);
        intent.putExtra(EXTRA_BACK_FROM, activity == null ? "" : activity.getClass().getName());
        LogManger.print(Log.INFO, TAG, "small main back broadcast from " + intent.getStringExtra(EXTRA_BACK_FROM));
        BaseApplication.context().sendBroadcast(intent);
    }

    /**
     * Copies the app's databases to the app folder on external storage (db_backup).
     */
    public static void copyDBToSDCard() {
        Context context = BaseApplication.context();
        File dbDir = context.getDatabasePath(DbManager.instance().getDatabaseName()).getParentFile();
        File target = context.getExternalFilesDir("db_backup");
        int count = copyDir(dbDir, target);
        LogManger.print(Log.INFO, TAG, "copied " + count + " database files to " + (target == null ? "-" : target.getAbsolutePath()));
    }

    /**
     * Copies the SDK config files (the .json files of the app's files folder, or the shipped
     * config.json when none was written yet) to the app folder on external storage (sl_config).
     */
    public static void copySlConfigToSdcard() {
        Context context = BaseApplication.context();
        File target = context.getExternalFilesDir("sl_config");
        if (target == null) {
            LogManger.print(Log.WARN, TAG, "no external storage for the config copy");
            return;
        }
        int count = 0;
        File[] files = context.getFilesDir().listFiles((dir, name) -> name.endsWith(".json"));
        if (files != null) {
            for (File file : files) {
                if (copyFile(file, new File(target, file.getName()))) {
                    count++;
                }
            }
        }
        if (count == 0) {
            String json = AssetUtils.readAsset(AssetsInputUtils.CONFIG_FILE);
            if (!json.isEmpty() && com.blankj.utilcode.util.FileIOUtils.writeFileFromString(
                    new File(target, AssetsInputUtils.CONFIG_FILE), json)) {
                count++;
            }
        }
        LogManger.print(Log.INFO, TAG, "copied " + count + " config files to " + target.getAbsolutePath());
    }

    private static int copyDir(File from, File to) {
        if (from == null || to == null || !from.isDirectory()) {
            return 0;
        }
        File[] files = from.listFiles();
        if (files == null) {
            return 0;
        }
        int count = 0;
        for (File file : files) {
            if (file.isFile() && copyFile(file, new File(to, file.getName()))) {
                count++;
            }
        }
        return count;
    }

    private static boolean copyFile(File from, File to) {
        File parent = to.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            LogManger.print(Log.WARN, TAG, "copy " + from + ": " + e.getMessage());
            return false;
        }
    }

    /**
     * Members for the given uids (of a call record). A uid outside the current group gets a member
     * built from the user directory; uids nobody knows are skipped.
     */
    public static ArrayList<Types.Member> generateMembers(List<Long> uids) {
        ArrayList<Types.Member> members = new ArrayList<>();
        if (uids == null) {
            return members;
        }
        for (Long uid : uids) {
            if (uid == null) {
                continue;
            }
            Types.Member member = MemberWrapper.instance().getMemberByUserId(uid);
            if (member == null) {
                Types.User user = AccountWrapper.instance().getUser(uid);
                if (user != null) {
                    member = new Types.Member();
                    member.user = user;
                    member.audio_enabled = user.audio_enabled;
                }
            }
            if (member != null) {
                members.add(member);
            }
        }
        return members;
    }

    /**
     * Missed-call messages, newest first.
     */
    public static List<MsgEntity> getMissCallList() {
        return new ArrayList<>(DbManager.instance().queryLatestMsgList(MsgModeEnum.MISCALL, MISS_CALL_LIST_SIZE));
    }

    /**
     * The latest voice messages, newest first.
     */
    public static List<MsgEntity> getRecordList() {
        return new ArrayList<>(DbManager.instance().queryLatestMsgList(null, RECORD_LIST_SIZE, MsgTypeEnum.AUDIO));
    }

    /**
     * Opens the system settings app.
     */
    public static Intent getSystemSetting() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static boolean isAutoBoot() {
        return SPStaticUtils.getBoolean(KEY_AUTO_BOOT, true);
    }

    public static void setAutoBoot(boolean autoBoot) {
        SPStaticUtils.put(KEY_AUTO_BOOT, autoBoot);
    }
}
