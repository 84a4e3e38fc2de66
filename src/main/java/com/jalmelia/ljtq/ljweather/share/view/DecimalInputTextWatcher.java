/*
 * Trims the text of one EditText after every edit, so that at most integerDigits digits stand
 * before the decimal point and at most decimalDigits after it. The excess is deleted in place from
 * the Editable.
 */
package com.jalmelia.ljtq.ljweather.share.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入限制：整数部分最多 integerDigits 位，小数部分最多 decimalDigits 位，多出的输入被删掉
 */
public class DecimalInputTextWatcher implements TextWatcher {
    private final EditText editText;
    private final int integerDigits;
    private final int decimalDigits;

    public DecimalInputTextWatcher(EditText editText, int integerDigits, int decimalDigits) {
        this.editText = editText;
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String s = editable.toString();
        // The watcher is detached while it edits, because each insert or delete on the Editable
        // would otherwise call afterTextChanged again; it is added back at the end.
        editText.removeTextChangedListener(this);
        // ".5" becomes "0.5"
        if (s.startsWith(".")) {
            editable.insert(0, "0");
            s = editable.toString();
        }
        int dot = s.indexOf('.');
        if (dot >= 0) {
            // Example with decimalDigits 2: in "3.1415" dot is 1 and four digits follow it, so
            // everything from index 4 on is deleted, leaving "3.14".
            if (s.length() - dot - 1 > decimalDigits) {
                editable.delete(dot + decimalDigits + 1, s.length());
            }
            // The decimals are trimmed first, so dot still points at the point here; with
            // integerDigits 3, "12345.6" loses indices 3 to 4 and becomes "123.6".
            if (dot > integerDigits) {
                editable.delete(integerDigits, dot);
            }
        } else if (s.length() > integerDigits) {
            editable.delete(integerDigits, s.length());
        }
        editText.addTextChangedListener(this);
    }
}
