/*
 * Full-screen prompt for an app update, described by the VersionUpgradeBean.Data passed in the
 * "data" extra. The user first sees a tip panel. Confirming swaps it for a progress panel and
 * starts UpgradeWrapper.download, whose listener updates progress and on success calls upgradeApp
 * to launch the system package installer. On Android 8 and later without install permission, it
 * opens the unknown-sources settings screen and retries in onActivityResult using the saved
 * filePath. The back key is swallowed, so close and cancel, which are hidden for forced updates,
 * are the only ways out of the tip.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.core.content.FileProvider;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.response.VersionUpgradeBean;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmTitleDialog;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.BusyWrapper;
import com.galdetia.pocstar.common.biz.wrapper.UpgradeWrapper;
import com.galdetia.pocstar.common.contract.UpgradeContract;
import com.galdetia.pocstar.common.presenter.UpgradePresenter;
import com.galdetia.pocstar.common.utils.AppUtils;
import com.galdetia.pocstar.large.databinding.LargeActivityUpgradeBinding;

import java.io.File;
import java.util.List;

public class UpgradeActivity extends PocBaseActivity<UpgradePresenter, LargeActivityUpgradeBinding> implements UpgradeContract.View {

    private String reminder = "";
    /**
     * Request code for the unknown-sources settings screen, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_UNKNOWN_APP = 1;
    private Animation rotate;
    private String version = "";
    private VersionUpgradeBean.Data versionData;
    /**
     * Set by the download callback so onActivityResult can retry the install after the permission
     * screen.
     */
    private String filePath;

    @Override
    public LargeActivityUpgradeBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityUpgradeBinding.inflate(inflater);
    }

    @Override
    public UpgradePresenter createPresenter() {
        return new UpgradePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before any content is added to the window, so both window
        // calls run before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    /**
     * Carries the data as a Parcelable extra under "data", the key initView reads back.
     */
    public static Intent getUpgradeIntent(VersionUpgradeBean.Data data) {
        Intent intent = new Intent(BaseApplication.context(), UpgradeActivity.class);
        intent.putExtra("data", data);
        return intent;
    }

    @Override
    public void initView() {
        versionData = getIntent().getParcelableExtra("data");

        // Without the extra, the screen closes at once, and the return keeps the code below from
        // dereferencing null.
        if (versionData == null) {
            finish();
            LogManger.print("LOG_TAG_UPGRADE", "need extra 'data' ");
            return;
        }
        // Both panels start hidden; the tip is shown just below, and the progress panel stays
        // hidden until Confirm.
        viewBinding.rlUpdata.setVisibility(View.GONE);
        viewBinding.rlTip.setVisibility(View.GONE);

        rotate = AnimationUtils.loadAnimation(this, R.anim.updata_spinner);
        // A linear interpolator gives the spinner a constant speed.
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);

        viewBinding.rlTip.setVisibility(View.VISIBLE);
        version = AppUtils.getVersionName();
        viewBinding.tvOld.setText(version);
        viewBinding.tvNew.setText(versionData.getVersionNum());

        reminder = versionData.getReminder();

        // INVISIBLE keeps the details link's space in the layout when there is no reminder text.
        viewBinding.tvDec.setVisibility(TextUtils.isEmpty(reminder) ? View.INVISIBLE : View.VISIBLE);

        //强制更新，需要隐藏关闭，取消按钮
        if (versionData.isForceUpdate()) {
            viewBinding.ivClose.setVisibility(View.GONE);
            viewBinding.tvCancel.setVisibility(View.GONE);
        }

        viewBinding.ivClose.setOnClickListener(v -> finish());

        viewBinding.tvCancel.setOnClickListener(v -> finish());
        viewBinding.tvDec.setOnClickListener(v -> {
            reminder = versionData.getReminder();
            // The reminder dialog is built only when there is text to show.
            if (!TextUtils.isEmpty(reminder)) {
                CommonConfirmTitleDialog.build(UpgradeActivity.this)
                        .title(getString(R.string.updata_title))
                        .msg(reminder)
                        .msgColor(R.color.pocstar_color_text_content)
                        .hideCancel()
                        .hideConfirm();
            }
        });

        viewBinding.tvConfirm.setOnClickListener(v -> {
            // Swaps the tip panel for the progress panel before the download starts.
            viewBinding.rlUpdata.setVisibility(View.VISIBLE);
            viewBinding.rlTip.setVisibility(View.GONE);
            viewBinding.ivUpdate.setAnimation(rotate);

            BusyWrapper.active();
            UpgradeWrapper.download(versionData, listener);
        });
    }

    /**
     * Download callbacks; filePath, the spinner and the finish calls are shared with the install
     * flow below.
     */
    UpgradeWrapper.OnDownloadListener listener = new UpgradeWrapper.OnDownloadListener() {
        @Override
        public void onDownloadSuccess(String path) {
            BusyWrapper.active();

            if (rotate != null) {
                rotate.cancel();
            }
            // Saves the path before installing, in case upgradeApp has to go through the
            // permission screen.
            filePath = path;
            upgradeApp(path);
        }

        @Override
        public void onDownloading(int progress) {
            // Progress updates run on the main thread, whatever thread reports them, and are
            // skipped once the screen is finishing. For example, progress 42 shows "42%" and sets
            // the bar to 42.
            runOnUiThread(() -> {
                if (isFinishing()) {
                    return;
                }
                viewBinding.tvUpdate.setText(progress + "%");
                viewBinding.progressBar.setProgress(progress);
            });
        }

        @Override
        public void onDownloadFailed(String msg) {
            // On failure, the spinner stops and the screen closes with no message.
            if (rotate != null) {
                rotate.cancel();
            }

            //下载失败
            finish();
        }
    };

    @Override
    public void finish() {
        super.finish();
        // The fade transition applies to every finish call in this class, including the automatic
        // ones after installing or on failure.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the permission screen retries the install; the screen closes in
        // every case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_UNKNOWN_APP:
                    upgradeApp(filePath);
                    break;
            }
        }
        finish();
    }

    private void upgradeApp(String filePath) {
        File apkFile = new File(filePath);
        // If the file is missing, this returns without starting anything, and the screen stays
        // open.
        if (!apkFile.exists()) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // FLAG_ACTIVITY_NEW_TASK is set, so the installer starts in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // From Android 8 on, installing needs the per-app unknown-sources permission, which
        // canRequestPackageInstalls reports.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (haveInstallPermission) {
                // getUriForFile throws if no provider with this authority is declared, or if the
                // file lies outside that provider's configured paths.
                Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), AppUtils.getPackageName(this) + ".file_provider", apkFile);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 给目标应用一个临时授权
                // Querying first avoids ActivityNotFoundException when no app can handle the
                // intent; the screen finishes either way.
                List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, 0);
                if (resInfoList.size() > 0) {
                    startActivity(intent);
                }
                finish();
            } else {
                // Opens the permission page for this package and keeps the screen open; the result
                // comes back in onActivityResult under REQUEST_CODE_UNKNOWN_APP.
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent1 = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent1, REQUEST_CODE_UNKNOWN_APP);
            }
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), AppUtils.getPackageName(this) + ".file_provider", apkFile);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 给目标应用一个临时授权
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, 0);
            if (resInfoList.size() > 0) {
                startActivity(intent);
            }
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so back does nothing on this screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showToastById(int id) {

    }

}
