package com.garlavio.ui.style;

/**
 * Background of the YY layouts as their attributes give it: a normal fill and stroke, a fill for
 * the pressed, selected and focused states, a corner radius and a press style (0 = colour states,
 * 1 = ripple). {@link #toDrawableStyle()} turns it into the {@link DrawableStyle} that
 * {@link Drawables#toDrawable} builds.
 */
public final class BackgroundStyle {
    /**
     * Null colours mean "not given". Stroke width and radius default to 0.
     */
    public Integer normalColor;
    public Integer normalStrokeColor;
    public int normalStrokeWidth;
    public Integer selectedColor;
    public int pressStyle;
    public float radius;

    public final void setSolidColor(Integer color) {
        this.normalColor = color;
    }

    public final void setStrokeColor(Integer color) {
        this.normalStrokeColor = color;
    }

    public final void setStrokeWidth(int width) {
        this.normalStrokeWidth = width;
    }

    public final void setSelectedColor(Integer color) {
        this.selectedColor = color;
    }

    /** The ripple of press style 1 is drawn in the selected colour. */
    public final Integer getRippleColor() {
        return selectedColor;
    }

    /**
     * The ripple colour and the selected colour are one field. Setting either replaces the other.
     */
    public final void setRippleColor(Integer color) {
        this.selectedColor = color;
    }

    public final void setPressStyle(int pressStyle) {
        this.pressStyle = pressStyle;
    }

    public final void setRadius(float radius) {
        this.radius = radius;
    }

    /** The selected state, when a selected colour is given, keeps the normal stroke and radius. */
    public final DrawableStyle toDrawableStyle() {
        DrawableStyle style = new DrawableStyle();
        style.color = normalColor;
        style.strokeColor = normalStrokeColor;
        style.strokeWidth = normalStrokeWidth;
        style.radius = radius;
        style.pressStyle = pressStyle;
        // With no selected colour there is no selected style. Drawables then shows the normal
        // shape in every state, inside a default-coloured ripple for press style 1.
        if (selectedColor != null) {
            // The copy must come after the fields above are set, or the selected state would not
            // inherit the stroke, radius and press style.
            DrawableStyle selected = style.copy();
            selected.color = selectedColor;
            style.selectedStyle = selected;
        }
        return style;
    }
}
