/*
 * Plays the video of one message passed in the launch intent. initView wires a system
 * MediaController and error and completion listeners to the VideoView. initData resolves the
 * source with videoSource, preferring an existing local file over a media-server URL built from
 * fileId, then starts playback. A missing message, no usable source or a playback error each end
 * the screen. Playback pauses in onPause and is stopped in onDestroy.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.MediaController;

import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.request.MediaRequestFactory;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.contract.EmptyContract;
import com.galdetia.pocstar.common.presenter.EmptyPresenter;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityRecorderVideoplayBinding;
import com.galdetia.pocstar.network.HttpSdk;

import java.io.File;

/**
 * Plays the video of a video message full screen: the local file when the message has one,
 * otherwise the file from the media server.
 */
public class MsgDetailVideoActivity extends PocBaseActivity<EmptyPresenter, LargeActivityRecorderVideoplayBinding> implements EmptyContract.View {

    private static final String LOG_TAG = "LOG_TAG_MEDIA_MSG";
    private static final String EXTRA_MSG = "data";

    public static Intent newIntent(MsgEntity msg) {
        Intent intent = new Intent(BaseApplication.context(), MsgDetailVideoActivity.class);
        intent.putExtra(EXTRA_MSG, msg);
        return intent;
    }

    @Override
    public LargeActivityRecorderVideoplayBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityRecorderVideoplayBinding.inflate(inflater);
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter(this);
    }

    @Override
    public void initView() {
        // The system media controller replaces the layout's own control row here.
        viewBinding.llMenu.setVisibility(View.GONE);
        MediaController mediaController = new MediaController(this);
        // The controller drives the VideoView and is anchored over it, so its bar appears on the
        // video.
        mediaController.setMediaPlayer(viewBinding.video);
        mediaController.setAnchorView(viewBinding.video);
        viewBinding.video.setMediaController(mediaController);
        // Returning true marks the error handled, so the VideoView shows no error dialog of its
        // own.
        viewBinding.video.setOnErrorListener((mp, what, extra) -> {
            LogManger.print(Log.ERROR, LOG_TAG, "video message playback error " + what + "/" + extra);
            // The toast reuses the audio playback error text.
            ToastUtils.showShort(R.string.recorder_audioplay_error);
            finish();
            return true;
        });
        // A timeout of 0 keeps the controller visible until it is hidden, so the user can replay
        // after the end.
        viewBinding.video.setOnCompletionListener(mp -> mediaController.show(0));
    }

    @Override
    public void initData() {
        MsgEntity msg = (MsgEntity) getIntent().getSerializableExtra(EXTRA_MSG);
        if (msg == null) {
            LogManger.print(Log.WARN, LOG_TAG, "MsgDetailVideoActivity needs a MsgEntity");
            finish();
            return;
        }
        // Null when the message has neither a readable local file nor a fileId.
        Uri source = videoSource(msg);
        if (source == null) {
            ToastUtils.showShort(R.string.recorder_audioplay_error);
            finish();
            return;
        }
        LogManger.print(Log.INFO, LOG_TAG, "play video message " + source);
        viewBinding.video.setVideoURI(source);
        viewBinding.video.requestFocus();
        // Called before the video is prepared; VideoView records the request and starts once
        // preparation completes.
        viewBinding.video.start();
    }

    private static Uri videoSource(MsgEntity msg) {
        if (!TextUtils.isEmpty(msg.filename)) {
            File file = new File(msg.filename);
            if (file.isFile()) {
                return Uri.fromFile(file);
            }
        }
        if (!TextUtils.isEmpty(msg.fileId)) {
            String path = MediaRequestFactory.downloadFile(msg.fileId).pathAndQuery();
            return Uri.parse(HttpSdk.instance().url(HttpSdk.Service.MEDIA, path));
        }
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only when actually playing, so a screen that never started is left alone.
        if (viewBinding.video.isPlaying()) {
            viewBinding.video.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopped before the superclass teardown so the player is released while the view still
        // exists.
        viewBinding.video.stopPlayback();
        super.onDestroy();
    }
}
