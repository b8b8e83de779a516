package com.garlavio.base.view.verifycodeedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The verification-code input of the verify-code pages. */
public class VerifyCodeEditText extends AppCompatEditText {
    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
