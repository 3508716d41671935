package com.tuo.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for the code-entry view: one number field instead of a row of boxes. The code length is
 * the XML's android:maxLength (4 if absent). The listener hears inputComplete when the code reaches
 * that length and deleteContent whenever a character is removed.
 */
public class VerificationCodeView extends EditText {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private int codeLength = 4;
    private InputCompleteListener inputCompleteListener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        codeLength = Math.max(1, attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 4));
        init();
    }

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[] { new InputFilter.LengthFilter(codeLength) });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (inputCompleteListener == null) return;
                if (before > count) {
                    inputCompleteListener.deleteContent();
                } else if (count > before && s.length() == codeLength) {
                    inputCompleteListener.inputComplete();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        inputCompleteListener = listener;
    }
}
