/*
 * Text input helpers: one caps an EditText's length by reverting edits that overflow it, and the
 * other reports whether a message's URL-encoded UTF-8 form is longer than 4000 characters.
 */
package com.galdetia.pocstar.large.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.large.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class InputUtils {

    public static void addInputLenControl(EditText editText, int maxLen) {
        addInputLenControl(editText, maxLen, null);
    }

    /**
     * The optional watcher receives every callback after the length check, including the nested
     * calls caused by setText when the text is reverted.
     */
    public static void addInputLenControl(EditText editText, int maxLen, TextWatcher watcher) {
        editText.addTextChangedListener(new TextWatcher() {
            String lastText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (watcher != null) {
                    watcher.beforeTextChanged(s, start, count, after);
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String cs = s.toString();
                // Example with maxLen 5: text "abcde" is kept as lastText, so pasting "xy" reverts
                // it to "abcde". Going from "abc" straight to "abcdefg" finds lastText empty and
                // keeps "abcde". The setText call re-enters this method with exactly maxLen
                // characters, which takes the else branch.
                if (cs.length() > maxLen) {
                    // lastText holds the last text of exactly maxLen characters, or else the first
                    // maxLen characters of this overflow. It is cleared when the text drops below maxLen.
                    if (TextUtils.isEmpty(lastText)) {
                        lastText = cs.substring(0, maxLen);
                    }
                    // The toast appears only for a 40-character limit; other limits revert
                    // silently.
                    if (maxLen == 40) {
                        ToastUtils.showShort(R.string.more_than_40);
                    }
                    editText.setText(lastText);
                    // Moves the cursor to the end of the restored text so typing continues after
                    // it.
                    editText.setSelection(editText.getText().length());
                } else {
                    lastText = cs.length() < maxLen ? "" : cs;
                }
                if (watcher != null) {
                    watcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (watcher != null) {
                    watcher.afterTextChanged(s);
                }
            }
        });
    }

    /**
     * Returns true when the message is too long. Encoding turns each non-ASCII UTF-8 byte into
     * three characters, so a three-byte character counts as 9, and 445 of them encode to 4005 and
     * return true. On UnsupportedEncodingException the result stays false.
     */
    public static boolean checkTxtMsgLength(String sourceMsg) {
        boolean result = false;
        String msgTxt = null;

        try {
            msgTxt = URLEncoder.encode(sourceMsg, "UTF-8");
            LogManger.print("LOG_TAG_MEDIA_MSG", "checkTxtMsgLength  sourceMsg.length=" + sourceMsg.length() + "" +
                    "  msgTxt.length=" + msgTxt.length() + "" + "" +
                    "sourceMsg=" + sourceMsg + " msgTxt=" + msgTxt);
            if (msgTxt.length() > 4000) {
                result = true;
            } else {
                result = false;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
