/*
 * A FrameLayout whose only constructor hands a null context up.
 */
package com.garlavio.base.networkerror;

import android.widget.FrameLayout;

public final class NetWorkErrorLayout extends FrameLayout {
    protected NetWorkErrorLayout() {
        super(null);
    }
}
