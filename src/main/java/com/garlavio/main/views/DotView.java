package com.garlavio.main.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled circle of the given radius and colour, centred in the view (the connected-phone dot on
 * the earbuds home page).
 */
public class DotView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int radius;

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * invalidate only redraws. The view is not remeasured, so its layout size must already fit a
     * circle of this radius.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius 0, the value before setRadius is called, draws nothing.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
