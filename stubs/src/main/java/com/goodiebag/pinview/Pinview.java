/* Stand-in for Pinview (com.goodiebag.pinview), which no registry here serves: the OTP entry box,
 * here one EditText in a LinearLayout. It tells its listener each time the value changes, with
 * fromUser false when setValue changed it. */
package com.goodiebag.pinview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Here one unbounded field stands in for the library's row of one box per digit, and pin length
 * and the other layout attributes are not read.
 */
public class Pinview extends LinearLayout {

    public enum InputType {
        TEXT, NUMBER
    }

    public interface PinViewEventListener {
        void onDataEntered(Pinview pinview, boolean fromUser);
    }

    private final EditText editText;
    private PinViewEventListener listener;
    private boolean settingValue;

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setSingleLine();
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
                // The library reports once every box is filled, but here each edit reaches the
                // listener, even a partial or empty value.
                if (listener != null) {
                    listener.onDataEntered(Pinview.this, !settingValue);
                }
            }
        });
    }

    public String getValue() {
        return editText.getText().toString();
    }

    public void setValue(String value) {
        settingValue = true;
        editText.setText(value);
        settingValue = false;
    }

    public void setInputType(InputType inputType) {
        editText.setInputType(inputType == InputType.NUMBER
                ? android.text.InputType.TYPE_CLASS_NUMBER
                : android.text.InputType.TYPE_CLASS_TEXT);
    }

    public void setPinViewEventListener(PinViewEventListener listener) {
        this.listener = listener;
    }
}
