/*
 * A FrameLayout whose sole constructor passes a null context upward.
 */
package com.garlavio.base.loading;

import android.widget.FrameLayout;

public final class LoadingLayout extends FrameLayout {
    protected LoadingLayout() {
        super(null);
    }
}
