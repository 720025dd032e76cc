/*
 * The presenter wraps playback of one file: it offers player setup, preparing a file by path, then
 * start, pause, seek, stop and release. The view shows the play icon by resource ID and a seek bar
 * that is sized by initSeekBar and moved by onSeekUpdate.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

import java.io.IOException;

/**
 * Recorder audio playback contract.
 */
public interface RecorderAudioPlayContract {
    interface View extends IView {
        void updatePlayIcon(int res);

        void initSeekBar(int length);

        void onSeekUpdate(int position);

        void finishActivity();
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void initMediaPlayer();

        /**
         * Declares IOException, so callers must catch a failure to open the path or pass it on.
         */
        public abstract void preparePlay(String path) throws IOException;

        public abstract void stopPlay();

        public abstract void startPlay();

        public abstract void pausePlay();

        public abstract void seekTo(int position);

        public abstract boolean isPlaying();

        public abstract void release();
    }
}
