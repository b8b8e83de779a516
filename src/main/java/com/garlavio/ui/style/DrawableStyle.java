package com.garlavio.ui.style;

import android.graphics.drawable.GradientDrawable;

/**
 * Look of one background state: fill colour or gradient, corner radius, stroke, and how a press
 * shows ({@link #pressStyle} 0 = colour states, 1 = ripple). {@link #selectedStyle}, when set, is
 * the look of the pressed, selected and focused states. {@link Drawables#toDrawable} builds the
 * drawable.
 */
public final class DrawableStyle {
    public static final int PRESS_STYLE_COLOR = 0;
    public static final int PRESS_STYLE_RIPPLE = 1;

    /** Solid fill; null leaves the shape unfilled unless gradient colours are set. */
    public Integer color;
    /** Start and end colour of a gradient fill; they win over {@link #color}. */
    public int[] gradientColors;
    /**
     * Only read when gradientColors is set.
     */
    public GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
    public float radius;
    public Integer strokeColor;
    /**
     * A stroke is drawn only with a stroke colour and a width above 0.
     */
    public int strokeWidth;
    public int pressStyle;
    /**
     * Drawables reads only the selected style's shape and colour. Its own selectedStyle and
     * pressStyle are ignored.
     */
    public DrawableStyle selectedStyle;

    public final void setNormalColor(Integer color) {
        this.color = color;
    }

    public final void setNormalGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
    }

    public final void setNormalOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
    }

    public final void setRadius(float radius) {
        this.radius = radius;
    }

    public final void setNormalStrokeColor(Integer strokeColor) {
        this.strokeColor = strokeColor;
    }

    public final void setNormalStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public final void setPressStyle(int pressStyle) {
        this.pressStyle = pressStyle;
    }

    public final void setSelectedStyle(DrawableStyle selectedStyle) {
        this.selectedStyle = selectedStyle;
    }

    /** A new style with the same values; the selected style is shared, the gradient array copied. */
    public final DrawableStyle copy() {
        DrawableStyle copy = new DrawableStyle();
        copy.color = color;
        // Cloning lets the copy's gradient change without touching this style. A change made
        // through the shared selectedStyle shows in both.
        copy.gradientColors = gradientColors == null ? null : gradientColors.clone();
        copy.orientation = orientation;
        copy.radius = radius;
        copy.strokeColor = strokeColor;
        copy.strokeWidth = strokeWidth;
        copy.pressStyle = pressStyle;
        copy.selectedStyle = selectedStyle;
        return copy;
    }

    /** The style as set so far, as a new object that later changes to this one do not touch. */
    public final DrawableStyle build() {
        return copy();
    }

    /** True when this state draws anything: a fill, a gradient or a stroke. */
    final boolean isVisible() {
        // Drawables treats a selected style that draws nothing as absent. For example, one with
        // only a radius, or a stroke colour with width 0, adds no state list.
        return color != null || gradientColors != null || (strokeColor != null && strokeWidth > 0);
    }
}
