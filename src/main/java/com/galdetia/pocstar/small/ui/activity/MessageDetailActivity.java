/*
 * Shows one message in full, taken from the serializable "data" extra set by startInstance.
 * initView reads the message and finishes the screen when it is absent. initData asks the
 * presenter for the sender and group names and fills the author, type, time and content labels
 * according to the message mode. The up and down keys scroll the detail view instead of moving
 * focus.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityMessageDetailBinding;
import com.galdetia.pocstar.small.ui.contract.MessageDetailContract;
import com.galdetia.pocstar.small.ui.presenter.MessageDetailPresenter;
import com.galdetia.pocstar.small.utils.SmallDataUtils;

/**
 * 消息详情
 */
public class MessageDetailActivity
        extends StdAdapterBaseActivity<MessageDetailPresenter, SmallActivityMessageDetailBinding>
        implements MessageDetailContract.View {

    /**
     * Set once in initView from the launching intent; initData reads it for every label.
     */
    private MsgEntity message;

    @Override
    public SmallActivityMessageDetailBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivityMessageDetailBinding.inflate(inflater);
    }

    @Override
    public MessageDetailPresenter createPresenter() {
        return new MessageDetailPresenter(this);
    }

    /**
     * 启动MessageDetailActivity
     */
    public static void startInstance(MsgEntity message) {
        Intent intent = new Intent(BaseApplication.context(), MessageDetailActivity.class);
        // The entity travels as a Serializable extra, and initView reads it back under the same
        // "data" key.
        intent.putExtra("data", message);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void initView() {
        // getSerializableExtra returns null when the extra is missing, which is handled just
        // below.
        message = (MsgEntity) getIntent().getSerializableExtra("data");

        // Without a message the screen logs the problem and finishes.
        if (message == null) {
            LogManger.print("LOG_TAG_COMM", "MessageDetailActivity need MsgEntity");
            finish();
            return;
        }

        viewBinding.messageDetailStates.setReturnClickEvent(v -> onReturnFinishActivity());

        setRecyclerInfo(
                true,
                false,
                true);
    }

    @Override
    public void initData() {
        String name = mPresenter.getFromName(message);
        String groupName = mPresenter.getFromGroupName(message);

        // GROUP and SESSION put the sender in the author view and the group in the type view.
        // DISPATCHER and BROAD put a type label in the author view and the sender in the type
        // view. Any other mode leaves both views unset. toDBC turns full-width characters into
        // half-width ones.
        if (message.msgMode == MsgModeEnum.GROUP || message.msgMode == MsgModeEnum.SESSION) {

            viewBinding.messageDetailAuthor.setText(StringUtils.toDBC(StringUtils.getString(R.string.message_from) + name));
            viewBinding.messageDetailType.setText(StringUtils.toDBC(StringUtils.getString(R.string.message_group) + groupName));

        } else if (message.msgMode == MsgModeEnum.DISPATCHER) {

            viewBinding.messageDetailAuthor.setText(StringUtils.toDBC(StringUtils.getString(R.string.message_type) + StringUtils.getString(R.string.message_dispatcher)));

            viewBinding.messageDetailType.setText(StringUtils.toDBC(StringUtils.getString(R.string.message_from) + name));

        } else if (message.msgMode == MsgModeEnum.BROAD) {

            viewBinding.messageDetailAuthor.setText(StringUtils.toDBC(StringUtils.getString(R.string.message_type) + StringUtils.getString(R.string.message_broadcast)));

            viewBinding.messageDetailType.setText(StringUtils.toDBC(StringUtils.getString(R.string.message_from) + name));
        }

        // The timestamp is formatted as year, month, day, hour and minute and joined after the
        // time label.
        viewBinding.messageDetailTime.setText(StringUtil.contact(StringUtils.getString(R.string.message_time), SmallDataUtils.getFormatYYMMDDHHMM(message.timestamp)));
        viewBinding.messageDetailText.setText(message.msgContent);

    }

    @Override
    protected void onStdUp(String stdType) {
        // Scrolls the detail view one step with arrowScroll and does not call the base handler.
        viewBinding.messageDetailScroll.arrowScroll(View.FOCUS_UP);
    }

    @Override
    protected void onStdDown(String stdType) {
        // Same as onStdUp but downward, also without calling the base handler.
        viewBinding.messageDetailScroll.arrowScroll(View.FOCUS_DOWN);
    }


}
