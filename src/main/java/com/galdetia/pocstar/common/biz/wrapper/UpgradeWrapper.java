/*
 * Checks the server for a newer app build and downloads it. requestVersionUpdate builds a signed
 * request from the package, version, account and device fields and reports the parsed answer
 * through ChangeVersionListener. download takes the Data from that answer, builds a signed
 * download URL, saves the file to external storage and then checks its MD5 against the server
 * value on a background thread. Progress, success and failure go to OnDownloadListener. When the
 * device has no network, both entry points only show a toast and never call their listener.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.response.VersionUpgradeBean;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.helper.IntentHelper;
import com.galdetia.pocstar.common.utils.AppUtils;
import com.galdetia.pocstar.common.utils.Md5Utils;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.callback.FileCallback;

import java.io.File;

public class UpgradeWrapper {

    /**
     * 请求版本升级
     */
    public static void requestVersionUpdate(ChangeVersionListener changeVersionlistener) {
        // Uses the current account as the client value; the boolean passed to getAccount is
        // forwarded as-is.
        requestVersionUpdate(changeVersionlistener, AccountWrapper.instance().getAccount(true));
    }

    /**
     * 请求版本升级
     */
    public static void requestVersionUpdate(ChangeVersionListener changeVersionlistener, String packClient) {
        String packName = packageName();
        String curVersion = currentVersion();
        String client = packClient;
        // The signature is the upper-cased Md5Utils.hash of labelled fields joined with no
        // separators, e.g. package "p", version "1.0" and client "u1" hash the text
        // "packNamepcurVersion1.0accountu1".
        String sign = Md5Utils.hash("packName" + packName + "curVersion" + curVersion + "account" + client).toUpperCase();
        String model = RWWrapper.getDeviceName();
        String imeiNo = RWWrapper.getDeviceModel();
        String devOS = RWWrapper.getDeviceProvider();
        String manufacturer = RWWrapper.getDeviceManufacturer();
        String deviceBrand = RWWrapper.getDeviceBrand();
        // On either ConfigWrapper screen variant, and only with a non-empty brand, the brand is
        // prefixed to the model. For example, brand "poc_global" (matched case-insensitively) with
        // model "X1" gives "GLOBAL_X1", and brand "ABC" gives "ABC_X1".
        if ((ConfigWrapper.instance().isScreenSmallXin() || ConfigWrapper.instance().isScreenXinDis())
                && ObjectUtils.isNotEmpty(deviceBrand)) {
            if (deviceBrand.equalsIgnoreCase("POC_GLOBAL")) {
                model = "GLOBAL_" + model;
            } else {
                model = deviceBrand + "_" + model;
            }
        }
        if (NetworkUtils.isConnected()) {
            try {
                HttpSdk.instance().upgradeApi().requestVersionUpdate(packName, curVersion, client, sign,
                        model, imeiNo, devOS, manufacturer, deviceBrand, new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    // A body that fails to parse, or a null bean, throws here and
                                    // is reported below as no new version.
                                    VersionUpgradeBean versionUpgradeBean = GsonUtils.fromJson(response.body(), VersionUpgradeBean.class);
                                    LogManger.print(Log.WARN, "LOG_TAG_UPGRADE", "app升级请求 " + versionUpgradeBean);
                                    if (changeVersionlistener != null) {
                                        // checkHasNew decides the flag; the Data is passed along
                                        // even when the flag is false.
                                        changeVersionlistener.haveNewVersion(versionUpgradeBean.checkHasNew(), versionUpgradeBean.getData());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogManger.print(Log.WARN, "LOG_TAG_UPGRADE", "app升级请求出错 " + e.getMessage());
                                    changeVersionlistener.haveNewVersion(false, null);
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                LogManger.print(Log.WARN, "LOG_TAG_UPGRADE", "app升级请求 " + "升级请求失败" + response.body());
                                // Request failures are reported the same way as "no new version",
                                // with null data.
                                changeVersionlistener.haveNewVersion(false, null);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                // Catches exceptions thrown while the request is being set up, before any callback
                // runs.
                changeVersionlistener.haveNewVersion(false, null);
                LogManger.print(Log.WARN, "LOG_TAG_UPGRADE", e.toString());
            }
        } else {
            ToastUtils.showShort(R.string.network_err);
        }
    }

    private static String packageName() {
        return AppUtils.getPackageName(BaseApplication.context());
    }

    private static String currentVersion() {
        return AppUtils.getVersionName();
    }

    /**
     * 下载安装包，结果通过 listener 回调
     */
    public static void download(VersionUpgradeBean.Data versionBean, final OnDownloadListener listener) {
        // A null Data means there is nothing to download. The listener hears this as a failure,
        // and no request is sent.
        if (versionBean == null) {
            if (listener != null) listener.onDownloadFailed("VersionBean is null");
            LogManger.print(Log.ERROR, "LOG_TAG_UPGRADE", "NoNewVersion");
            return;
        }
        // Relative path resolved by upgradeApi. The sign is the upper-cased Md5Utils.hash of
        // "fileId" plus the id, e.g. id 42 hashes "fileId42". The timestamp is milliseconds since
        // the epoch.
        StringBuilder urlSb = new StringBuilder("/appCenter/api/update/downLoadFile?");
        urlSb.append("fileId=").append(versionBean.getFileId())
                .append("&sign=").append(Md5Utils.hash("fileId" + versionBean.getFileId()).toUpperCase())
                .append("&timestamp=").append(System.currentTimeMillis());

        // Captured before the request so the checksum step can compare against it after the
        // download finishes.
        final String serveMd5 = versionBean.getMd5Hex();
        String saveFilePath;

        // Below Android 10 the file goes to the root of shared external storage. From Android 10
        // it goes to the first app-specific external files directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            saveFilePath = Environment.getExternalStorageDirectory().getPath();
        } else {
            saveFilePath = ContextCompat.getExternalFilesDirs(BaseApplication.context(), null)[0].getAbsolutePath();
        }

        String saveFileName;
        // Names the file after the version number, e.g. "3.1.0.apk", or "pocstar.apk" when the
        // version is empty or null.
        if (TextUtils.isEmpty(versionBean.getVersionNum())) {
            saveFileName = "pocstar.apk";
        } else {
            saveFileName = versionBean.getVersionNum() + ".apk";
        }
        LogManger.print(Log.DEBUG, "LOG_TAG_UPGRADE", "saveFilePath: " + saveFilePath);
        LogManger.print(Log.DEBUG, "LOG_TAG_UPGRADE", "saveFileName: " + saveFileName);

        if (NetworkUtils.isConnected()) {
            HttpSdk.instance().upgradeApi().download(urlSb.toString(), new FileCallback(saveFilePath, saveFileName) {
                @Override
                public void onSuccess(final File file) {
                    // 下载成功，后台计算md5
                    ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {

                        @Override
                        public Boolean doInBackground() {

                            // ObjectUtils.equals is null-safe, so a missing server MD5 simply
                            // fails the match. The package is then reported as damaged and no
                            // broadcast is sent.
                            if (!ObjectUtils.equals(Md5Utils.getFileMd5(file), serveMd5)) {
                                return false;
                            }
                            // 发送广播，通知程序下载成功
                            IntentHelper.sendBroadcast(getLargeBroad());
                            return true;
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            if (listener != null) {
                                if (result) {
                                    listener.onDownloadSuccess(file.getAbsolutePath());
                                } else {
                                    // A checksum mismatch is reported through the same failure
                                    // callback as a network failure, with a fixed message.
                                    LogManger.print(Log.WARN, "LOG_TAG_UPGRADE", "安装包下载有损!");
                                    listener.onDownloadFailed("安装包下载有损!");
                                }
                            }
                        }
                    });
                }

                @Override
                public void onProgress(int progress) {
                    //这里回调下载进度
                    super.onProgress(progress);
                    if (listener != null) {
                        listener.onDownloading(progress);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    LogManger.print(Log.WARN, "LOG_TAG_UPGRADE", "onFailure：" + "code: " + code + "message: " + msg);
                    if (listener != null) {
                        // Only the message is forwarded; the code is logged but not passed to the
                        // listener.
                        listener.onDownloadFailed(msg);
                    }
                }
            });
        } else {
            ToastUtils.showShort(R.string.network_err);
        }
    }


    /**
     * isNew comes from checkHasNew. data is null whenever the check could not be completed.
     */
    public interface ChangeVersionListener {
        void haveNewVersion(boolean isNew, VersionUpgradeBean.Data data);
    }

    /**
     * destFile is the absolute path of the downloaded and verified package. progress is passed
     * through unchanged from FileCallback.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess(String destFile);

        void onDownloading(int progress);

        void onDownloadFailed(String error);
    }


    /**
     * Builds the broadcast sent after a verified download: a fixed action with a fixed version
     * string under "result_apk_download".
     */
    private static Intent getLargeBroad() {
        Intent intent = new Intent();
        intent.setAction("com.ixlanex.upgrade.apk.download");
        String version = "2.0.0.1";
        intent.putExtra("result_apk_download", version);
        return intent;
    }

}
