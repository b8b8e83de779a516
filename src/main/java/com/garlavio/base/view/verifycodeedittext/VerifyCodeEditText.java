/*
 * Reports every edit of the text to a single listener, set through
 * setOnVerificationCodeChangedListener; with no listener set, edits go unreported. An empty field
 * counts as cleared, and exactly six characters count as a full code.
 */
package com.garlavio.base.view.verifycodeedittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The verification-code input of the verify-code pages. */
public class VerifyCodeEditText extends AppCompatEditText {
    /** Length of a full code, as the pages check it. */
    public static final int CODE_LENGTH = 6;

    /**
     * Only one listener is held; setting another replaces it, and setting null stops all reports.
     */
    private VerificationCodeListener listener;

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher is added in the constructor, before any listener can exist, so it
                // has to cope with there being none.
                if (listener == null) {
                    return;
                }
                listener.onCodeChanged();
                // onCodeChanged always fires first; lengths 1 to 5, or 7 or more, fire nothing
                // further.
                if (s.length() == 0) {
                    listener.onCodeCleared();
                } else if (s.length() == CODE_LENGTH) {
                    // The three full-code hooks fire in this order after any edit that leaves
                    // exactly six characters, including replacing one character of a full code.
                    listener.onCodeComplete();
                    listener.onCodeCompleted();
                    listener.onInputComplete();
                }
            }
        });
    }

    public void setOnVerificationCodeChangedListener(VerificationCodeListener listener) {
        this.listener = listener;
    }
}
