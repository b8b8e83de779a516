package com.garlavio.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Root of the pages' title bar layout (back, close, title text, menu, line below the title). */
public class Title extends ConstraintLayout {
    public Title(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
