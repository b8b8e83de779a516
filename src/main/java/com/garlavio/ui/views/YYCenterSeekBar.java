/*
 * Draws a seek bar whose fill grows out from the horizontal middle toward the current value, on
 * either side of a neutral midpoint. The constructor reads styling from attributes, falling back
 * to a black rounded track and a white rounded thumb, and hides the stock progress drawable.
 * onDraw paints the track, the center-out fill and an optional center marker, then calls the
 * platform drawing last.
 */
package com.garlavio.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.garlavio.ui.R;

import kotlin.jvm.internal.Intrinsics;

public final class YYCenterSeekBar extends AppCompatSeekBar {
    public Drawable backgroundDrawable;
    public Paint centerLinePaint = new Paint();
    public float centerLineHeight = 0.0f;
    public float centerLineWidth = 0.0f;
    public int centerLineColor = 0;
    /**
     * Track thickness in pixels; the fallback of 6 is a raw pixel count, not scaled by density.
     */
    public float trackHeight = 0.0f;
    public Rect trackRect = new Rect();
    public int progressColor = 0;
    public Paint progressPaint = new Paint();
    public Drawable thumbDrawable;

    public YYCenterSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.YYCenterSeekBar);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr…tyleable.YYCenterSeekBar)");
        try {
            this.progressColor = obtainStyledAttributes.getColor(R.styleable.YYCenterSeekBar_yy_seekbar_progress, ContextCompat.getColor(context, R.color.white));
            this.trackHeight = obtainStyledAttributes.getDimension(R.styleable.YYCenterSeekBar_yy_seekbar_height, 6.0f);
            // Both center-line sizes default to 0, and onDraw draws the marker only when its width
            // is above 0.
            this.centerLineHeight = obtainStyledAttributes.getDimension(R.styleable.YYCenterSeekBar_yy_seekbar_center_line_height, 0.0f);
            this.centerLineWidth = obtainStyledAttributes.getDimension(R.styleable.YYCenterSeekBar_yy_seekbar_center_line_width, 0.0f);
            this.centerLineColor = obtainStyledAttributes.getColor(R.styleable.YYCenterSeekBar_yy_seekbar_center_line_color, ContextCompat.getColor(context, R.color.white));
            Drawable drawable = obtainStyledAttributes.getDrawable(R.styleable.YYCenterSeekBar_yy_seekbar_background);
            if (drawable == null) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(6.0f);
                gradientDrawable.setColor(context.getResources().getColor(R.color.black));
                drawable = gradientDrawable;
            }
            this.backgroundDrawable = drawable;
            Drawable drawable2 = obtainStyledAttributes.getDrawable(R.styleable.YYCenterSeekBar_yy_seekbar_thumb);
            if (drawable2 == null) {
                GradientDrawable gradientDrawable2 = new GradientDrawable();
                gradientDrawable2.setCornerRadius(6.0f);
                gradientDrawable2.setColor(context.getResources().getColor(R.color.white));
                drawable2 = gradientDrawable2;
            }
            this.thumbDrawable = drawable2;
            // The thumb is kept in thumbDrawable as well as handed to the seek bar, because onDraw
            // uses its intrinsic width to inset the track.
            setThumb(drawable2);
        } finally {
            obtainStyledAttributes.recycle();
        }
        this.centerLinePaint.setColor(this.centerLineColor);
        // The built-in progress drawable is made fully transparent, so only the center-out fill
        // drawn in onDraw shows the value.
        getProgressDrawable().setAlpha(0);
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        int padding;
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // One padding value serves both sides: the left padding, or the right padding when the
        // left is 0.
        if (getPaddingLeft() != 0) {
            padding = getPaddingLeft();
        } else {
            padding = getPaddingRight();
        }
        int top = (int) (((getHeight() - this.trackHeight) / 2));
        int bottom = (int) (((getHeight() + this.trackHeight) / 2));
        this.trackRect.set(padding, (getHeight() / 2) - (((int) this.trackHeight) / 2), getWidth() - padding, (getHeight() / 2) + (((int) this.trackHeight) / 2));
        Drawable drawable = this.backgroundDrawable;
        if (drawable != null) {
            Drawable drawable2 = this.thumbDrawable;
            Intrinsics.checkNotNull(drawable2);
            // The background is inset horizontally by half the thumb's intrinsic width on each
            // side and fills a band of trackHeight centered vertically.
            drawable.setBounds(drawable2.getIntrinsicWidth() / 2, top, getWidth() - (drawable2.getIntrinsicWidth() / 2), bottom);
            drawable.draw(canvas);
        }
        // The progress fill grows from the center toward the thumb
        if (getProgress() > getMax() / 2) {
            // The right edge is the middle plus (progress - max/2) times half of (width - padding
            // - thumbOffset), divided by max/2, in integer math. Example: width 1000, padding 20,
            // offset 30, max 100 and progress 75 give 25 * 475 / 50 = 237, so the fill spans x 500
            // to 737.
            this.trackRect.set(getWidth() / 2, (getHeight() / 2) - (((int) this.trackHeight) / 2), (getWidth() / 2) + (getProgress() - (getMax() / 2)) * (((getWidth() - padding) - getThumbOffset()) / 2) / (getMax() / 2), (getHeight() / 2) + (((int) this.trackHeight) / 2));
            this.progressPaint.setColor(this.progressColor);
            Rect rect = this.trackRect;
            Intrinsics.checkNotNull(rect);
            canvas.drawRect(rect, this.progressPaint);
        }
        // At exactly the midpoint the rectangle is emptied, so no fill is visible.
        if (getProgress() == getMax() / 2) {
            this.trackRect.set(0, 0, 0, 0);
            this.progressPaint.setColor(this.progressColor);
            Rect rect2 = this.trackRect;
            Intrinsics.checkNotNull(rect2);
            canvas.drawRect(rect2, this.progressPaint);
        }
        if (getProgress() < getMax() / 2) {
            // This mirrors the right-hand case with a negative offset. Progress 25, with the same
            // numbers, gives -25 * 475 / 50 = -237, since Java truncates toward zero, so the fill
            // spans x 263 to 500.
            this.trackRect.set((getWidth() / 2) + (getProgress() - (getMax() / 2)) * (((getWidth() - padding) - getThumbOffset()) / 2) / (getMax() / 2), (getHeight() / 2) - (((int) this.trackHeight) / 2), getWidth() / 2, (getHeight() / 2) + (((int) this.trackHeight) / 2));
            this.progressPaint.setColor(this.progressColor);
            Rect rect3 = this.trackRect;
            Intrinsics.checkNotNull(rect3);
            canvas.drawRect(rect3, this.progressPaint);
        }
        if (this.centerLineWidth > 0.0f) {
            // The marker is centered on the view in both axes and drawn after the fill, so it
            // stays visible over it.
            canvas.drawRect((getWidth() - this.centerLineWidth) / 2.0f, (getHeight() - this.centerLineHeight) / 2.0f, (getWidth() + this.centerLineWidth) / 2.0f, (getHeight() + this.centerLineHeight) / 2.0f, this.centerLinePaint);
        }
        // Platform drawing runs last, so the thumb is painted over the custom track.
        super.onDraw(canvas);
    }
}
