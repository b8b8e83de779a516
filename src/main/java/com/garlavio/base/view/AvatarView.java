package com.garlavio.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The user's avatar in the drawer header. */
public class AvatarView extends AppCompatImageView {
    /**
     * The two-argument constructor is the one that layout inflation calls.
     */
    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
