package com.garlavio.ui.views;

import android.util.TypedValue;

import kotlin.jvm.functions.Function0;

/**
 * Default text size of a YYEditLayout, in pixels: 16sp at the view's display metrics. Read lazily
 * (YYEditLayout.defaultTextSizeLazy).
 */
public final class DefaultTextSizeProvider implements Function0<Integer> {
    public final YYEditLayout layout;

    public DefaultTextSizeProvider(YYEditLayout layout) {
        this.layout = layout;
    }

    @Override
    public Integer invoke() {
        // sp follows the user's font scale, and the cast truncates. At density 2.75, scale 1 gives
        // 44px, while scale 1.15 gives 50.6, kept as 50.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, layout.getResources().getDisplayMetrics());
    }
}
