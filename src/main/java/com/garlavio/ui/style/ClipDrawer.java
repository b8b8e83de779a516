package com.garlavio.ui.style;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Clips a view's drawing (background and children) to its rounded corners. The view's draw calls
 * {@link #drawClipped} with its own super.draw.
 */
public final class ClipDrawer {
    public final View view;
    /** Null or all 0 draws without a clip. */
    public CornerRadii cornerRadii;
    private final Path path = new Path();
    private final RectF bounds = new RectF();

    public ClipDrawer(View view) {
        this.view = view;
    }

    public final void setCornerRadii(CornerRadii cornerRadii) {
        this.cornerRadii = cornerRadii;
    }

    /** Runs {@code draw} on {@code canvas} clipped to the view's rounded rectangle. */
    public final void drawClipped(Canvas canvas, Function1<? super Canvas, ?> draw) {
        CornerRadii radii = cornerRadii;
        if (radii == null || radii.isEmpty()) {
            draw.invoke(canvas);
            return;
        }
        // Bounds are taken on every draw, so a resized view is clipped to its current size.
        bounds.set(0, 0, view.getWidth(), view.getHeight());
        path.reset();
        path.addRoundRect(bounds, radii.toArray(), Path.Direction.CW);
        // restoreToCount in the finally block removes the clip even if draw throws, so drawing
        // after this call is not clipped.
        int save = canvas.save();
        canvas.clipPath(path);
        try {
            draw.invoke(canvas);
        } finally {
            canvas.restoreToCount(save);
        }
    }
}
