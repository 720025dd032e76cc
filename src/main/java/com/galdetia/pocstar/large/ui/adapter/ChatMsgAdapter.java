/*
 * Renders a chat conversation in a RecyclerView, one row per MsgEntity, with separate incoming
 * (left) and outgoing (right) layouts for text, image, audio, video, location and file messages.
 * getItemViewType maps each entity's direction and type to a view-type code, getViewBinding
 * inflates the matching binding, and onBindViewHolder casts the holder's binding back by the same
 * rules and hands it to a per-type bind method. Bind methods fill names, times, content and
 * status, and wire taps to viewers, playback, file saving, resend events and a long-press
 * forward/save popup. The adapter holds the caller's list and changes it in place through its add,
 * reset and refresh methods, which also recompute the first-unread marker and stop other playing
 * voice rows.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.util.Log;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.bean.entity.MsgLocEntity;
import com.galdetia.pocstar.common.bean.event.MsgSendEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.utils.MsgTimeUtils;
import com.galdetia.pocstar.db.enumerate.MsgDirectionEnum;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.enumerate.MsgVoiceStateEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.dialog.MenuMsgForwardSavePopup;
import com.galdetia.pocstar.large.databinding.LargeItemMsgLeftAudioBinding;
import com.galdetia.pocstar.large.databinding.LargeItemMsgLeftFileBinding;
import com.galdetia.pocstar.large.databinding.LargeItemMsgLeftImgBinding;
import com.galdetia.pocstar.large.databinding.LargeItemMsgLeftLocBinding;
import com.galdetia.pocstar.large.databinding.LargeItemMsgLeftTxtBinding;
import com.galdetia.pocstar.large.databinding.LargeItemMsgLeftVideoBinding;
import com.galdetia.pocstar.large.databinding.LargeItemMsgRightAudioBinding;
import com.galdetia.pocstar.large.databinding.LargeItemMsgRightFileBinding;
import com.galdetia.pocstar.large.databinding.LargeItemMsgRightImgBinding;
import com.galdetia.pocstar.large.databinding.LargeItemMsgRightLocBinding;
import com.galdetia.pocstar.large.databinding.LargeItemMsgRightTxtBinding;
import com.galdetia.pocstar.large.databinding.LargeItemMsgRightVideoBinding;
import com.galdetia.pocstar.large.ui.activity.MapActivity;
import com.galdetia.pocstar.large.ui.activity.MsgDetailImageActivity;
import com.galdetia.pocstar.large.ui.activity.MsgDetailVideoActivity;
import com.galdetia.pocstar.large.ui.activity.MsgShareSelectGroupActivity;
import com.galdetia.pocstar.large.ui.adapter.holder.ChatMsgHolder;
import com.galdetia.pocstar.large.utils.CommUtils;
import com.galdetia.pocstar.large.utils.DocumentViewUtils;

import java.io.File;
import java.util.List;

/**
 * Holder type is ChatMsgHolder, which wraps whichever generated binding getViewBinding inflated;
 * the bind methods read it back through getViewBinding() and cast it to the expected binding
 * class.
 */
public class ChatMsgAdapter extends RecyclerView.Adapter<ChatMsgHolder> {
    /**
     * View-type codes: incoming types are 0x20000 plus an index and outgoing types are 0x30000
     * plus the same index (text 0, image 1, audio 2, video 3, location 4, file 5), so every
     * direction/type pair gets a distinct value. The two unknown-type codes sit apart at 1 and 2.
     */
    private static final int MSG_UNDEF_L = 0x00001;
    private static final int MSG_UNDEF_R = 0x00002;
    private static final int MSG_TEXT_L = 0x20000;
    private static final int MSG_IMG_L = 0x20001;
    private static final int MSG_AUDIO_L = 0x20002;
    private static final int MSG_VIDEO_L = 0x20003;
    private static final int MSG_LOC_L = 0x20004;
    private static final int MSG_FILE_L = 0x20005;
    private static final int MSG_TEXT_R = 0x30000;
    private static final int MSG_IMG_R = 0x30001;
    private static final int MSG_AUDIO_R = 0x30002;
    private static final int MSG_VIDEO_R = 0x30003;
    private static final int MSG_LOC_R = 0x30004;
    private static final int MSG_FILE_R = 0x30005;

    /**
     * Used to inflate rows, read string resources and build the forward/save popup.
     */
    private Context context;
    /**
     * The caller's list itself, stored without copying, so every add, clear and set below also
     * changes the caller's list.
     */
    private List<MsgEntity> entities;

    /**
     * Entity bound most recently; setTimeMsg compares each row's timestamp against it. It follows
     * RecyclerView's bind order, which matches list order only while rows bind in sequence.
     */
    private MsgEntity lastMsgEntity = null;
    /**
     * Gap, in the same unit as timestamp, under which setTimeMsg hides a row's time. At 0 the
     * check abs(diff) < 0 can never hold, so every bound row shows its time.
     */
    private int timeNoShowRange = 0;
    //第一条未读消息
    private MsgEntity unreadMsgEntity = null;

    /**
     * Takes the list by reference; it must be non-null, because getItemCount and the add methods
     * use it directly.
     */
    public ChatMsgAdapter(Context context, List<MsgEntity> entities) {
        this.context = context;
        this.entities = entities;
    }


    /**
     * Delegates to getViewBinding, which picks the layout from the viewType produced by
     * getItemViewType.
     */
    @Override
    public ChatMsgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewBinding(parent, viewType);
    }


    @Override
    public void onBindViewHolder(ChatMsgHolder holder, int position) {
        // The holder at this position was created for the view type getItemViewType gave this
        // entity, so each cast below matches the binding getViewBinding inflated for the same
        // direction and type.
        MsgEntity msgEntity = entities.get(position);
        //判断消息是否未知的，如未知，不做任何处理
        if (msgEntity.msgType == MsgTypeEnum.UNDEF) {
            // Unknown rows keep the inflated audio layout untouched and do not update
            // lastMsgEntity.
            return;
        }
        //判断消息方向
        if (msgEntity.msgDirect == MsgDirectionEnum.IN) {
            // Only incoming rows carry the new-message tip. File rows leave it null, so
            // setMsgNewTip skips them.
            LinearLayout llNewTip = null;
            if (msgEntity.msgType == MsgTypeEnum.TEXT) {//文字消息
                LargeItemMsgLeftTxtBinding viewBinding = (LargeItemMsgLeftTxtBinding) holder.getViewBinding();
                llNewTip = viewBinding.llMsgNewTip;
                bindTxtLeft(viewBinding, msgEntity);
            } else if (msgEntity.msgType == MsgTypeEnum.IMAGE) {//图片消息
                LargeItemMsgLeftImgBinding viewBinding = (LargeItemMsgLeftImgBinding) holder.getViewBinding();
                llNewTip = viewBinding.llMsgNewTip;
                bindImgLeft(viewBinding, msgEntity);
            } else if (msgEntity.msgType == MsgTypeEnum.AUDIO || msgEntity.msgType == MsgTypeEnum.PTT_AUDIO) {//语音消息
                LargeItemMsgLeftAudioBinding viewBinding = (LargeItemMsgLeftAudioBinding) holder.getViewBinding();
                llNewTip = viewBinding.llMsgNewTip;
                bindAudioLeft(viewBinding, msgEntity);
            } else if (msgEntity.msgType == MsgTypeEnum.VIDEO) {//视频消息
                LargeItemMsgLeftVideoBinding viewBinding = (LargeItemMsgLeftVideoBinding) holder.getViewBinding();
                llNewTip = viewBinding.llMsgNewTip;
                bindVideoLeft(viewBinding, msgEntity);
            } else if (msgEntity.msgType == MsgTypeEnum.LOCATION) {//定位消息
                LargeItemMsgLeftLocBinding viewBinding = (LargeItemMsgLeftLocBinding) holder.getViewBinding();
                llNewTip = viewBinding.llMsgNewTip;
                bindLocLeft(viewBinding, msgEntity);
            } else if (msgEntity.msgType == MsgTypeEnum.FILE) {//文件
                LargeItemMsgLeftFileBinding viewBinding = (LargeItemMsgLeftFileBinding) holder.getViewBinding();
                bindFileLeft(viewBinding, msgEntity);
            }
            // Runs after the bind so the tip reflects msgUnreadStateShow as last set by
            // updateUnreadLineModel.
            setMsgNewTip(msgEntity, llNewTip);
        } else {
            // Outgoing rows; these bind methods also show sending progress or a resend button from
            // msgStatus.
            if (msgEntity.msgType == MsgTypeEnum.TEXT) {//文字消息
                LargeItemMsgRightTxtBinding viewBinding = (LargeItemMsgRightTxtBinding) holder.getViewBinding();
                bindTxtRight(viewBinding, msgEntity);
            } else if (msgEntity.msgType == MsgTypeEnum.IMAGE) {//图片消息
                LargeItemMsgRightImgBinding viewBinding = (LargeItemMsgRightImgBinding) holder.getViewBinding();
                bindImgRight(viewBinding, msgEntity);
            } else if (msgEntity.msgType == MsgTypeEnum.AUDIO || msgEntity.msgType == MsgTypeEnum.PTT_AUDIO) {//语音消息
                LargeItemMsgRightAudioBinding viewBinding = (LargeItemMsgRightAudioBinding) holder.getViewBinding();
                bindAudioRight(viewBinding, msgEntity);
            } else if (msgEntity.msgType == MsgTypeEnum.VIDEO) {//视频消息
                LargeItemMsgRightVideoBinding viewBinding = (LargeItemMsgRightVideoBinding) holder.getViewBinding();
                bindVideoRight(viewBinding, msgEntity);
            } else if (msgEntity.msgType == MsgTypeEnum.LOCATION) {//定位消息
                LargeItemMsgRightLocBinding viewBinding = (LargeItemMsgRightLocBinding) holder.getViewBinding();
                bindLocRight(viewBinding, msgEntity);
            } else if (msgEntity.msgType == MsgTypeEnum.FILE) {//文件
                LargeItemMsgRightFileBinding viewBinding = (LargeItemMsgRightFileBinding) holder.getViewBinding();
                bindFileRight(viewBinding, msgEntity);
            }
        }
        // Recorded after binding so that the next row's setTimeMsg compares against this one.
        lastMsgEntity = msgEntity;
    }

    /**
     * 未读消息添加未读标志
     */
    private void setMsgNewTip(MsgEntity msgEntity, LinearLayout llNewTip) {
        // Null-safe in both arguments: with no layout there is nothing to change, and a null
        // entity hides the tip.
        if (null != llNewTip) {
            if (msgEntity != null && msgEntity.msgUnreadStateShow) {
                llNewTip.setVisibility(View.VISIBLE);
            } else {
                llNewTip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Direction picks the block and message type picks the code within it; AUDIO and PTT_AUDIO
        // share one code. The casts in onBindViewHolder rely on this same mapping.
        MsgEntity messageModel = entities.get(position);
        if (messageModel.msgDirect == MsgDirectionEnum.IN) {
            if (messageModel.msgType == MsgTypeEnum.UNDEF) {
                return MSG_UNDEF_L;
            } else if (messageModel.msgType == MsgTypeEnum.TEXT) {
                return MSG_TEXT_L;
            } else if (messageModel.msgType == MsgTypeEnum.IMAGE) {
                return MSG_IMG_L;
            } else if (messageModel.msgType == MsgTypeEnum.AUDIO || messageModel.msgType == MsgTypeEnum.PTT_AUDIO) {
                return MSG_AUDIO_L;
            } else if (messageModel.msgType == MsgTypeEnum.VIDEO) {
                return MSG_VIDEO_L;
            } else if (messageModel.msgType == MsgTypeEnum.LOCATION) {
                return MSG_LOC_L;
            } else if (messageModel.msgType == MsgTypeEnum.FILE) {
                return MSG_FILE_L;
            }
        } else if (messageModel.msgDirect == MsgDirectionEnum.OUT) {
            if (messageModel.msgType == MsgTypeEnum.UNDEF) {
                return MSG_UNDEF_R;
            } else if (messageModel.msgType == MsgTypeEnum.TEXT) {
                return MSG_TEXT_R;
            } else if (messageModel.msgType == MsgTypeEnum.IMAGE) {
                return MSG_IMG_R;
            } else if (messageModel.msgType == MsgTypeEnum.AUDIO || messageModel.msgType == MsgTypeEnum.PTT_AUDIO) {
                return MSG_AUDIO_R;
            } else if (messageModel.msgType == MsgTypeEnum.VIDEO) {
                return MSG_VIDEO_R;
            } else if (messageModel.msgType == MsgTypeEnum.LOCATION) {
                return MSG_LOC_R;
            } else if (messageModel.msgType == MsgTypeEnum.FILE) {
                return MSG_FILE_R;
            }
        }
        // Any other combination falls back to the base adapter's default type.
        return super.getItemViewType(position);
    }

    /**
     * 获取第一条数据
     */
    public MsgEntity getFirstEntity() {
        // Returns null on an empty list instead of throwing.
        if (entities.size() > 0) {
            return entities.get(0);
        } else {
            return null;
        }
    }

    /**
     * 文字类型左边布局
     */
    private void bindTxtLeft(LargeItemMsgLeftTxtBinding viewBinding, final MsgEntity messageModel) {
        // The full text is set here and then possibly shortened by expand, which leaves tvChatMsg
        // as set here for messages of 200 characters or fewer.
        viewBinding.tvName.setText(messageModel.fromName);
        viewBinding.tvChatMsg.setText(messageModel.msgContent);
        expand(messageModel, viewBinding.tvChatMsg, viewBinding.tvChatMsgExpand);
        setTimeMsg(viewBinding.tvTime, messageModel.timestamp);
        //消息状态
        viewBinding.pbStatus.setVisibility(View.GONE);
        // Incoming rows never show sending progress or failure, so both are forced hidden on every
        // bind.
        viewBinding.imgFail.setVisibility(View.GONE);
        //转发保存
        viewBinding.llContent.setOnLongClickListener(v -> {
            // The long-press listener sits on llContent, but the popup is anchored on the bubble,
            // rlMsg.
            return forwardAndSave(viewBinding.rlMsg, messageModel);
        });
    }

    /**
     * 图片类型左边布局
     */
    private void bindImgLeft(LargeItemMsgLeftImgBinding viewBinding, final MsgEntity messageModel) {
        viewBinding.tvName.setText(messageModel.fromName);
        setTimeMsg(viewBinding.tvTime, messageModel.timestamp);
        //图片
        MediaWrapper.instance().loadMsgImage(messageModel, viewBinding.ivImg);
        //消息状态
        viewBinding.pbStatus.setVisibility(View.GONE);
        viewBinding.imgFail.setVisibility(View.GONE);
        //查看大图
        viewBinding.rlMsg.setOnClickListener(v -> {
            // Tapping opens the full-size image viewer built from this entity.
            ActivityUtils.startActivity(MsgDetailImageActivity.newIntent(messageModel));
        });
        //转发保存
        viewBinding.rlMsg.setOnLongClickListener(v -> {
            // forwardAndSave always returns true, so the long press is consumed and the tap
            // listener does not also fire.
            return forwardAndSave(viewBinding.ivImg, messageModel);
        });
    }

    /**
     * 语音类型左边布局
     */
    private void bindAudioLeft(LargeItemMsgLeftAudioBinding viewBinding, final MsgEntity messageModel) {
        viewBinding.tvName.setText(messageModel.fromName);
        setTimeMsg(viewBinding.tvTime, messageModel.timestamp);
        //语音时长
        if (!StringUtils.isTrimEmpty(messageModel.msgContent)) {
            // The duration text comes from CommUtils using the message mode, and setMsgAudioWidth
            // then scales the bar width from the same msgContent. Both are skipped when msgContent
            // is blank, leaving the views as they were.
            viewBinding.tvAudioDuration.setText(CommUtils.convertAudioTime(messageModel.msgMode, messageModel.msgContent));
            setMsgAudioWidth(messageModel, viewBinding.tvMsgLength);
        }
        //消息状态
        viewBinding.pbStatus.setVisibility(View.GONE);
        viewBinding.imgFail.setVisibility(View.GONE);
        //播放声音图片状态
        if (messageModel.msgVoiceState == MsgVoiceStateEnum.PLAYING) {
            // The speaker icon's drawable must be an AnimationDrawable for this cast. Starting or
            // stopping it on each bind keeps a recycled row in step with msgVoiceState, which
            // refreshMsgStatus updates.
            AnimationDrawable animationDrawable = (AnimationDrawable) viewBinding.ivAudioSound.getDrawable();
            animationDrawable.start();
        } else {
            AnimationDrawable animationDrawable = (AnimationDrawable) viewBinding.ivAudioSound.getDrawable();
            animationDrawable.stop();
        }
        //播放语音
        viewBinding.rlMsg.setOnClickListener(v -> {
            // Playback is handed to MediaWrapper; the animation shown here changes only when the
            // entity is updated and the row rebound.
            playVoiceEntity(messageModel);
        });
        //转发保存
        viewBinding.rlMsg.setOnLongClickListener(v -> {
            // Anchors on the tapped view, though for audio forwardAndSave only shows a toast.
            return forwardAndSave(v, messageModel);
        });
    }

    /**
     * 视频类型左边布局
     */
    private void bindVideoLeft(LargeItemMsgLeftVideoBinding viewBinding, final MsgEntity messageModel) {
        viewBinding.tvName.setText(messageModel.fromName);
        // The video thumbnail is loaded by MediaWrapper into ivImg, while the tap and the long
        // press both go through the rlMsg container.
        setTimeMsg(viewBinding.tvTime, messageModel.timestamp);
        //图片
        MediaWrapper.instance().loadMsgVideo(messageModel, viewBinding.ivImg);
        //消息状态
        viewBinding.pbStatus.setVisibility(View.GONE);
        viewBinding.imgFail.setVisibility(View.GONE);
        //播放全屏视频
        viewBinding.rlMsg.setOnClickListener(v -> {
            // Tapping opens the full-screen video activity for this entity.
            ActivityUtils.startActivity(MsgDetailVideoActivity.newIntent(messageModel));
        });
        //转发保存
        viewBinding.rlMsg.setOnLongClickListener(v -> {
            return forwardAndSave(viewBinding.ivImg, messageModel);
        });
    }

    /**
     * 定位类型左边布局
     */
    private void bindLocLeft(LargeItemMsgLeftLocBinding viewBinding, final MsgEntity messageModel) {
        viewBinding.tvName.setText(messageModel.fromName);
        setTimeMsg(viewBinding.tvTime, messageModel.timestamp);
        //详细位置
        MsgLocEntity model = MediaWrapper.instance().convertMsgLoc(messageModel);
        // The converted location is captured by the tap listener below, so the map opens with the
        // same object whose address is shown.
        viewBinding.tvLocAddress.setText(model.add);
        //消息状态
        viewBinding.pbStatus.setVisibility(View.GONE);
        viewBinding.imgFail.setVisibility(View.GONE);
        //查看定位
        viewBinding.rlMsg.setOnClickListener(v -> {
            LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "点击了定位消息 " + model);
            MapActivity.startLocationMsg(model);
        });
        //转发保存
        viewBinding.rlMsg.setOnLongClickListener(v -> {
            return forwardAndSave(viewBinding.ivMap, messageModel);
        });
    }

    /**
     * Incoming file row: shows sender, time, a display name, a readable size and a type icon.
     * Tapping saves the file and toasts the destination path; a long press opens the forward/save
     * popup.
     */
    private void bindFileLeft(LargeItemMsgLeftFileBinding viewBinding, final MsgEntity messageModel) {
        // File messages with no file name get a cleared row, with no name, time, icon or
        // listeners set.
        if (messageModel == null || TextUtils.isEmpty(messageModel.filename)) {
            viewBinding.tvName.setText("");
            // The time view is hidden here, but setTimeMsg makes it visible again on the next
            // normal bind.
            viewBinding.tvTime.setVisibility(View.GONE);
            viewBinding.tvFileName.setText("");
            viewBinding.tvFileSize.setText("");
            viewBinding.ivImg.setImageResource(0);
            viewBinding.rlMsg.setOnClickListener(null);
            viewBinding.rlMsg.setOnLongClickListener(null);
            return;
        }
        LogManger.print(Log.INFO, "LOG_TAG_TRANSMIT_MSG", "bindFileLeft " + messageModel);
        viewBinding.tvName.setText(messageModel.fromName);
        setTimeMsg(viewBinding.tvTime, messageModel.timestamp);
        // Session-mode messages take their display name from msgContent; other modes use the last
        // path segment of filename.
        if (messageModel.msgMode == MsgModeEnum.SESSION) {
            viewBinding.tvFileName.setText(messageModel.msgContent);
        } else {
            String fileName = FileUtils.getFileName(messageModel.filename);
            viewBinding.tvFileName.setText(fileName);
        }
        // Uses the project's own FileUtils, not the utilcode one imported above, to format
        // fileSize in a fitting unit.
        viewBinding.tvFileSize.setText(com.galdetia.pocstar.common.utils.FileUtils.byte2FitMemorySize(messageModel.fileSize));
        //图标
        loadFileImg(messageModel, viewBinding.ivImg);
        //消息状态
        viewBinding.pbStatus.setVisibility(View.GONE);
        viewBinding.imgFail.setVisibility(View.GONE);
        //保存文件
        viewBinding.rlMsg.setOnClickListener(v -> {
            // Saving completes through the callback. Success shows the destination path in a long
            // toast, and failure shows a short error toast.
            MediaWrapper.instance().saveMsgFile(messageModel, new MediaWrapper.SaveMultiMsgResultCallback() {
                @Override
                public void success(String destPath) {
                    ToastUtils.showLong(destPath);
                }

                @Override
                public void failure() {
                    ToastUtils.showShort(R.string.msg_save_err);
                }
            });
        });
        //转发保存
        viewBinding.rlMsg.setOnLongClickListener(v -> {
            return forwardAndSave(viewBinding.ivImg, messageModel);
        });
    }

    /**
     * 文字类型右边布局
     */
    private void bindTxtRight(LargeItemMsgRightTxtBinding viewBinding, final MsgEntity messageModel) {
        // Outgoing text row. Unlike the incoming one, it shows progress or a resend button from
        // msgStatus and wires the resend tap.
        viewBinding.tvName.setText(messageModel.fromName);
        viewBinding.tvChatMsg.setText(messageModel.msgContent);
        expand(messageModel, viewBinding.tvChatMsg, viewBinding.tvChatMsgExpand);
        setTimeMsg(viewBinding.tvTime, messageModel.timestamp);
        //消息状态
        setMsgStatus(messageModel, viewBinding.btnResend, viewBinding.pbStatus);
        //重新发送
        setResendClick(viewBinding.btnResend, messageModel);
        //转发保存
        viewBinding.llContent.setOnLongClickListener(v -> {
            // Same long-press arrangement as the incoming text row: the listener is on llContent
            // and the popup is anchored on rlMsg.
            return forwardAndSave(viewBinding.rlMsg, messageModel);
        });
    }

    /**
     * Collapses text longer than 200 characters. Example: a 250-character message not yet expanded
     * shows its first 200 characters plus "..." and the expand label. After a tap, isExpanded
     * flips, notifyItem rebinds the row, and the full text shows with the collapse label. Messages
     * of 200 characters or fewer keep the toggle hidden and the text the caller set.
     */
    private void expand(MsgEntity messageModel, TextView tvChatMsg, TextView tvChatMsgExpand) {
        int maxCharCount = 200;
        tvChatMsgExpand.setVisibility(messageModel.msgContent.length() > maxCharCount ? View.VISIBLE : View.GONE);
        if (messageModel.isExpanded()) {
            tvChatMsg.setText(messageModel.msgContent);
            tvChatMsgExpand.setText(context.getString(R.string.chat_text_msg_collapse));
        } else {
            if (messageModel.msgContent.length() > maxCharCount) {
                tvChatMsg.setText(messageModel.msgContent.substring(0, maxCharCount) + "...");
            }
            tvChatMsgExpand.setText(context.getString(R.string.chat_text_msg_expand));
        }
        tvChatMsgExpand.setOnClickListener(v -> {
            // The expanded flag lives on the entity, so it survives recycling and rebinding of the
            // row.
            messageModel.setExpanded(!messageModel.isExpanded());
            notifyItem(messageModel);
        });
    }

    /**
     * 图片类型右边布局
     */
    private void bindImgRight(LargeItemMsgRightImgBinding viewBinding, final MsgEntity messageModel) {
        // Outgoing image row: same viewer and long press as the incoming one, plus status and
        // resend from setMsgStatus and setResendClick.
        viewBinding.tvName.setText(messageModel.fromName);
        setTimeMsg(viewBinding.tvTime, messageModel.timestamp);
        //图片
        MediaWrapper.instance().loadMsgImage(messageModel, viewBinding.ivImg);
        //消息状态
        setMsgStatus(messageModel, viewBinding.btnResend, viewBinding.pbStatus);
        //查看大图
        viewBinding.rlMsg.setOnClickListener(v -> {
            ActivityUtils.startActivity(MsgDetailImageActivity.newIntent(messageModel));
        });
        //重新发送
        setResendClick(viewBinding.btnResend, messageModel);
        //转发保存
        viewBinding.rlMsg.setOnLongClickListener(v -> {
            return forwardAndSave(viewBinding.ivImg, messageModel);
        });
    }

    /**
     * 语音类型右边布局
     */
    private void bindAudioRight(LargeItemMsgRightAudioBinding viewBinding, final MsgEntity messageModel) {
        viewBinding.tvName.setText(messageModel.fromName);
        setTimeMsg(viewBinding.tvTime, messageModel.timestamp);
        //语音时长
        if (!StringUtils.isTrimEmpty(messageModel.msgContent)) {
            viewBinding.tvAudioDuration.setText(CommUtils.convertAudioTime(messageModel.msgMode, messageModel.msgContent));
            setMsgAudioWidth(messageModel, viewBinding.tvMsgLength);
        }
        //消息状态
        setMsgStatus(messageModel, viewBinding.btnResend, viewBinding.pbStatus);
        //播放声音图片状态
        if (messageModel.msgVoiceState == MsgVoiceStateEnum.PLAYING) {
            AnimationDrawable animationDrawable = (AnimationDrawable) viewBinding.ivAudioSound.getDrawable();
            animationDrawable.start();
        } else {
            AnimationDrawable animationDrawable = (AnimationDrawable) viewBinding.ivAudioSound.getDrawable();
            animationDrawable.stop();
        }
        //重新发送
        setResendClick(viewBinding.btnResend, messageModel);
        //播放语音
        viewBinding.llContent.setOnClickListener(v -> {
            // Unlike the incoming audio row, play and long press are attached to llContent rather
            // than rlMsg.
            playVoiceEntity(messageModel);
        });
        //转发保存
        viewBinding.llContent.setOnLongClickListener(v -> {
            return forwardAndSave(v, messageModel);
        });
    }

    /**
     * Only SENDING shows the spinner and only FAIL shows the resend button. Every other status
     * hides both, so a sent message shows neither.
     */
    private void setMsgStatus(MsgEntity messageModel, TextView btnResend, ProgressBar pbStatus) {
        switch (messageModel.msgStatus) {
            case SENDING:
                btnResend.setVisibility(View.GONE);
                pbStatus.setVisibility(View.VISIBLE);
                break;
            case FAIL:
                btnResend.setVisibility(View.VISIBLE);
                pbStatus.setVisibility(View.GONE);
                break;
            default:
                btnResend.setVisibility(View.GONE);
                pbStatus.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 视频类型右边布局
     */
    private void bindVideoRight(LargeItemMsgRightVideoBinding viewBinding, final MsgEntity messageModel) {
        // Outgoing video row: same thumbnail, viewer and long press as the incoming one, plus
        // status and resend.
        viewBinding.tvName.setText(messageModel.fromName);
        setTimeMsg(viewBinding.tvTime, messageModel.timestamp);
        //图片
        MediaWrapper.instance().loadMsgVideo(messageModel, viewBinding.ivImg);
        //消息状态
        setMsgStatus(messageModel, viewBinding.btnResend, viewBinding.pbStatus);
        //播放全屏视频
        viewBinding.rlMsg.setOnClickListener(v -> {
            ActivityUtils.startActivity(MsgDetailVideoActivity.newIntent(messageModel));
        });
        //重新发送
        setResendClick(viewBinding.btnResend, messageModel);
        //转发保存
        viewBinding.rlMsg.setOnLongClickListener(v -> {
            return forwardAndSave(viewBinding.ivImg, messageModel);
        });
    }

    /**
     * 定位类型右边布局
     */
    private void bindLocRight(LargeItemMsgRightLocBinding viewBinding, final MsgEntity messageModel) {
        viewBinding.tvName.setText(messageModel.fromName);
        setTimeMsg(viewBinding.tvTime, messageModel.timestamp);
        //详细位置
        MsgLocEntity model = MediaWrapper.instance().convertMsgLoc(messageModel);
        viewBinding.tvLocAddress.setText(model.add);
        //消息状态
        viewBinding.pbStatus.setVisibility(View.GONE);
        // setMsgStatus decides the final spinner visibility, overriding the hide on the previous
        // line.
        setMsgStatus(messageModel, viewBinding.btnResend, viewBinding.pbStatus);
        //查看定位
        viewBinding.rlMsg.setOnClickListener(v -> {
            LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "点击了定位消息 " + model);
            MapActivity.startLocationMsg(model);
        });
        //重新发送
        setResendClick(viewBinding.btnResend, messageModel);
        //转发保存
        viewBinding.rlMsg.setOnLongClickListener(v -> {
            return forwardAndSave(viewBinding.ivMap, messageModel);
        });
    }

    /**
     * Outgoing file row. It sets no tap listener, so its file is reached only through the
     * long-press popup. A missing filename clears the row and its resend and long-press listeners.
     */
    private void bindFileRight(LargeItemMsgRightFileBinding viewBinding, final MsgEntity messageModel) {
        if (messageModel == null || TextUtils.isEmpty(messageModel.filename)) {
            viewBinding.tvName.setText("");
            viewBinding.tvTime.setVisibility(View.GONE);
            viewBinding.tvFileName.setText("");
            viewBinding.tvFileSize.setText("");
            viewBinding.ivImg.setImageResource(0);
            viewBinding.pbStatus.setVisibility(View.GONE);
            viewBinding.btnResend.setVisibility(View.GONE);
            viewBinding.btnResend.setOnClickListener(null);
            viewBinding.rlMsg.setOnLongClickListener(null);
            return;
        }
        viewBinding.tvName.setText(messageModel.fromName);
        if (messageModel.msgMode == MsgModeEnum.SESSION) {
            viewBinding.tvFileName.setText(messageModel.msgContent);
        } else {
            String fileName = FileUtils.getFileName(messageModel.filename);
            viewBinding.tvFileName.setText(fileName);
        }
        viewBinding.tvFileSize.setText(com.galdetia.pocstar.common.utils.FileUtils.byte2FitMemorySize(messageModel.fileSize));
        setTimeMsg(viewBinding.tvTime, messageModel.timestamp);
        //图标
        loadFileImg(messageModel, viewBinding.ivImg);
        //消息状态
        setMsgStatus(messageModel, viewBinding.btnResend, viewBinding.pbStatus);
        //重新发送
        setResendClick(viewBinding.btnResend, messageModel);
        //转发保存
        viewBinding.rlMsg.setOnLongClickListener(v -> {
            return forwardAndSave(viewBinding.ivImg, messageModel);
        });
    }

    /**
     * Picks a type icon from the text after the last dot, matched case-sensitively. Example:
     * "notes.v2.docx" gives "docx" and the word icon. "REPORT.PDF" gives "PDF", which matches no
     * case, and a name with no dot gives an empty suffix. Unmatched suffixes leave resId at 0,
     * which clears the image.
     */
    public void loadFileImg(MsgEntity msgEntity, ImageView ivImg) {
        String fileName = msgEntity.getFilename();
        LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA_MSG", "loadFileImg::加载消息视频 msgEntity=" + msgEntity);
        String fileSuffix = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf(".") + 1) : "";
        int resId = 0;
        switch (fileSuffix) {
            case "zip":
            case "rar":
                resId = R.mipmap.media__ic__msg_file_zip;
                break;
            case "pdf":
                resId = R.mipmap.media__ic__msg_file_pdf;
                break;
            case "txt":
                resId = R.mipmap.media__ic__msg_file_txt;
                break;
            case "ppt":
            case "pptx":
                resId = R.mipmap.media__ic__msg_file_ptt;
                break;
            case "doc":
            case "docx":
                resId = R.mipmap.media__ic__msg_file_word;
                break;
            case "xls":
            case "xlsx":
                resId = R.mipmap.media__ic__msg_file_excel;
                break;
        }
        ivImg.setImageResource(resId);
    }

    /**
     * 重新发送点击监听
     */
    private void setResendClick(TextView btnResend, MsgEntity messageModel) {
        // The adapter does not resend itself. It posts a sticky MsgSendEvent on the main thread
        // carrying the same entity, for whichever subscriber handles sending.
        btnResend.setOnClickListener(v -> {
            MsgSendEvent msgSendEvent = new MsgSendEvent(messageModel);
            EventBusUtil.postStickyMainThread(msgSendEvent);
        });
    }

    /**
     * 不显示连次消息消息时间
     */
    private void setTimeMsg(TextView time, long msgTime) {
        // Hides the time when the last bound row's timestamp is within timeNoShowRange of this
        // one. Example with a range of 60000: stamps 1000000 and 1030000 differ by 30000, so the
        // second row hides its time. Otherwise the time is shown, formatted by MsgTimeUtils.
        if (lastMsgEntity != null && Math.abs(msgTime - lastMsgEntity.timestamp) < timeNoShowRange) {
            time.setVisibility(View.GONE);
        } else {
            time.setVisibility(View.VISIBLE);
            time.setText(MsgTimeUtils.formatMsgTime(msgTime));
        }
    }

    /**
     * ViewBinding
     */
    public ChatMsgHolder getViewBinding(ViewGroup parent, int type) {
        // Each inflate passes attachToParent false, so the parent only supplies layout params, as
        // RecyclerView requires. Unknown-type codes reuse the audio layouts, and any code not
        // listed returns null.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        switch (type) {
            case MSG_TEXT_L://文本
                LargeItemMsgLeftTxtBinding friendTxt = LargeItemMsgLeftTxtBinding.inflate(layoutInflater, parent, false);
                return new ChatMsgHolder(friendTxt);
            case MSG_IMG_L://图片
                LargeItemMsgLeftImgBinding friendImg = LargeItemMsgLeftImgBinding.inflate(layoutInflater, parent, false);
                return new ChatMsgHolder(friendImg);
            case MSG_UNDEF_L://未知消息沿用语音布局
            case MSG_AUDIO_L://语音
                LargeItemMsgLeftAudioBinding friendAudio = LargeItemMsgLeftAudioBinding.inflate(layoutInflater, parent, false);
                return new ChatMsgHolder(friendAudio);
            case MSG_VIDEO_L://视频
                LargeItemMsgLeftVideoBinding friendVideo = LargeItemMsgLeftVideoBinding.inflate(layoutInflater, parent, false);
                return new ChatMsgHolder(friendVideo);
            case MSG_LOC_L://定位
                LargeItemMsgLeftLocBinding friendLoc = LargeItemMsgLeftLocBinding.inflate(layoutInflater, parent, false);
                return new ChatMsgHolder(friendLoc);
            case MSG_FILE_L://文件
                LargeItemMsgLeftFileBinding friendFile = LargeItemMsgLeftFileBinding.inflate(layoutInflater, parent, false);
                return new ChatMsgHolder(friendFile);


            case MSG_TEXT_R://文本
                LargeItemMsgRightTxtBinding myTxt = LargeItemMsgRightTxtBinding.inflate(layoutInflater, parent, false);
                return new ChatMsgHolder(myTxt);
            case MSG_IMG_R://图片
                LargeItemMsgRightImgBinding myImg = LargeItemMsgRightImgBinding.inflate(layoutInflater, parent, false);
                return new ChatMsgHolder(myImg);
            case MSG_UNDEF_R://未知消息沿用语音布局
            case MSG_AUDIO_R://语音
                LargeItemMsgRightAudioBinding myAudio = LargeItemMsgRightAudioBinding.inflate(layoutInflater, parent, false);
                return new ChatMsgHolder(myAudio);
            case MSG_VIDEO_R://视频
                LargeItemMsgRightVideoBinding myVideo = LargeItemMsgRightVideoBinding.inflate(layoutInflater, parent, false);
                return new ChatMsgHolder(myVideo);
            case MSG_LOC_R://定位
                LargeItemMsgRightLocBinding myLoc = LargeItemMsgRightLocBinding.inflate(layoutInflater, parent, false);
                return new ChatMsgHolder(myLoc);
            case MSG_FILE_R://文件
                LargeItemMsgRightFileBinding myFile = LargeItemMsgRightFileBinding.inflate(layoutInflater, parent, false);
                return new ChatMsgHolder(myFile);
        }
        return null;
    }

    /**
     * 获取布局类型
     */
    private int getMsgViewType(MsgDirectionEnum direction, MsgTypeEnum type) {
        // Same direction/type mapping as getItemViewType, but without FILE or UNDEF, and any
        // direction other than IN is treated as outgoing. Unmatched types return -1.
        if (direction == MsgDirectionEnum.IN) {
            //文本
            if (type == MsgTypeEnum.TEXT) {
                return MSG_TEXT_L;
            } else if (type == MsgTypeEnum.IMAGE) {//图片
                return MSG_IMG_L;
            } else if (type == MsgTypeEnum.AUDIO || type == MsgTypeEnum.PTT_AUDIO) {//语音
                return MSG_AUDIO_L;
            } else if (type == MsgTypeEnum.VIDEO) {//视频
                return MSG_VIDEO_L;
            } else if (type == MsgTypeEnum.LOCATION) {//定位
                return MSG_LOC_L;
            }
        } else {
            //文本
            if (type == MsgTypeEnum.TEXT) {
                return MSG_TEXT_R;
            } else if (type == MsgTypeEnum.IMAGE) {//图片
                return MSG_IMG_R;
            } else if (type == MsgTypeEnum.AUDIO || type == MsgTypeEnum.PTT_AUDIO) {//语音
                return MSG_AUDIO_R;
            } else if (type == MsgTypeEnum.VIDEO) {//视频
                return MSG_VIDEO_R;
            } else if (type == MsgTypeEnum.LOCATION) {//定位
                return MSG_LOC_R;
            }
        }
        return -1;
    }

    /**
     * 获取未读的第一条消息
     */
    public int getMsgUnreadPosition() {
        // Position of the marker set by updateUnreadLineModel, found with indexOf. It is -1 when
        // no marker has been set or that entity is no longer in the list. A later update that
        // finds no marker does not clear the field, so it keeps the previous entity.
        return entities.indexOf(unreadMsgEntity);
    }

    /**
     * 添加历史数据
     */
    public void addHistoryData(List<MsgEntity> entities) {
        // Older messages go to the front, and notifyItemRangeInserted(0, n) shifts existing rows
        // down without a full rebind. entities.size() here is the parameter, the count just
        // inserted. The unread marker is not recomputed.
        this.entities.addAll(0, entities);
        //部分刷新
        notifyItemRangeInserted(0, entities.size());
    }

    /**
     * 清空后添加聊天数据
     */
    public void addAllData(List<MsgEntity> entities) {
        // Clears first, then relies on the notifyDataSetChanged in addData to cover both the
        // removal and the insertion in one refresh.
        this.entities.clear();
        addData(entities);
    }

    /**
     * 重置聊天数据
     */
    public void newData(List<MsgEntity> entities) {
        // Accepts null or empty input, leaving an empty list that is still refreshed.
        this.entities.clear();
        if (entities != null && entities.size() > 0) {
            this.entities.addAll(entities);
        }
        updateUnreadLineModel();
        notifyDataSetChanged();
    }

    /**
     * 添加实时消息
     */
    public void addData(List<MsgEntity> entities) {
        // Appends, recomputes the unread marker over the whole list, then redraws every row, since
        // the marker can move.
        this.entities.addAll(entities);
        //更新未读消息标记
        updateUnreadLineModel();
        notifyDataSetChanged();
    }

    /**
     * 添加实时消息
     */
    public void addItem(MsgEntity messageModel) {
        // Appends without recomputing the unread marker, refreshing only the new last row.
        entities.add(messageModel);
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 刷新单条消息
     */
    public void notifyItem(MsgEntity messageModel) {
        //获取消息位置
        int startRange = entities.indexOf(messageModel);
        // The message must be in the list. indexOf, by MsgEntity's equals, gives its position, and
        // set puts this instance there before the row is rebound.
        entities.set(startRange, messageModel);
        //部分刷新
        this.notifyItemChanged(startRange);
    }

    /**
     * 刷新消息状态
     */
    public void refreshMsgStatus(MsgEntity msgEntity) {
        //停止其他播放中的语音
        refreshAllPlayingStatus(msgEntity);

        //获取消息位置
        if (getItemCount() > 0) {
            // Other playing rows have already been stopped, so only this message can keep the
            // playing animation. Example: A is playing and B starts; A is set to STOP and rebound,
            // then B is replaced and rebound. Unlike notifyItem, a message not found is ignored.
            int startRange = entities.indexOf(msgEntity);
            if (startRange != -1) {
                entities.set(startRange, msgEntity);
                //部分刷新
                this.notifyItemChanged(startRange);
            }
        }
    }

    /**
     * 停止所有播放中语音状态
     */
    private void refreshAllPlayingStatus(MsgEntity msgModel) {
        // Compares by reference, so the entity passed in is skipped, but an equal copy of it would
        // be stopped. A null argument stops nothing. Each stopped row is rebound through
        // notifyItem.
        if (entities != null) {
            for (MsgEntity temp : entities) {
                if (temp != null && msgModel != null &&
                        temp.msgVoiceState == MsgVoiceStateEnum.PLAYING && temp != msgModel) {
                    temp.msgVoiceState = MsgVoiceStateEnum.STOP;
                    notifyItem(temp);
                }
            }
        }
    }

    /**
     * 更新消息是否未读，未读添加标记
     */
    private void updateUnreadLineModel() {
        // Places the unread tip on the first unread, non-PTT_AUDIO message that either starts the
        // list or follows a read one. Example: read, read, unread text, unread text puts the tip
        // on the third entry. An unread PTT_AUDIO first and an unread text second gives no tip,
        // since the second follows an unread message.
        if (entities == null || entities.size() == 0) {
            return;
        }
        MsgEntity lastMsgModel = null;
        for (int i = 0; i < entities.size(); i++) {
            if (i > 0) {
                lastMsgModel = entities.get(i - 1);
            }
            MsgEntity model = entities.get(i);
            // Flags are cleared only up to the match, because the loop breaks there; entries after
            // it keep their previous msgUnreadStateShow.
            model.msgUnreadStateShow = false;
            //第一条是未读的
            if (i == 0 && model.msgUnreadState && model.msgType != MsgTypeEnum.PTT_AUDIO) {
                model.msgUnreadStateShow = true;
                unreadMsgEntity = model;
                break;
            } else if (lastMsgModel != null && !lastMsgModel.msgUnreadState
                    && model.msgUnreadState && model.msgType != MsgTypeEnum.PTT_AUDIO) {
                model.msgUnreadStateShow = true;
                unreadMsgEntity = model;
                break;
            }
        }
    }

    /**
     * 播放语音
     */
    private void playVoiceEntity(MsgEntity msgEntity) {
        MediaWrapper.instance().playVoiceMsg(msgEntity);
    }


    /**
     * 转发保存
     */
    private boolean forwardAndSave(View anchorView, MsgEntity msgEntity) {
        // Dispatcher-mode messages and voice messages only get a toast. All other messages open
        // the forward/save/open popup anchored on anchorView. Every branch returns true, so the
        // long press is always consumed.
        if (msgEntity.msgMode == MsgModeEnum.DISPATCHER) {
            ToastUtils.showShort(R.string.foward_no);
            return true;
        } else if (msgEntity.msgType == MsgTypeEnum.AUDIO || msgEntity.msgType == MsgTypeEnum.PTT_AUDIO) {
            //语音暂时不能转发
            ToastUtils.showShort(R.string.vido_msg);
            return true;
        } else {
            // The popup receives the message type and calls back into forward, save or open below.
            MenuMsgForwardSavePopup popup = new MenuMsgForwardSavePopup(context, msgEntity.msgType, new MenuMsgForwardSavePopup.OnItemClickListener() {
                @Override
                public void forward() {
                    // Text and location are shared directly. Media and files are first saved
                    // through MediaWrapper and shared only once the save succeeds.
                    if (msgEntity.msgType == MsgTypeEnum.TEXT || msgEntity.msgType == MsgTypeEnum.LOCATION) {
                        MsgShareSelectGroupActivity.start((msgEntity));
                    } else {
                        MediaWrapper.instance().saveMsgFile(msgEntity, new MediaWrapper.SaveMultiMsgResultCallback() {

                            @Override
                            public void success(String destPath) {
                                MsgShareSelectGroupActivity.start((msgEntity));
                            }

                            @Override
                            public void failure() {
                                ToastUtils.showShort(com.galdetia.pocstar.common.R.string.msg_save_err);
                            }
                        });
                    }
                }

                @Override
                public void save() {
                    MediaWrapper.instance().saveMsgFile(msgEntity, new MediaWrapper.SaveMultiMsgResultCallback() {

                        @Override
                        public void success(String destPath) {
                            // The success toast joins the common save-success string with the
                            // destination path.
                            ToastUtils.showLong(BaseApplication.context().getResources().getString(com.galdetia.pocstar.common.R.string.msg_save_success) + destPath);
                        }

                        @Override
                        public void failure() {
                            ToastUtils.showShort(com.galdetia.pocstar.common.R.string.msg_save_err);
                        }
                    });
                }

                @Override
                public void open() {
                    MediaWrapper.instance().saveMsgFile(msgEntity, new MediaWrapper.SaveMultiMsgResultCallback() {

                        @Override
                        public void success(String destPath) {
                            // Open saves first, then hands the saved file to DocumentViewUtils.
                            DocumentViewUtils.openFile(context, new File(destPath));
                        }

                        @Override
                        public void failure() {
                            ToastUtils.showShort(com.galdetia.pocstar.common.R.string.msg_save_err);
                        }
                    });
                }
            });
            // On large-screen configurations the popup is made non-focusable before it is shown.
            if (ConfigWrapper.instance().isScreenLarge()) {
                popup.setFocusable(false);
            }
            popup.showPopup(anchorView);
            return true;
        }
    }

    /***
     * 按语音时长设置宽度(最大为屏幕宽度减150dp)
     */
    private void setMsgAudioWidth(MsgEntity msgEntity, TextView tvMsgLen) {
        if (!StringUtils.isTrimEmpty(msgEntity.msgContent)) {
            try {
                // msgContent is read as milliseconds and cut to whole seconds; each second adds
                // one sixtieth of the width left after 150dp, capped at that width. Example: a
                // 1080px screen with 150dp = 450px leaves 630px, or 10px per second. 12000 gives
                // 120px, and 90000 gives 900, capped to 630. Under 1000 gives width 0.
                long temp = Math.abs(Long.parseLong(msgEntity.msgContent) / 1000);
                long length = (long) ScreenUtils.getScreenWidth() - SizeUtils.dp2px(150);
                temp = temp * (length / 60);
                if (temp > length) {
                    temp = length;
                }
                tvMsgLen.setWidth((int) temp);
            } catch (NumberFormatException e) {
                // A non-numeric msgContent is only logged here, and the width keeps its previous
                // value.
                e.printStackTrace();
            }
        }
    }
}
