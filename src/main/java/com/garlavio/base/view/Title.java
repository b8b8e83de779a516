package com.garlavio.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garlavio.control.R;

/** Root of the pages' title bar layout (back, close, title text, menu, line below the title). */
public class Title extends ConstraintLayout {
    public Title(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the text of the bar's title. */
    public void setTitleText(int resId) {
        // Looked up on each call; without title_text the call has no effect.
        TextView title = findViewById(R.id.title_text);
        if (title != null) {
            // Both forms replace the whole title text; neither changes its visibility.
            title.setText(resId);
        }
    }

    /** Sets the text of the bar's title. */
    public void setTitleText(CharSequence text) {
        TextView title = findViewById(R.id.title_text);
        if (title != null) {
            title.setText(text);
        }
    }
}
