/*
 * Shows a volume slider for the audio stream that AudioWrapper reports as current, and plays a
 * short tone after each drag. initView reads the stream's maximum, its minimum (on API 28 and
 * later) and its current volume from the wrapper to set up the SeekBar. The listener pulls the
 * slider back up to minVolume, writes the volume to the system only when the finger lifts, and
 * then plays the tone. receiveVolumeModified runs on the main thread through EventBus and keeps
 * the slider in step with volume changes made elsewhere. The ToneGenerator is created in initView
 * and released in onDestroy.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.view.LayoutInflater;
import android.widget.SeekBar;

import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.SysVolumeEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AudioWrapper;
import com.galdetia.pocstar.common.contract.RecorderSettingVoiceContract;
import com.galdetia.pocstar.common.presenter.RecorderSettingVoicePresenter;
import com.galdetia.pocstar.large.databinding.LargeActivityRecorderSettingvoiceBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecorderSettingVoiceActivity extends PocBaseActivity< RecorderSettingVoicePresenter, LargeActivityRecorderSettingvoiceBinding > implements RecorderSettingVoiceContract.View{

    /**
     * Below API 28 this stays 0, so the pull-back in onProgressChanged can never trigger there.
     */
    private int minVolume = 0;
    private AudioWrapper audioWrapper;
    private ToneGenerator mToneGenerator;


    @Override
    public LargeActivityRecorderSettingvoiceBinding initViewBinding ( LayoutInflater inflater ){
        return LargeActivityRecorderSettingvoiceBinding.inflate( inflater );
    }

    @Override
    public RecorderSettingVoicePresenter createPresenter (){
        return new RecorderSettingVoicePresenter(this);
    }

    @Override
    public void initData (){
    }



    @Override public void initView (){

        // Created before the listener that uses it; the second argument is the tone volume, on
        // ToneGenerator's 0 to 100 scale.
        mToneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);

        //首先获取当前调节的音频频道，是通话还是其他
        audioWrapper = new AudioWrapper(this);
        LogManger.print( "当前音频频道：" + audioWrapper.getNowAudioType() );

        //获取当前频道的最大音量值，并设置最大值
        int max = audioWrapper.getSystemMaxVolume();
        // The maximum is set before the current volume so that setProgress is not clamped against
        // the SeekBar's default maximum.
        viewBinding.sbProgress.setMax( max );
        LogManger.print( "当前音频频道最大音量：" + max );

        //获取当前频道最小音量
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Only runs at API level P (28) or higher; on older devices minVolume keeps its
            // initial 0.
            minVolume = audioWrapper.getSystemMinVolume();
            LogManger.print( "当前音频频道最小音量：" + minVolume );
        } else {
            LogManger.print( "当前音频频道最小音量：无法获取" );
        }

        //获取当前音量并显示
        int nowVolume = audioWrapper.getSystemCurrentVolume();
        LogManger.print( "当前音频频道音量：" + nowVolume );
        viewBinding.sbProgress.setProgress( nowVolume );

        //设置进度监听
        viewBinding.sbProgress.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged ( SeekBar seekBar, int progress, boolean fromUser ){

                //低于最小音量时回拉到最小音量
                if (progress < minVolume) {
                    LogManger.print( "当前音频频道最小音量：" + minVolume + ",您调整到了" + progress + "级，正在强行回拉音量" );
                    // This setProgress fires onProgressChanged again with progress equal to
                    // minVolume, so the check fails and the recursion stops; for example, with a
                    // minimum of 1, dragging to 0 snaps the slider back to 1.
                    viewBinding.sbProgress.setProgress( minVolume );
                }
            }
            @Override public void onStartTrackingTouch ( SeekBar seekBar ){
                // Cuts off a tone still playing from the previous release, so a new drag starts
                // silent.
                mToneGenerator.stopTone();
            }
            @Override public void onStopTrackingTouch ( SeekBar seekBar ){
                // The system volume is written once per drag, not on every progress step, and it
                // uses the value after any pull-back.
                audioWrapper.setVoice( seekBar.getProgress() );
                mToneGenerator.startTone( 89 );
            }
        } );

    }

    @Override
    protected void onDestroy (){
        if (mToneGenerator != null) {
            mToneGenerator.release();
            mToneGenerator = null;
        }
        super.onDestroy();
    }

    /**
     * Returns early if initView has not yet created audioWrapper, and ignores other stream types;
     * the setProgress here does not write volume back, because only onStopTrackingTouch calls
     * setVoice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVolumeModified ( SysVolumeEvent event ){
        //外部调整音量时同步界面
        if (audioWrapper == null || event == null) {return;}
        if (event.getStreamType() == audioWrapper.getNowAudioType()) {
            LogManger.print("跟随系统音量调节来调整界面");
            if (viewBinding.sbProgress.getProgress() != event.getVolume()) {
                viewBinding.sbProgress.setProgress(event.getVolume());
            }
        }
    }

}
