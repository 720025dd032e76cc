/*
 * Shows a confirmation dialog before a stored message is forwarded to a group. The dialog shows
 * the group name and a preview chosen by message type. On confirm it prepares the entity for the
 * group, saves it, posts a local message event and a sticky send event, closes, and tells the
 * caller. createCallback builds an OkGo string callback that moves a message through SENDING,
 * SUCCESS or FAIL, posting a MsgEvent with code 2 at each step and showing a toast on success or
 * failure.
 */
package com.galdetia.pocstar.large.biz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.bean.event.MsgEvent;
import com.galdetia.pocstar.common.bean.event.MsgSendEvent;
import com.galdetia.pocstar.common.bean.request.MediaMsgFactory;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.db.enumerate.MsgStatusEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeDialogMsgShareSendPreviewBinding;
import com.ixlanex.slclient.Types;

import org.greenrobot.eventbus.EventBus;

public class MsgShareSendPreviewDialog extends Dialog {

    private Types.Group group;
    private MsgEntity msgEntity;
    private OnConfirmListener confirmListener;

    /**
     * group and msgEntity must not be null, because onCreate reads group.name and switches on
     * msgEntity.msgType without checks. confirmListener may be null.
     */
    public MsgShareSendPreviewDialog(Context context, Types.Group group, MsgEntity msgEntity, OnConfirmListener confirmListener) {
        super(context, R.style.CommDialog);
        this.group = group;
        this.msgEntity = msgEntity;
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LargeDialogMsgShareSendPreviewBinding binding = LargeDialogMsgShareSendPreviewBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        binding.tvGroupName.setText(group.name);

        // Initial focus goes to the confirm button, so key navigation starts on it.
        binding.tvConfirm.requestFocus();

        // Image and video messages load a picture through MediaWrapper, and a location message
        // shows a fixed icon. Any other type hides the image view entirely.
        switch (msgEntity.msgType) {
            case IMAGE:
            case VIDEO:
                MediaWrapper.instance().loadMsgImage(msgEntity, binding.ivImg);
                break;

            case LOCATION:
                binding.ivImg.setImageResource(R.mipmap.media__ic__msg_type_location);
                break;
            default:
                binding.ivImg.setVisibility(View.GONE);
                break;
        }

        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            // This runs before the save and both posts. Its return value is ignored, so the later
            // calls see msgEntity as this call leaves it.
            MediaMsgFactory.parseMsg2ForwardGroupMsg(msgEntity, group);

            MediaWrapper.instance().msgInsertOrReplace(msgEntity);
            // Code 1 is used here, while the callbacks in createCallback post code 2 for status
            // changes. The send request itself goes out as a sticky event through EventBusUtil.
            EventBusUtil.postMainThread(new MsgEvent(1, msgEntity));
            EventBusUtil.postStickyMainThread(new MsgSendEvent(msgEntity));

            // The dialog is dismissed before the listener runs, so the listener always sees it
            // already closed.
            dismiss();
            if(confirmListener != null)
                confirmListener.onConfirm();

        });

        // While the dialog is shown, the volume keys adjust the stream that AudioChannelManager
        // reports for local playback.
        setVolumeControlStream(AudioChannelManager.getLocalVolumeType());

    }

    /**
     * Each callback writes the new status into the given entity, then posts MsgEvent code 2 with
     * that same object. Subscribers therefore read the status from the entity itself.
     */
    private StringCallback createCallback(final MsgEntity model){
        return new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                model.msgStatus = MsgStatusEnum.SENDING;
                EventBus.getDefault().post(new MsgEvent(2, model));
            }

            @Override
            public void onSuccess(Response<String> response) {

                model.msgStatus = MsgStatusEnum.SUCCESS;
                EventBus.getDefault().post(new MsgEvent(2, model));
                ToastUtils.showShort(R.string.send_msg_success_forward);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                model.msgStatus = MsgStatusEnum.FAIL;
                EventBus.getDefault().post(new MsgEvent(2, model));
                ToastUtils.showShort(R.string.send_msg_err_forward);
            }
        };
    }

    /**
     * Called only after a confirmed forward, once the dialog is dismissed. It is never called on
     * cancel.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }
}
