/*
 * Wraps one EditText that accepts digits only, at most CODE_LENGTH of them, and passes its changes
 * to the one OnInputListener set through setOnInputListener. Each text change calls onInput. A
 * change that leaves the text exactly CODE_LENGTH long also calls onSucess with that text. Changes
 * made before a listener is set are dropped and are not replayed later.
 */
package com.aldalio.athena_android.athmodules.mine.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Input of an SMS code: one number field of CODE_LENGTH digits. Every change is reported to
 * onInput(); once all digits are typed, onSucess(code) receives the code.
 */
public class PhoneCode extends LinearLayout {
    public static final int CODE_LENGTH = 4;
    private final EditText editText;
    private OnInputListener onInputListener;

    public interface OnInputListener {
        void onSucess(String code);

        void onInput();
    }

    public PhoneCode(Context context) {
        this(context, null);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // LengthFilter cuts typed or pasted text to CODE_LENGTH characters, so the text can never
        // be longer and the length test below is an exact match.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setGravity(Gravity.CENTER);
        // A spacing of 1 em spreads the few digits across the field.
        editText.setLetterSpacing(1f);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onInputListener == null) {
                    return;
                }
                onInputListener.onInput();
                // With CODE_LENGTH 4, typing 1, 2, 3, 4 gives four onInput calls and one
                // onSucess("1234"). Deleting the 4 then gives one more onInput, and typing 5 gives
                // onInput plus onSucess("1235").
                if (s.length() == CODE_LENGTH) {
                    onInputListener.onSucess(s.toString());
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }
}
