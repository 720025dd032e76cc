package com.galdetia.pocstar.common.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.entity.ServerPlatform;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;
import com.galdetia.pocstar.common.biz.manager.SwiftPlatformManager;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ServiceAvailableWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.galdetia.pocstar.network.ServerOption;
import com.ixlanex.slclient.SLPocService;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * Business helpers shared by the screens: speaker names, group watching and joining, the role
 * text and the text blocks of the debug screen.
 */
public class BizUtil {

    private static final String TAG = "LOG_TAG_GROUP";

    private BizUtil() {
    }

    // ----- speaking -----

    /**
     * Name to show for the current speaker: "" while nobody speaks, the "me" text while I speak,
     * else the speaker's name.
     */
    public static String speakerName(SpeakingStatusWrapper.SpeakingStatusEntity entity) {
        if (entity == null || entity.idle) {
            return "";
        }
        if (entity.meSpeaking) {
            return BaseApplication.context().getString(R.string.my);
        }
        return entity.speakingName == null ? "" : entity.speakingName;
    }

    /**
     * The SDK event as JSON text for the logs.
     */
    public static String convertSLEventJson(SlEvent event) {
        return event == null ? "null" : event.toJSON();
    }

    /**
     * Shows the "audio shielded" icon while my audio is turned off by the dispatcher.
     */
    public static void ivIntercomShieldingStatus(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        imageView.setVisibility(MemberWrapper.instance().isMeAudioDisable() ? View.VISIBLE : View.GONE);
    }

    // ----- groups -----

    /**
     * Starts watching a group that is not watched, stops watching one that is. Area groups are
     * always watched and stay so.
     */
    public static void watchGroupOrCancel(Types.Group group) {
        if (group == null) {
            return;
        }
        GroupWrapper groups = GroupWrapper.instance();
        boolean watched = groups.isWatched(group.gid);
        if (watched && groups.isAreaGroup(group)) {
            LogManger.print(Log.INFO, TAG, "area group stays watched: " + group.gid);
            return;
        }
        boolean ok = groups.watchGroup(group.gid, !watched);
        LogManger.print(Log.INFO, TAG, (watched ? "unwatch " : "watch ") + group.gid + " -> " + ok);
    }

    /**
     * Watches every group when at least one is not watched yet; otherwise stops watching all of
     * them (except area groups and the current group).
     */
    public static void watchAllGroupOrCancel() {
        GroupWrapper groups = GroupWrapper.instance();
        List<Types.Group> list = groups.getGroupList();
        if (list == null || list.isEmpty()) {
            return;
        }
        long current = groups.getCurrentGroupGid();
        boolean allWatched = true;
        for (Types.Group group : list) {
            if (group.gid != current && !groups.isWatched(group.gid)) {
                allWatched = false;
                break;
            }
        }
        for (Types.Group group : list) {
            if (group.gid == current) {
                continue;
            }
            if (allWatched) {
                if (!groups.isAreaGroup(group)) {
                    groups.watchGroup(group.gid, false);
                }
            } else if (!groups.isWatched(group.gid)) {
                groups.watchGroup(group.gid, true);
            }
        }
        LogManger.print(Log.INFO, TAG, allWatched ? "unwatch all groups" : "watch all groups");
    }

    /**
     * Joins the group and closes the group screen. Without network, or while my audio is turned
     * off, a toast explains why nothing happens; the current group only closes the screen.
     */
    public static void joinGroup(Types.Group group, Activity activity) {
        if (group == null) {
            return;
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_err);
            return;
        }
        if (MemberWrapper.instance().isMeAudioDisable()) {
            ToastUtils.showShort(R.string.close_no_group);
            return;
        }
        if (GroupWrapper.instance().isCurrentGroup(group)) {
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        boolean sent = GroupWrapper.instance().joinGroup(group.gid);
        LogManger.print(Log.INFO, TAG, "join group " + group.gid + " sent=" + sent);
        if (!sent) {
            ToastUtils.showShort(R.string.network_err);
            return;
        }
        if (activity != null) {
            activity.finish();
        }
    }

    // ----- account -----

    /**
     * Role of the logged-in user: "Dispatcher" or "Member" ("" when not logged in).
     */
    public static String getRole() {
        Types.User me = AccountWrapper.instance().getMyself();
        if (me == null) {
            return "";
        }
        return me.role == 3 ? "Dispatcher" : "Member";
    }

    /**
     * Puts the text into the field with the cursor at its end.
     */
    public static void setEditTextValueAndSelection(EditText editText, String value) {
        if (editText == null) {
            return;
        }
        String text = value == null ? "" : value;
        editText.setText(text);
        editText.setSelection(editText.getText().length());
    }

    // ----- debug screen -----

    private static String line(String name, Object value) {
        return name + ": " + value + "\n";
    }

    /**
     * SDK service state and login.
     */
    public static String debugServiceInfo() {
        return "[Service]\n"
                + line("SDK running", ServiceUtils.isServiceRunning(SLPocService.class))
                + line("logged in", AccountWrapper.instance().isLogined(false))
                + line("login mode", LoginWrapper.instance().getLoginMode())
                + line("auto login", LoginWrapper.instance().isAutoLogin());
    }

    /**
     * Server addresses in use.
     */
    public static String debugServiceNodeInfo() {
        ServerOption option = ServerOption.load();
        return "[Servers]\n" + option + "\n";
    }

    /**
     * App version and the upgrade server.
     */
    public static String debugUpgradeInfo() {
        ServerOption option = ServerOption.load();
        return "[Upgrade]\n"
                + line("package", AppUtils.getPackageName(BaseApplication.context()))
                + line("version", AppUtils.getVersionName())
                + line("upgrade server", option.upgrade);
    }

    /**
     * Handset model, SIM codes and network.
     */
    public static String debugPhoneInfo() {
        String[] imei = DeviceUtils.instance().getSerialNumber();
        String[] iccid = DeviceUtils.instance().getIccid();
        return "[Phone]\n"
                + line("model", android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL)
                + line("android", android.os.Build.VERSION.RELEASE + " (" + android.os.Build.VERSION.SDK_INT + ")")
                + line("IMEI", TextUtils.join(" / ", imei))
                + line("ICCID", TextUtils.join(" / ", iccid))
                + line("SIM", SimCardUtils.hasSIMCard())
                + line("network", SmallCommUtils.getNetworkType());
    }

    /**
     * Audio route and playback stream.
     */
    public static String debugAudioConfigInfo() {
        return "[Audio]\n"
                + line("play stream", RWWrapper.getDspPlayStream())
                + line("local stream type", AudioChannelManager.getLocalVolumeType())
                + line("audio channel", SPStaticUtils.getInt("AUDIO_CHANNEL", -1))
                + line("full duplex", RWWrapper.isFullDuplex());
    }

    /**
     * Location source settings.
     */
    public static String debugLocationInfo() {
        return "[Location]\n"
                + line("type", RWWrapper.getLocationTypeStr())
                + line("coordinates", RWWrapper.locateCoor());
    }

    /**
     * Logged-in user and current group.
     */
    public static String debugUserInfo() {
        AccountWrapper account = AccountWrapper.instance();
        return "[User]\n"
                + line("account", account.getAccount())
                + line("uid", account.getMyselfUid())
                + line("name", account.getMyselfName())
                + line("role", getRole())
                + line("group", GroupWrapper.instance().getCurrentGroupName(false) + " (" + GroupWrapper.instance().getCurrentGroupGid() + ")");
    }

    /**
     * Service switches set by the operation platform.
     */
    public static String debugOperationPlatform() {
        ServiceAvailableWrapper service = ServiceAvailableWrapper.instance();
        return line("multi media messages", service.multiMsgServiceEnable)
                + line("contacts", service.isContactModuleEnable())
                + line("call invite reminder", service.isCallInviteReminder())
                + line("single call without invite", service.isSingleCallModeNoInvite())
                + line("single call full duplex", service.isSingleCallFullDuplexEnable())
                + line("SOS", SOSWrapper.instance().sosServiceEnable)
                + line("man down", SOSWrapper.instance().manDownServiceEnable);
    }

    /**
     * Current platform and the platforms to choose from.
     */
    public static String debugPlatformInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append(line("platform switch", ConfigWrapper.isPlatformEnable()));
        sb.append(line("current", SwiftPlatformManager.instance().getCurrentPlatformName()));
        List<ServerPlatform> platforms = ConfigWrapper.getPlatformServerList();
        if (platforms != null) {
            for (ServerPlatform platform : platforms) {
                sb.append("- ").append(platform.getName()).append('\n');
            }
        }
        return sb.toString();
    }
}
