/*
 * Shows a popup with a seek bar and a label for the system volume. The bar's range and starting
 * position come from AudioWrapper. Moving the bar sets the volume and rewrites the label as a 0 to
 * 100 value. While the popup is shown through showAsDropDown, a receiver listens for the platform
 * volume-change broadcast and moves the bar to the new system volume. dismiss unregisters that
 * receiver.
 */
package com.galdetia.pocstar.large.biz.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.core.content.res.ResourcesCompat;

import com.galdetia.pocstar.common.biz.wrapper.AudioWrapper;
import com.galdetia.pocstar.common.helper.BroadcastHelper;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargePopupVolumeBinding;

public class VolumePopup extends PopupWindow {

    private Context context;
    private LargePopupVolumeBinding binding;
    AudioWrapper audioWrapper;
    private VolumeReceiver volumeReceiver;

    public VolumePopup(Context context) {
        super(context);
        this.context = context;
        audioWrapper = new AudioWrapper(context);
        init();
    }

    private void init() {
        binding = LargePopupVolumeBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // Together with the transparent background drawable, these flags let a touch outside the
        // popup close it without a visible frame.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(ResourcesCompat.getDrawable(context.getResources(), R.color.pocstar_color_transparent, null));
        update();

        // The max is set before the progress because SeekBar clamps progress to its current max.
        binding.sb.setMax(audioWrapper.getSystemMaxVolume());
        binding.sb.setProgress(audioWrapper.getSystemCurrentVolume());
        binding.sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so this also runs when the receiver calls setProgress. Both
                // paths write the volume and refresh the label.
                audioWrapper.setVoice(progress);
                initVolumeData();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The first label is filled here, because setProgress above ran before the listener was
        // attached.
        initVolumeData();
    }

    /**
     * The label shows a 0 to 100 figure from get100CurrentVolume, formatted with the main_volume
     * string. For example, 40 is inserted into that template. If the binding, the label, the
     * context or the wrapper is null, nothing is changed.
     */
    private void initVolumeData() {
        if (null != binding && null != binding.tvVolume && null != context && null != audioWrapper) {
            int vol = audioWrapper.get100CurrentVolume();
            binding.tvVolume.setText(String.format(context.getString(R.string.main_volume), vol));
        }
    }

    /**
     * Called from the receiver. Moving the bar then fires onProgressChanged, which refreshes the
     * label too.
     */
    private void setProgress() {
        if (null != binding && null != binding.sb && null != context && null != audioWrapper) {
            binding.sb.setProgress(audioWrapper.getSystemCurrentVolume());
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        // Only this show method registers the receiver, and each call creates a new receiver
        // object stored in volumeReceiver.
        registerReceiver();
    }

    @Override
    public void dismiss() {
        if (volumeReceiver != null)
            BroadcastHelper.unregisterReceiver(context, volumeReceiver);
        super.dismiss();
    }


    private void registerReceiver() {
        volumeReceiver = new VolumeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // This is the platform's volume-change broadcast action, given as a literal string.
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        BroadcastHelper.registerReceiver(context, volumeReceiver, intentFilter);
    }

    private class VolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) {
                setProgress();
            }
        }
    }
}
