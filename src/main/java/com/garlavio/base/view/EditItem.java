package com.garlavio.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Root of an account form field layout (title, icon, text, phone region, error label). */
public class EditItem extends ConstraintLayout {
    public EditItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
