package com.cynemex.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.cynemex.gtinterface.StringListener;

/**
 * Keeps an amount field to at most integerDigits digits before the point and decimalDigits
 * after it, and reports each accepted text to the listener (which may be null).
 */
public class DecimalInputTextWatcher implements TextWatcher {
    private final EditText editText;
    private final int integerDigits;
    private final int decimalDigits;
    private final StringListener listener;

    public DecimalInputTextWatcher(EditText editText, int integerDigits, int decimalDigits, StringListener listener) {
        this.editText = editText;
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String fixed = text;
        // A leading point becomes "0.", and "0" followed by a digit loses the zero.
        if (fixed.startsWith(".")) {
            fixed = "0" + fixed;
        }
        if (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
            fixed = fixed.substring(1);
        }
        int point = fixed.indexOf('.');
        if (point >= 0) {
            String intPart = fixed.substring(0, point);
            String decPart = fixed.substring(point + 1).replace(".", "");
            if (intPart.length() > integerDigits) intPart = intPart.substring(0, integerDigits);
            if (decPart.length() > decimalDigits) decPart = decPart.substring(0, decimalDigits);
            fixed = decimalDigits > 0 ? intPart + "." + decPart : intPart;
        } else if (fixed.length() > integerDigits) {
            fixed = fixed.substring(0, integerDigits);
        }
        if (!fixed.equals(text)) {
            // Replacing the text calls this method again with the fixed text, which reports it.
            s.replace(0, s.length(), fixed);
            editText.setSelection(s.length());
            return;
        }
        if (listener != null) {
            // "12." is reported as "12" so that it parses as a number.
            listener.onSuccess(text.endsWith(".") ? text.substring(0, text.length() - 1) : text);
        }
    }
}
