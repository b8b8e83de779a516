package com.garlavio.ui.style;

import kotlin.jvm.functions.Function0;

/** Initializer of the YY layouts' lazy background style: a new, empty {@link BackgroundStyle}. */
public final class BackgroundStyleFactory implements Function0<BackgroundStyle> {
    /**
     * One shared instance is enough. Every invoke returns a new BackgroundStyle, so no two layouts
     * share one.
     */
    public static final BackgroundStyleFactory INSTANCE = new BackgroundStyleFactory();

    private BackgroundStyleFactory() {
    }

    @Override
    public BackgroundStyle invoke() {
        return new BackgroundStyle();
    }
}
