/*
 * Provides a chat input bar with a text field, a send button, a "more" button that opens a grid of
 * attachment choices, and a voice area. refresh acts as a small state machine: it sets which of
 * the grid, text field, voice area and input-type toggle are visible, and whether the soft
 * keyboard is shown. Touches, clicks and the back key move between these states. Typed text and
 * recorded voice go to MsgSendListener, and grid choices go to MsgExpressChooseListener. The grid
 * items depend on the message mode, the camera count, a service flag and a file switch, and the
 * grid is rebuilt whenever the mode changes.
 */
package com.galdetia.pocstar.large.biz.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.biz.listener.TextChangeListener;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.biz.widget.voicebutton.VoiceButton;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ServiceAvailableWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.DoubleClickUtils;
import com.galdetia.pocstar.common.utils.ScreenUtil;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.bean.entity.ChatExpressEntity;
import com.galdetia.pocstar.large.databinding.LargeViewChatInputBinding;
import com.galdetia.pocstar.large.ui.adapter.ChatExpressAdapter;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

public class ChatInputView extends LinearLayout {

    private LargeViewChatInputBinding viewBinding;

    private Context context;

    /**
     * GROUP falls into the final else branch of initExpress: image, an optional camera item, and
     * location.
     */
    private MsgModeEnum msgMode = MsgModeEnum.GROUP;

    private MsgSendListener msgSendListener;

    private MsgExpressChooseListener expressChooseListener;

    private ChatExpressAdapter adapter;

    /**
     * The states used are 0, 1, 2 and 4. refresh throws for any other value.
     */
    private static final int state_none_focused = 0;
    private static final int state_input_text = 1;
    private static final int state_express_displayed = 2;

    private static final int state_express_record_prepared = 4;

    /**
     * Holds the last state passed to refresh. The back-key handler in initClick also writes it
     * directly, without changing any visibility.
     */
    private int state;

    public ChatInputView(Context context) {
        super(context);
        init(context);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        viewBinding = LargeViewChatInputBinding.inflate(LayoutInflater.from(context), this, true);

        //设置焦点顺序
        viewBinding.etInput.setNextFocusDownId(R.id.ivMore);
        // Sets the key-navigation order between the text field, the input-type toggle, the voice
        // area and the more button.
        viewBinding.ivInputType.setNextFocusDownId(R.id.ll_voice);
        viewBinding.llVoice.setNextFocusUpId(R.id.ivInputType);
        viewBinding.llVoice.setNextFocusDownId(R.id.ivMore);


        initExpress();
        initClick();
        // Starts with the keyboard hidden, the grid and voice area hidden, and only the text field
        // shown.
        refresh(state_none_focused);
    }

    public void setMsgMode(MsgModeEnum msgMode) {
        this.msgMode = msgMode;
        // The adapter and grid are rebuilt for the new mode, then the view returns to the
        // unfocused state.
        initExpress();
        resetInputView();
    }

    /**
     * Item types are 3 image, 4 camera, 5 location, 6 voice and 8 file. For example, SESSION mode
     * on a device with a camera, with files not hidden, gives five items: 3, 4, 5, 6, 8.
     * DISPATCHER mode with multiMsgServiceEnable false and hiddenSendFile true gives an empty
     * grid.
     */
    private void initExpress() {
        List<ChatExpressEntity> expressEntities = new ArrayList<>();
        if (msgMode == MsgModeEnum.DISPATCHER) {
            if (ServiceAvailableWrapper.instance().multiMsgServiceEnable) {
                //图片
                expressEntities.add(new ChatExpressEntity(R.mipmap.media__menu__msg_img,
                        R.string.tv_image, 3));

                if (CommUtils.cameraNumbers() > 0) {
                    //视频
                    expressEntities.add(new ChatExpressEntity(R.mipmap.media__menu__msg_video,
                            R.string.tv_camera, 4));
                }

                //位置
                expressEntities.add(new ChatExpressEntity(R.mipmap.media__menu__msg_location,
                        R.string.tv_location, 5));
            }
        } else if (msgMode == MsgModeEnum.SESSION) {
            //图片
            expressEntities.add(new ChatExpressEntity(R.mipmap.media__menu__msg_img,
                    R.string.tv_image, 3));

            if (CommUtils.cameraNumbers() > 0) {
                //视频
                expressEntities.add(new ChatExpressEntity(R.mipmap.media__menu__msg_video,
                        R.string.tv_camera, 4));
            }

            //位置
            expressEntities.add(new ChatExpressEntity(R.mipmap.media__menu__msg_location,
                    R.string.tv_location, 5));

            //音频
            expressEntities.add(new ChatExpressEntity(R.mipmap.media__menu__msg_voice,
                    R.string.tv_voice, 6));
        } else {
            //图片
            expressEntities.add(new ChatExpressEntity(R.mipmap.media__menu__msg_img,
                    R.string.tv_image, 3));

            if (CommUtils.cameraNumbers() > 0) {
                //视频
                expressEntities.add(new ChatExpressEntity(R.mipmap.media__menu__msg_video,
                        R.string.tv_camera, 4));
            }

            //位置
            expressEntities.add(new ChatExpressEntity(R.mipmap.media__menu__msg_location,
                    R.string.tv_location, 5));
        }

        // The file item is appended after the mode-specific items in every mode, unless
        // Switcher.hiddenSendFile is set.
        if (!Switcher.hiddenSendFile) {
            //文件
            expressEntities.add(new ChatExpressEntity(R.mipmap.media__menu__msg_file,
                    R.string.tv_file, 8));
        }

        adapter = new ChatExpressAdapter(context, expressEntities);
        // The grid has 4 columns by default. Large screens use 3 columns when
        // ScreenUtil.isZoomScale() is true and 4 otherwise, and middle screens use 3.
        int spanCount=4;
        if(ConfigWrapper.instance().isScreenLarge()) {
            spanCount=ScreenUtil.isZoomScale() ? 3 : 4;
        }else if(ConfigWrapper.instance().isScreenMiddle()){
            spanCount=3;
        }
        viewBinding.recycler.setLayoutManager(new GridLayoutManager(context,spanCount));
        viewBinding.recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((position, model) -> {
            // Clicks do nothing without a chooser listener. A click that DoubleClickUtils judges
            // to be within 2000 ms of an earlier one is dropped and logged.
            if (expressChooseListener != null) {
                //防止快速点击
                if (DoubleClickUtils.isFastDoubleClick(2000L)) {
                    LogManger.print(Log.ERROR, "LOG_TAG_SOS", "防止快速点击");
                    return;
                }
                if (model.type == 3) {//图片
                    expressChooseListener.img();

                } else if (model.type == 8) {//文件
                    expressChooseListener.file();
                } else if (model.type == 4) {//相机
                    expressChooseListener.camera();
                } else if (model.type == 5) {//位置
                    expressChooseListener.loc();
                } else if (model.type == 7) {//视频
                    expressChooseListener.video();
                } else if (model.type == 6) { //语音
                    // During a connected call, recording is refused with a toast.
                    if (CallManager.getInstance().getCallState() == CallManager.CallState.CONNECTED) {
                        ToastUtils.showShort(R.string.voice_call_not_allow_record);
                        return;
                    }
                    // Switches to the voice layout by setting visibility directly rather than
                    // through refresh, so state keeps its previous value.
                    viewBinding.recycler.setVisibility(GONE);
                    viewBinding.etInput.setVisibility(GONE);
                    viewBinding.ivInputType.setVisibility(VISIBLE);
                    viewBinding.llVoice.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * Returns true after collapsing to the unfocused state if any other state is current. Returns
     * false in the unfocused state, leaving the back key to the caller.
     */
    public boolean handleKeycodeBack() {
        if (state != state_none_focused) {
            refresh(state_none_focused);
            return true;
        }

        return false;
    }

    public void resetInputView() {
        refresh(state_none_focused);
        viewBinding.etInput.clearFocus();
    }

    /**
     * state is stored only after the switch, so the delayed task for the grid state compares
     * against whatever state is current when it runs.
     */
    private void refresh(int state) {
        switch (state) {
            case state_none_focused: {
                KeyboardUtils.hideSoftInput(this);
                viewBinding.recycler.setVisibility(GONE);
                viewBinding.etInput.setVisibility(VISIBLE);
                viewBinding.llVoice.setVisibility(GONE);
                viewBinding.ivInputType.setVisibility(GONE);
                break;
            }
            case state_input_text: {
                KeyboardUtils.showSoftInput(viewBinding.etInput);
                viewBinding.recycler.setVisibility(GONE);
                viewBinding.etInput.setVisibility(VISIBLE);
                viewBinding.llVoice.setVisibility(GONE);
                viewBinding.ivInputType.setVisibility(GONE);
                break;
            }
            case state_express_displayed: {
                KeyboardUtils.hideSoftInput(this);
                // The grid appears 200 ms after the keyboard is asked to hide. For example,
                // tapping more and then the text field within 200 ms sets state to input_text, and
                // the task then returns without showing the grid.
                postDelayed(() -> {
                    if (this.state != state_express_displayed) {
                        return;
                    }
                    viewBinding.recycler.setVisibility(VISIBLE);
                    viewBinding.etInput.setVisibility(VISIBLE);
                    viewBinding.llVoice.setVisibility(GONE);
                    viewBinding.ivInputType.setVisibility(GONE);
                }, 200);
                break;
            }

            case state_express_record_prepared: {
                KeyboardUtils.hideSoftInput(this);
                viewBinding.recycler.setVisibility(GONE);
                viewBinding.etInput.setVisibility(GONE);
                viewBinding.llVoice.setVisibility(VISIBLE);
                viewBinding.ivInputType.setVisibility(VISIBLE);
                break;
            }
            default:
                throw new RuntimeException("error state " + state);
        }

        this.state = state;

    }

    /**
     * Returns true when the text is too long: 4000 characters passes, 4001 is rejected.
     */
    private boolean checkTxtMsgLength(String msg) {
        LogManger.print("LOG_TAG_MEDIA_MSG", "checkTxtMsgLength  msgTxt.length=" + msg.length());
        return msg.length() > 4000;
    }

    private void initClick() {

        // Too-long text is kept in the field with a tip. Otherwise the text goes to the listener,
        // if one is set, and the field is cleared either way.
        viewBinding.tvSend.setOnClickListener(view -> {
            String msg = viewBinding.etInput.getText().toString();
            if (checkTxtMsgLength(msg)) {
                ToastUtils.showShort(R.string.send_text_msg_tip);
                return;
            }

            if (msgSendListener != null) {
                msgSendListener.sendTxt(msg);
            }

            viewBinding.etInput.getText().clear();
        });

        // Runs after the field's back handling closes the keyboard. Only state changes here, since
        // the text layout and the unfocused layout differ only in the keyboard.
        viewBinding.etInput.setAfterSoftInputHandleKeycodeBackEvent(new EditTextHandleKeycodeBack.AfterSoftInputHandleKeycodeBackEvent() {
            @Override
            public void onHandleKeycodeBack() {
                state = state_none_focused;
            }
        });

        viewBinding.etInput.addTextChangedListener(new TextChangeListener() {

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int lengthBefore, int lengthAfter) {
                // Non-empty text swaps the more button for the send button, and down-focus is
                // retargeted to whichever of the two is visible.
                if (StringUtil.isNotEmpty(charSequence)) {
                    viewBinding.ivMore.setVisibility(GONE);
                    viewBinding.tvSend.setVisibility(VISIBLE);
                    viewBinding.etInput.setNextFocusDownId(R.id.tvSend);
                } else {
                    viewBinding.ivMore.setVisibility(VISIBLE);
                    viewBinding.tvSend.setVisibility(GONE);
                    viewBinding.etInput.setNextFocusDownId(R.id.ivMore);
                }
            }
        });

        // The down event is consumed, so the field's own touch handling never receives it. refresh
        // shows the keyboard instead.
        viewBinding.etInput.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                refresh(state_input_text);
                return true;
            }
            return false;
        });

        // The more button toggles between the grid and text entry.
        viewBinding.ivMore.setOnClickListener(view -> {
            if (state == state_express_displayed) {
                refresh(state_input_text);
            } else {
                refresh(state_express_displayed);
            }
        });

        viewBinding.voiceBtn.setVoiceStateListener(new VoiceButton.VoiceStateListener() {
            @Override
            public void start() {
                LogManger.print("ChatInputView:::voice start");
                TalkWrapper.instance().startRecord();
            }

            @Override
            public void end() {
                // A recording is handed to the listener only when stopRecord returns a file and a
                // send listener is set.
                Types.MediaFile mf = TalkWrapper.instance().stopRecord();
                LogManger.print("ChatInputView:::voice end file=" + mf);

                if (mf != null && msgSendListener != null) {
                    msgSendListener.sendVoice(mf);
                }
            }

            @Override
            public void error() {
                // On error the recording is stopped and its result discarded.
                TalkWrapper.instance().stopRecord();
            }
        });

        // Each click sends the voice button a synthetic touch, alternating DOWN and UP. This lets
        // a plain click, such as a key press, start recording and a second click end it. isDown
        // lives in this listener object.
        viewBinding.llVoice.setOnClickListener(new OnClickListener() {

            boolean isDown;

            @Override
            public void onClick(View v) {
                if (isDown) {
                    MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, viewBinding.voiceBtn.getLeft(), viewBinding.voiceBtn.getY(), 0);
                    viewBinding.voiceBtn.onTouchEvent(event);
                    // The event taken from the MotionEvent pool is returned once the button has
                    // handled it.
                    event.recycle();

                    isDown = false;

                } else {

                    MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, viewBinding.voiceBtn.getLeft(), viewBinding.voiceBtn.getY(), 0);
                    viewBinding.voiceBtn.onTouchEvent(event);
                    event.recycle();

                    isDown = true;
                }
            }
        });

        // The input-type toggle leaves the voice layout and returns to text entry with the
        // keyboard shown.
        viewBinding.ivInputType.setOnClickListener(view -> refresh(state_input_text));

    }

    public void setMsgSendListener(MsgSendListener msgSendListener) {
        this.msgSendListener = msgSendListener;
    }

    public void setExpressChooseListener(MsgExpressChooseListener expressChooseListener) {
        this.expressChooseListener = expressChooseListener;
    }

    /**
     * Forwards the activity pause to the voice button, and skips it if the view is not set up.
     */
    public void setOnActivityPause() {
        if (viewBinding != null && viewBinding.voiceBtn != null) {
            viewBinding.voiceBtn.setOnActivityPause();
        }
    }

    public interface MsgSendListener {
        void sendTxt(String txt);

        void sendVoice(Types.MediaFile mf);
    }

    public interface MsgExpressChooseListener {
        void img();

        void camera();

        void video();

        void loc();

        void voice();

        void file();
    }
}
