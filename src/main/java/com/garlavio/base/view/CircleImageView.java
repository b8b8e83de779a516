/*
 * Clips the view's drawing to a circle. The circle is rebuilt on every draw from the current width
 * and height, so it follows any resize without needing a size-change hook.
 */
package com.garlavio.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view that shows its image inside the largest circle centred in the view. */
public class CircleImageView extends AppCompatImageView {
    private final Path circle = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a 100x60 view gives a radius of 30 centred at (50, 30), so everything
        // outside x 20 to 80 is cut off.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        circle.reset();
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        // Restoring the save removes the clip, so whatever draws after onDraw is not clipped.
        canvas.restoreToCount(save);
    }
}
