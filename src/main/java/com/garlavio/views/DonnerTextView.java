/*
 * A text view that passes zero as the default style attribute to AppCompatTextView and then checks
 * that the context is not null.
 */
package com.garlavio.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

public class DonnerTextView extends AppCompatTextView {
    public DonnerTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
