// Stand-in for com.dinuscxj.progressbar.CircleProgressBar (com.dinuscxj:circleprogressbar), which the
// registry here does not serve: a progress bar drawn as a circle, with the members the app calls
// (setStyle, setProgress, getProgress, setMax, getMax). It draws a ring for the line style (0) and
// a filled sector for the other styles, sweeping progress/max of the circle.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {
    public static final int LINE = 0;
    public static final int SOLID = 1;
    public static final int SOLID_LINE = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int style = LINE;
    private int progress;
    private int max = 100;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This stub fixes the colour at white and ignores attrs, while the library reads its
        // colours and widths from XML attributes.
        paint.setColor(Color.WHITE);
    }

    public void setStyle(int style) {
        this.style = style;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = getWidth() / 12f;
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        float sweep = max > 0 ? 360f * Math.min(progress, max) / max : 0f;
        if (style == LINE) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            canvas.drawArc(bounds, -90f, sweep, false, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawArc(bounds, -90f, sweep, true, paint);
        }
    }
}
