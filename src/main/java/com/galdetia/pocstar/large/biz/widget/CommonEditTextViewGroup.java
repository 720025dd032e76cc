/*
 * Wraps an EditText with an optional left icon, a clear button and a show-password button. All of
 * them are configured from XML attributes of the large_common_edit_text styleable when the view is
 * built. Text changes flow from the inner EditText's watcher to the optional TextChangedListener,
 * and they also decide the clear button's visibility. The inner field is exposed directly as
 * etContent, and setText and getText write and read it.
 */
package com.galdetia.pocstar.large.biz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galdetia.pocstar.common.biz.listener.TextChangeListener;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeViewCommonEditTextBinding;

public class CommonEditTextViewGroup extends LinearLayout {
    private LargeViewCommonEditTextBinding viewBinding;
    /**
     * Public so callers can reach the inner EditText; it is the same object as
     * viewBinding.etContent.
     */
    public EditText etContent;
    private TextChangedListener textChangedListener;

    public CommonEditTextViewGroup(Context context) {
        this(context, null);
    }

    public CommonEditTextViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEditTextViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        viewBinding = LargeViewCommonEditTextBinding.inflate(LayoutInflater.from(context), this, true);
        etContent = viewBinding.etContent;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.large_common_edit_text);
        // -1 is the fallback when no left icon is given; the icon then keeps its layout
        // visibility.
        int leftSrcRes = typedArray.getResourceId(R.styleable.large_common_edit_text_iv_left_src, -1);
        if (-1 != leftSrcRes) {
            viewBinding.ivLeft.setVisibility(VISIBLE);
            viewBinding.ivLeft.setImageResource(leftSrcRes);
        }
        viewBinding.etContent.setHint(typedArray.getString(R.styleable.large_common_edit_text_et_hint));
        int left = typedArray.getDimensionPixelSize(R.styleable.large_common_edit_text_padding_left, 0);
        int right = typedArray.getDimensionPixelSize(R.styleable.large_common_edit_text_padding_right, 0);
        int top = typedArray.getDimensionPixelSize(R.styleable.large_common_edit_text_padding_top, 0);
        int bottom = typedArray.getDimensionPixelSize(R.styleable.large_common_edit_text_padding_bottom, 0);
        // The padding applies to this container, not to the EditText; absent values default to 0
        // pixels.
        setPadding(left, top, right, bottom);
        // Final because afterTextChanged reads it later; when false, the clear button is never
        // shown.
        final boolean clear = typedArray.getBoolean(R.styleable.large_common_edit_text_iv_clear_visible, false);
        viewBinding.ivClear.setVisibility(clear ? VISIBLE : GONE);
        boolean displayPassword = typedArray.getBoolean(R.styleable.large_common_edit_text_iv_password_display_visible, false);
        viewBinding.ivPasswordDisplay.setVisibility(displayPassword ? VISIBLE : GONE);
        boolean isTextPassword = typedArray.getBoolean(R.styleable.large_common_edit_text_is_text_password, false);
        if (isTextPassword) {
            // Only sets the masking input type; the show-password button is independent and
            // governed by its own attribute.
            viewBinding.etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Must be recycled after the last read, so all attribute reads happen above this line.
        typedArray.recycle();

        viewBinding.etContent.addTextChangedListener(new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (null != textChangedListener) {
                    // Passes the full current text as a String along with the raw change
                    // arguments.
                    textChangedListener.onTextChanged(viewBinding.etContent.getText().toString(), s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button appears only when the attribute allowed it and the text has at
                // least one non-whitespace character. For example, "  " hides it and " a" shows
                // it.
                if (clear && null != s && !TextUtils.isEmpty(s) && !TextUtils.isEmpty(s.toString().trim()) && s.length() > 0) {
                    viewBinding.ivClear.setVisibility(VISIBLE);
                } else {
                    viewBinding.ivClear.setVisibility(GONE);
                }
            }
        });

        // Setting text after the watcher is attached runs afterTextChanged on empty text. This
        // hides a clear button that the attribute made visible above.
        viewBinding.etContent.setText("");
        viewBinding.ivClear.setOnClickListener(v -> viewBinding.etContent.setText(""));
        viewBinding.ivPasswordDisplay.setOnClickListener(v -> {
            // The selected state records whether the text is currently shown in plain form. Each
            // tap flips the transformation and the state together.
            if (!viewBinding.ivPasswordDisplay.isSelected()) {
                viewBinding.etContent.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                viewBinding.ivPasswordDisplay.setSelected(true);
            } else {
                viewBinding.etContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
                viewBinding.ivPasswordDisplay.setSelected(false);
            }
        });
    }

    public void setTextChangedListener(TextChangedListener textChangeListener) {
        this.textChangedListener = textChangeListener;
    }

    public interface TextChangedListener {
        void onTextChanged(String s, CharSequence charSequence, int start, int before, int count);
    }

    public void setText(String content) {
        viewBinding.etContent.setText(content);
    }

    public String getText() {
        Editable text = viewBinding.etContent.getText();
        if (text != null) {
            return text.toString();
        }
        // Returns an empty string when the EditText has no Editable.
        return "";
    }
}
