/*
 * Shows the image of one message passed in the launch intent. newIntent stores the MsgEntity as a
 * serializable extra under the key that initData reads back. initData then hands it, with the
 * photo view, to the media wrapper to load. A missing message logs a warning and closes the
 * screen.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.contract.EmptyContract;
import com.galdetia.pocstar.common.presenter.EmptyPresenter;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.large.databinding.LargeActivityRecorderImageshowBinding;

/**
 * The image of an image message, full screen and zoomable. A tap closes it.
 */
public class MsgDetailImageActivity extends PocBaseActivity<EmptyPresenter, LargeActivityRecorderImageshowBinding> implements EmptyContract.View {

    private static final String EXTRA_MSG = "data";

    public static Intent newIntent(MsgEntity msg) {
        Intent intent = new Intent(BaseApplication.context(), MsgDetailImageActivity.class);
        // Resolves to the Serializable overload, which is why initData reads it back with
        // getSerializableExtra and a cast.
        intent.putExtra(EXTRA_MSG, msg);
        return intent;
    }

    @Override
    public LargeActivityRecorderImageshowBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityRecorderImageshowBinding.inflate(inflater);
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter(this);
    }

    @Override
    public void initView() {
        // The tap coordinates are ignored; any tap on the photo ends the screen.
        viewBinding.photo.setOnViewTapListener((view, x, y) -> finish());
    }

    @Override
    public void initData() {
        MsgEntity msg = (MsgEntity) getIntent().getSerializableExtra(EXTRA_MSG);
        if (msg == null) {
            // A null extra means the screen was started without newIntent.
            LogManger.print(Log.WARN, "LOG_TAG_MEDIA_MSG", "MsgDetailImageActivity needs a MsgEntity");
            finish();
            return;
        }
        MediaWrapper.instance().loadMsgImage(msg, viewBinding.photo);
    }
}
