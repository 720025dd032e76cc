/*
 * Edits how long messages are kept, for one of two preference keys chosen by msgType: 0 for video,
 * 1 for common. onCreate reads the stored value and checks the matching preset of 7, 30 or 90. Any
 * other value selects custom and puts the number in the edit field. The close button runs close(),
 * which reads the selection and shows a toast without closing if the count is 0 or below or above
 * 90. Otherwise close() stores the count, reports it through CloseAction and dismisses the dialog.
 */
package com.galdetia.pocstar.large.biz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeLayoutMsgTimeBinding;

public class MsgRetentionTimeDialog extends Dialog {

    /**
     * 0: video message retention time; 1: common message retention time
     */
    private int msgType;
    private LargeLayoutMsgTimeBinding binding;
    /**
     * Holds the value loaded in onCreate. It stays 0 when msgType is neither 0 nor 1, and the
     * custom box is refilled from it.
     */
    private int currentRetentionTime;
    private CloseAction closeAction;


    public MsgRetentionTimeDialog(Context context, int msgType, CloseAction closeAction) {
        super(context, R.style.CommDialog);
        this.msgType = msgType;
        this.closeAction = closeAction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LargeLayoutMsgTimeBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // Every option is cleared first, so exactly one is checked below.
        binding.rbWeek.setChecked(false);
        binding.rbMonth.setChecked(false);
        binding.rbMonthThree.setChecked(false);
        binding.rbCustom.setChecked(false);
        binding.rlCustom.setVisibility(View.GONE);
        if (msgType == 0) {
            currentRetentionTime = SPStaticUtils.getInt("VIDEO_MSG_RETENTION_TIME");

        } else if (1 == msgType) {
            currentRetentionTime = SPStaticUtils.getInt("COMMON_MSG_RETENTION_TIME");

        }
        if (currentRetentionTime == 7) {
            binding.rbWeek.setChecked(true);
        } else if (currentRetentionTime == 30) {
            binding.rbMonth.setChecked(true);
        } else if (currentRetentionTime == 90) {
            binding.rbMonthThree.setChecked(true);

        } else {
            binding.rbCustom.setChecked(true);
            binding.rlCustom.setVisibility(View.VISIBLE);
            binding.edNum.setText(String.valueOf(currentRetentionTime));
        }
        binding.ivColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        binding.rbCustom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking uses INVISIBLE, which keeps the row's space, unlike the initial GONE.
                // Every toggle resets the field to the stored value, so typed input is discarded.
                binding.rlCustom.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                binding.edNum.setText(String.valueOf(currentRetentionTime));
            }
        });
        binding.edNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strip a leading zero from the entered number
                if (!TextUtils.isEmpty(s) && s.toString().contains("0")) {
                    String input = s.toString();
                    if (input.indexOf("0") == 0) {
                        if (s.length() > 1) {
                            input = input.substring(1, s.length());
                            binding.edNum.setText(input);
                        } else {
                            binding.edNum.setText("");
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setVolumeControlStream(AudioChannelManager.getLocalVolumeType());
    }


    public void close() {
        // count starts at 0, so having no selection or an empty custom field fails the check
        // below.
        int count = 0;
        int checkedRadioButtonId = binding.rg.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.rbWeek) {
            count = 7;
        } else if (checkedRadioButtonId == R.id.rbMonth) {
            count = 30;
        } else if (checkedRadioButtonId == R.id.rbMonthThree) {
            count = 90;
        } else if (checkedRadioButtonId == R.id.rbCustom) {
            Editable customTime = binding.edNum.getText();
            if (!TextUtils.isEmpty(customTime)) {
                count = Integer.parseInt(customTime.toString().trim());
            }

        }
        // An invalid count only shows a toast, and the dialog stays open with nothing saved.
        if (count <= 0) {
            ToastUtils.showShort(getContext().getString(R.string.tip_msg_keep_time));
            return;
        }
        // Counts from 1 to 90 are accepted. Example: a custom 120 shows the error toast and saves
        // nothing.
        if (count <= 90) {
            // When msgType is neither 0 nor 1 nothing is stored, but the callback still runs and
            // the dialog is still dismissed.
            if (msgType == 0) {
                SPStaticUtils.put("VIDEO_MSG_RETENTION_TIME", count);
            } else if (1 == msgType) {
                SPStaticUtils.put("COMMON_MSG_RETENTION_TIME", count);

            }
            if (closeAction != null) {
                closeAction.close(count);
            }
            dismiss();
        } else {
            ToastUtils.showShort(getContext().getString(R.string.tip_msg_keep_time_err));

        }
    }

    /**
     * Receives the accepted count, which is always between 1 and 90, after it has been stored.
     */
    public interface CloseAction {
        void close(int count);
    }

}
