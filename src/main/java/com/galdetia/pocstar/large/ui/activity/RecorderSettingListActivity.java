/*
 * Shows one section of a recorder settings screen (network, media or system), picked by an integer
 * passed through start(), and lets the user change stored recorder preferences. Each row opens an
 * Android settings screen, starts another activity, flips a boolean in RWWrapper, or opens a
 * single-choice dialog. The dialogs and the refresh methods share RWWrapper as their store. A
 * dialog checks the radio button that matches the stored value. Tapping a row writes the new
 * value, calls the matching refresh method to redraw that row's summary label, and cancels the
 * dialog. initView attaches the listeners and initData fills labels and checkboxes from the stored
 * values.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.contract.RecorderSettingListContract;
import com.galdetia.pocstar.common.presenter.RecorderSettingListPresenter;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.LedUtils;
import com.galdetia.pocstar.common.utils.SimCardUtils;
import com.galdetia.pocstar.common.utils.USBFlashDiskUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityRecorderSettinglistBinding;

public class RecorderSettingListActivity extends PocBaseActivity<RecorderSettingListPresenter, LargeActivityRecorderSettinglistBinding>
        implements RecorderSettingListContract.View {
    @Override
    public LargeActivityRecorderSettinglistBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityRecorderSettinglistBinding.inflate(inflater);
    }

    @Override
    public RecorderSettingListPresenter createPresenter() {
        return new RecorderSettingListPresenter(this);
    }

    /**
     * Starts this screen with the section code under the extra key "type", which initView reads
     * back with the same key, so the two strings must stay identical. Codes 1, 2 and 4 select
     * network, media and system. Any other code, such as 3, makes no section visible and leaves
     * the title unchanged.
     */
    public static void start(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ActivityUtils.startActivity(bundle, RecorderSettingListActivity.class);
    }

    @Override
    public void initView() {
        // -1 is returned when the screen is started without the extra, and it falls through the
        // switch like any unknown code.
        int intExtra = getIntent().getIntExtra("type", -1);
        switch (intExtra) {
            case 1:
                viewBinding.tvtitle.setText(R.string.recorder_settinghome_net);
                viewBinding.llnetsetting.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewBinding.tvtitle.setText(R.string.recorder_settinghome_media);
                viewBinding.llmediasetting.setVisibility(View.VISIBLE);
                break;
            case 4:
                viewBinding.tvtitle.setText(R.string.recorder_settinghome_system);
                viewBinding.llsystemsetting.setVisibility(View.VISIBLE);
                break;
        }
        viewBinding.ivback.setOnClickListener(view -> finish());
        // The USB flash disk row is made visible and clickable only on this device model. On other
        // devices it keeps its layout visibility and gets no listener.
        if (DeviceUtils.isVT980Q()) {
            viewBinding.llUSBFlashDisk.setVisibility(View.VISIBLE);
            viewBinding.llUSBFlashDisk.setOnClickListener(view -> {
                USBFlashDiskUtils.openUSBFlashDiskLink();
            });
        }
        // Listeners are attached to the rows of all three sections whatever section is visible, so
        // any row works once it is shown.
        viewBinding.llserver.setOnClickListener(view -> {
            ActivityUtils.startActivity(LoginConfigActivity.newIntent());
        });
        viewBinding.llwlan.setOnClickListener(view -> {
            // The WLAN, airplane mode, Bluetooth, display and device info rows hand off to Android
            // settings screens by action string. startActivity throws ActivityNotFoundException if
            // the device has no activity for that action.
            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
            startActivity(intent);
        });
        viewBinding.llshare.setOnClickListener(view -> {
            Intent intent = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
            startActivity(intent);
        });
        viewBinding.llblu.setOnClickListener(view -> {
            Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
            startActivity(intent);
        });
        viewBinding.llapn.setOnClickListener(view -> {
            // The APN row is guarded: without a SIM card it shows a toast and opens no settings
            // screen.
            if (!SimCardUtils.hasSIMCard()) {
                showToastById(R.string.insert_sim_card);
                return;
            }
            Intent intent = new Intent("android.settings.DATA_ROAMING_SETTINGS");
            startActivity(intent);
        });
        viewBinding.llnetsize.setOnClickListener(view -> {
            showVideoSizeDialog();
        });

        viewBinding.llphoto.setOnClickListener(view -> {
            showPhotoSelectDialog();
        });
        viewBinding.llnetbps.setOnClickListener(view -> {
            showVideoBpsDialog();
        });
        // The IR mode row follows the same device check as the USB row, and initData refreshes its
        // label under that same check.
        if (DeviceUtils.isVT980Q()) {
            viewBinding.llIRMode.setVisibility(View.VISIBLE);
            viewBinding.llIRMode.setOnClickListener(view -> {
                showIRModeDialog();
            });
        }
        viewBinding.llfilelength.setOnClickListener(view -> {
            showFileLengthSelectDialog();
        });
        viewBinding.llvideorepeat.setOnClickListener(view -> {
            // Each toggle reads the stored flag, writes its inverse and sets the checkbox to that
            // same inverse. The checkbox therefore follows the stored value, not its own click
            // state.
            boolean recorderVideoRepeat = RWWrapper.getRecorderVideoRepeat();
            RWWrapper.setRecorderVideoRepeat(!recorderVideoRepeat);
            viewBinding.cbvideorepeat.setChecked(!recorderVideoRepeat);
        });
        viewBinding.llringtips.setOnClickListener(view -> {
            boolean recorderRingTips = RWWrapper.getRecorderRingTips();
            RWWrapper.setRecorderRingTips(!recorderRingTips);
            viewBinding.cbringtips.setChecked(!recorderRingTips);
        });
        viewBinding.llvibratortips.setOnClickListener(view -> {
            boolean recorderVibratorTips = RWWrapper.getRecorderVibratorTips();
            RWWrapper.setRecorderVibratorTips(!recorderVibratorTips);
            viewBinding.cbvibratortips.setChecked(!recorderVibratorTips);
        });
        viewBinding.llvoice.setOnClickListener(view -> {
            ActivityUtils.startActivity(RecorderSettingVoiceActivity.class);
        });
        viewBinding.lldisplay.setOnClickListener(view -> {
            Intent intent = new Intent("android.settings.DISPLAY_SETTINGS");
            startActivity(intent);
        });
        viewBinding.lldeviceinfo.setOnClickListener(view -> {
            Intent intent = new Intent("android.settings.DEVICE_INFO_SETTINGS");
            startActivity(intent);
        });
        // Full system settings can be reached only through the password dialog, not directly from
        // this row.
        viewBinding.llsyssetting.setOnClickListener(view -> {
            showInputPwdDialog();
        });
    }

    @Override
    public void initData() {
        // Shows the logged-in user's name. If the user is not logged in, or the name is empty, the
        // device IMEI is shown instead.
        if (AccountWrapper.instance().isLogined(false)) {
            if (!(TextUtils.isEmpty(AccountWrapper.instance().getMyselfName()))) {
                viewBinding.tvaccount.setText(AccountWrapper.instance().getMyselfName());
            } else {
                String imei = PhoneUtils.getIMEI();
                viewBinding.tvaccount.setText(imei);
            }
        } else {
            String imei = PhoneUtils.getIMEI();
            viewBinding.tvaccount.setText(imei);
        }
        // Each refresh call reads one stored value and sets the matching summary text.
        refreshVideoSize();
        refreshPhotoSize();
        refreshVideoBps();
        if (DeviceUtils.isVT980Q()) {
            refreshIRMode();
        }
        refreshFileLengthText();
        refreshFileLengthText();

        // The checkboxes are synced from storage here so they start out matching the values that
        // the toggle handlers invert.
        viewBinding.cbvideorepeat.setChecked(RWWrapper.getRecorderVideoRepeat());
        viewBinding.cbringtips.setChecked(RWWrapper.getRecorderRingTips());
        viewBinding.cbvibratortips.setChecked(RWWrapper.getRecorderVibratorTips());
    }

    /**
     * Opens a three-choice dialog for the stored video size string "high", "middle" or "low". The
     * radio buttons are looked up through the dialog only after show(), once it holds its content
     * view. A stored value other than these three leaves no button checked. Tapping a row saves
     * the choice, refreshes the summary and closes the dialog.
     */
    private void showVideoSizeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogview = LayoutInflater.from(this).inflate(R.layout.large_dialog_recorder_video_size, null);
        builder.setView(dialogview);

        final Dialog dialog = builder.create();
        dialog.show();

        RadioButton rbhigh = (RadioButton) dialog.findViewById(R.id.rbhigh);
        RadioButton rbmiddle = (RadioButton) dialog.findViewById(R.id.rbmiddle);
        RadioButton rblow = (RadioButton) dialog.findViewById(R.id.rblow);
        String video_size = RWWrapper.getRecorderVideoSize();
        if (video_size.equals("high")) {
            rbhigh.setChecked(true);
        } else if (video_size.equals("middle")) {
            rbmiddle.setChecked(true);
        } else if (video_size.equals("low")) {
            rblow.setChecked(true);
        }

        dialog.findViewById(R.id.llhigh).setOnClickListener(v -> {
            RWWrapper.setRecorderVideoSize("high");
            refreshVideoSize();
            dialog.cancel();
        });
        dialog.findViewById(R.id.llmiddle).setOnClickListener(v -> {
            RWWrapper.setRecorderVideoSize("middle");
            refreshVideoSize();
            dialog.cancel();
        });
        dialog.findViewById(R.id.lllow).setOnClickListener(v -> {
            RWWrapper.setRecorderVideoSize("low");
            refreshVideoSize();
            dialog.cancel();
        });
    }

    /**
     * Maps the stored size string to its label. An unmatched value leaves the previous text in
     * place.
     */
    private void refreshVideoSize() {
        String recorderVideoSize = RWWrapper.getRecorderVideoSize();
        if (recorderVideoSize.equals("high")) {
            viewBinding.tvvideosize.setText(R.string.recorder_settingitem_net_size_high);
        } else if (recorderVideoSize.equals("middle")) {
            viewBinding.tvvideosize.setText(R.string.recorder_settingitem_net_size_middle);
        } else if (recorderVideoSize.equals("low")) {
            viewBinding.tvvideosize.setText(R.string.recorder_settingitem_net_size_low);
        }
    }

    /**
     * Follows the video size dialog's pattern, but the stored value is a long compared exactly
     * against five constants. For example, a stored 16000000 checks the third button, and any
     * number not in the list checks none.
     */
    private void showPhotoSelectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogview = LayoutInflater.from(this).inflate(R.layout.large_dialog_recorder_photo_size, null);
        builder.setView(dialogview);

        final Dialog dialog = builder.create();
        dialog.show();

        RadioButton rb4m = (RadioButton) dialog.findViewById(R.id.rb4m);
        RadioButton rb8m = (RadioButton) dialog.findViewById(R.id.rb8m);
        RadioButton rb16m = (RadioButton) dialog.findViewById(R.id.rb16m);
        RadioButton rb30m = (RadioButton) dialog.findViewById(R.id.rb30m);
        RadioButton rb40m = (RadioButton) dialog.findViewById(R.id.rb40m);
        long photo_size = RWWrapper.getRecorderPhotoSize();
        if (photo_size == 4000000) {
            rb4m.setChecked(true);
        } else if (photo_size == 8000000) {
            rb8m.setChecked(true);
        } else if (photo_size == 16000000) {
            rb16m.setChecked(true);
        } else if (photo_size == 30000000) {
            rb30m.setChecked(true);
        } else if (photo_size == 40000000) {
            rb40m.setChecked(true);
        }

        dialog.findViewById(R.id.ll4m).setOnClickListener(v -> {
            RWWrapper.setRecorderPhotoSize(4000000);
            refreshPhotoSize();
            dialog.cancel();
        });
        dialog.findViewById(R.id.ll8m).setOnClickListener(v -> {
            RWWrapper.setRecorderPhotoSize(8000000);
            refreshPhotoSize();
            dialog.cancel();
        });
        dialog.findViewById(R.id.ll16m).setOnClickListener(v -> {
            RWWrapper.setRecorderPhotoSize(16000000);
            refreshPhotoSize();
            dialog.cancel();
        });
        dialog.findViewById(R.id.ll30m).setOnClickListener(v -> {
            RWWrapper.setRecorderPhotoSize(30000000);
            refreshPhotoSize();
            dialog.cancel();
        });
        dialog.findViewById(R.id.ll40m).setOnClickListener(v -> {
            RWWrapper.setRecorderPhotoSize(40000000);
            refreshPhotoSize();
            dialog.cancel();
        });
    }

    /**
     * These constants must match the ones written by showPhotoSelectDialog, or the label will not
     * change after a choice.
     */
    private void refreshPhotoSize() {
        long recorderPhotoSize = RWWrapper.getRecorderPhotoSize();
        if (recorderPhotoSize == 4000000) {
            viewBinding.tvphoto.setText(R.string.recorder_settingitem_photo_4m);
        } else if (recorderPhotoSize == 8000000) {
            viewBinding.tvphoto.setText(R.string.recorder_settingitem_photo_8m);
        } else if (recorderPhotoSize == 16000000) {
            viewBinding.tvphoto.setText(R.string.recorder_settingitem_photo_16m);
        } else if (recorderPhotoSize == 30000000) {
            viewBinding.tvphoto.setText(R.string.recorder_settingitem_photo_30m);
        } else if (recorderPhotoSize == 40000000) {
            viewBinding.tvphoto.setText(R.string.recorder_settingitem_photo_40m);
        }
    }

    /**
     * Uses the same llhigh/llmiddle/lllow and rb ids as the video size dialog but inflates its own
     * layout. It reads and writes the bitrate setting instead of the size setting.
     */
    private void showVideoBpsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogview = LayoutInflater.from(this).inflate(R.layout.large_dialog_recorder_video_bps, null);
        builder.setView(dialogview);

        final Dialog dialog = builder.create();
        dialog.show();

        RadioButton rbhigh = (RadioButton) dialog.findViewById(R.id.rbhigh);
        RadioButton rbmiddle = (RadioButton) dialog.findViewById(R.id.rbmiddle);
        RadioButton rblow = (RadioButton) dialog.findViewById(R.id.rblow);
        String video_size = RWWrapper.getRecorderVideoBps();
        if (video_size.equals("high")) {
            rbhigh.setChecked(true);
        } else if (video_size.equals("middle")) {
            rbmiddle.setChecked(true);
        } else if (video_size.equals("low")) {
            rblow.setChecked(true);
        }
        dialog.findViewById(R.id.llhigh).setOnClickListener(v -> {
            RWWrapper.setRecorderVideoBps("high");
            refreshVideoBps();
            dialog.cancel();

        });
        dialog.findViewById(R.id.llmiddle).setOnClickListener(v -> {
            RWWrapper.setRecorderVideoBps("middle");
            refreshVideoBps();
            dialog.cancel();
        });
        dialog.findViewById(R.id.lllow).setOnClickListener(v -> {
            RWWrapper.setRecorderVideoBps("low");
            refreshVideoBps();
            dialog.cancel();
        });
    }

    /**
     * The button checked at open comes from LedUtils.isIRAutoOnVT980Q(). A tap stores night mode 0
     * for manual or 4 for auto in RWWrapper, and refreshIRMode reads that stored value. So the
     * preselected button and the label come from different sources.
     */
    private void showIRModeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogview = LayoutInflater.from(this).inflate(R.layout.large_dialog_recorder_ir_mode, null);
        builder.setView(dialogview);

        final Dialog dialog = builder.create();
        dialog.show();

        RadioButton rbManual = (RadioButton) dialog.findViewById(R.id.rbManual);
        RadioButton rbAuto = (RadioButton) dialog.findViewById(R.id.rbAuto);
        boolean irAutoOnVT980Q = LedUtils.isIRAutoOnVT980Q();
        if (irAutoOnVT980Q) {
            rbAuto.setChecked(true);
        } else {
            rbManual.setChecked(true);
        }
        dialog.findViewById(R.id.llManual).setOnClickListener(v -> {
            RWWrapper.setRecorderNightMode(0);
            refreshIRMode();
            dialog.cancel();
        });
        dialog.findViewById(R.id.llAuto).setOnClickListener(v -> {
            RWWrapper.setRecorderNightMode(4);
            refreshIRMode();
            dialog.cancel();
        });
    }

    /**
     * Same mapping as refreshVideoSize, applied to the bitrate string and its own label. An
     * unmatched value keeps the current text.
     */
    private void refreshVideoBps() {
        String recorderVideoBps = RWWrapper.getRecorderVideoBps();
        if (recorderVideoBps.equals("high")) {
            viewBinding.tvnetbps.setText(R.string.recorder_settingitem_net_bps_high);
        } else if (recorderVideoBps.equals("middle")) {
            viewBinding.tvnetbps.setText(R.string.recorder_settingitem_net_bps_middle);
        } else if (recorderVideoBps.equals("low")) {
            viewBinding.tvnetbps.setText(R.string.recorder_settingitem_net_bps_low);
        }
    }

    private void refreshIRMode() {
        // Any stored night mode other than 4, including 0, is shown as manual.
        boolean irAutoOnVT980Q = RWWrapper.getRecorderNightMode() == 4;
        if (irAutoOnVT980Q) {
            viewBinding.tvIRMode.setText(R.string.recorder_settingitem_ir_mode_auto);
        } else {
            viewBinding.tvIRMode.setText(R.string.recorder_settingitem_ir_mode_manual);
        }
    }

    /**
     * File lengths are int products widened to long, and their factors match milliseconds for the
     * labelled options. 30 * 1000 = 30000, 5 * 60 * 1000 = 300000, and the largest, 15 * 60 *
     * 1000, is 900000, far below int overflow. A stored length that equals none of the four checks
     * no button.
     */
    private void showFileLengthSelectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogview = LayoutInflater.from(this).inflate(R.layout.large_dialog_recorder_file_length, null);
        builder.setView(dialogview);

        final Dialog dialog = builder.create();
        dialog.show();

        RadioButton rb30s = (RadioButton) dialog.findViewById(R.id.rb30s);
        RadioButton rb5min = (RadioButton) dialog.findViewById(R.id.rb5min);
        RadioButton rb10min = (RadioButton) dialog.findViewById(R.id.rb10min);
        RadioButton rb15min = (RadioButton) dialog.findViewById(R.id.rb15min);
        long file_length = RWWrapper.getRecorderFileLength();
        if (file_length == 30 * 1000) {
            rb30s.setChecked(true);
        } else if (file_length == 5 * 60 * 1000) {
            rb5min.setChecked(true);
        } else if (file_length == 10 * 60 * 1000) {
            rb10min.setChecked(true);
        } else if (file_length == 15 * 60 * 1000) {
            rb15min.setChecked(true);
        }

        dialog.findViewById(R.id.ll30s).setOnClickListener(v -> {
            RWWrapper.setRecorderFileLength(30 * 1000);
            refreshFileLengthText();
            dialog.cancel();
        });
        dialog.findViewById(R.id.ll5min).setOnClickListener(v -> {
            RWWrapper.setRecorderFileLength(5 * 60 * 1000);
            refreshFileLengthText();
            dialog.cancel();
        });
        dialog.findViewById(R.id.ll10min).setOnClickListener(v -> {
            RWWrapper.setRecorderFileLength(10 * 60 * 1000);
            refreshFileLengthText();
            dialog.cancel();
        });
        dialog.findViewById(R.id.ll15min).setOnClickListener(v -> {
            RWWrapper.setRecorderFileLength(15 * 60 * 1000);
            refreshFileLengthText();
            dialog.cancel();
        });
    }

    /**
     * Must use the same four products as showFileLengthSelectDialog. A length outside them leaves
     * the label as it was.
     */
    private void refreshFileLengthText() {
        long recorderFileLength = RWWrapper.getRecorderFileLength();
        if (recorderFileLength == 30 * 1000) {
            viewBinding.tvfilelength.setText(R.string.recorder_settingitem_file_length_30s);
        } else if (recorderFileLength == 5 * 60 * 1000) {
            viewBinding.tvfilelength.setText(R.string.recorder_settingitem_file_length_5);
        } else if (recorderFileLength == 10 * 60 * 1000) {
            viewBinding.tvfilelength.setText(R.string.recorder_settingitem_file_length_10);
        } else if (recorderFileLength == 15 * 60 * 1000) {
            viewBinding.tvfilelength.setText(R.string.recorder_settingitem_file_length_15);
        }
    }

    /**
     * Puts the system settings screen behind a password typed into this dialog. The entry is
     * trimmed, so leading and trailing spaces are ignored.
     */
    private void showInputPwdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogview = LayoutInflater.from(this).inflate(R.layout.large_dialog_recorder_inputpwd, null);
        builder.setView(dialogview);

        final Dialog dialog = builder.create();
        dialog.show();
        EditText etpwd = (EditText) dialog.findViewById(R.id.etpwd);
        dialog.findViewById(R.id.tvcancel).setOnClickListener(v -> {
            dialog.cancel();
        });
        dialog.findViewById(R.id.tvok).setOnClickListener(v -> {
            String pwd = etpwd.getText().toString().trim();
            // The dialog is cancelled before the check. A wrong entry therefore closes it, and the
            // user must reopen it from the row.
            dialog.cancel();
            // The trimmed entry must equal a fixed literal exactly. An empty entry fails and shows
            // the error toast.
            if (!TextUtils.isEmpty(pwd) && TextUtils.equals("0506", pwd)) {
                Intent intent = new Intent("android.settings.SETTINGS");
                startActivity(intent);
            } else {
                ToastUtils.showLong(R.string.recorder_error_pwd);
            }
        });
    }


    /**
     * Adds no teardown of its own beyond the base implementation.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
