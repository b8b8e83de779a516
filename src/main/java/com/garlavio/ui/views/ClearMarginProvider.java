package com.garlavio.ui.views;

import kotlin.jvm.functions.Function0;

import views.ViewFinder;

/**
 * Space on each side of a YYEditLayout's clear icon, in pixels: 8dp. Read lazily
 * (YYEditLayout.clearMarginEndLazy).
 */
public final class ClearMarginProvider implements Function0<Integer> {
    public final YYEditLayout layout;

    public ClearMarginProvider(YYEditLayout layout) {
        this.layout = layout;
    }

    @Override
    public Integer invoke() {
        // 8dp scales with density. For example, 24px at density 3.
        return ViewFinder.dpToPx(8, layout);
    }
}
