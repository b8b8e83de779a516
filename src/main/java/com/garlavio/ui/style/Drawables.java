package com.garlavio.ui.style;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;

/** Builds backgrounds from {@link DrawableStyle}s. */
public final class Drawables {
    /** Ripple colour when the selected style gives no colour of its own. */
    static final int DEFAULT_RIPPLE_COLOR = 0x33000000;

    private static final int[] PRESSED = {android.R.attr.state_pressed};
    private static final int[] SELECTED = {android.R.attr.state_selected};
    private static final int[] FOCUSED = {android.R.attr.state_focused};

    private Drawables() {
    }

    /**
     * The rounded shape of {@code style}. Without a selected style that draws anything, that shape
     * alone (inside a ripple for press style 1). With one, press style 0 gives a state list whose
     * pressed, selected and focused states show the selected shape and whose other states show
     * the normal shape; press style 1 gives a ripple in the selected colour over a state list of
     * the selected shape (selected, focused) and the normal shape.
     */
    public static Drawable toDrawable(DrawableStyle style) {
        GradientDrawable normal = shape(style);
        DrawableStyle selected = style.selectedStyle;
        // A selected style that draws nothing counts as none.
        boolean hasSelected = selected != null && selected.isVisible();
        if (style.pressStyle == DrawableStyle.PRESS_STYLE_RIPPLE) {
            // A selected gradient with no solid colour falls back to the default ripple colour.
            int rippleColor = hasSelected && selected.color != null ? selected.color : DEFAULT_RIPPLE_COLOR;
            Drawable content = normal;
            if (hasSelected) {
                StateListDrawable states = new StateListDrawable();
                // No pressed entry here: the ripple shows the press.
                states.addState(SELECTED, shape(selected));
                states.addState(FOCUSED, shape(selected));
                // The empty state set matches every state. StateListDrawable takes the first
                // match, so this entry must stay last.
                states.addState(new int[0], normal);
                content = states;
            }
            // A separate shape of the same style keeps the ripple inside the rounded corners. It
            // is filled white because only the mask's alpha is used, and painting the normal shape
            // would change what is shown.
            GradientDrawable mask = shape(style);
            mask.setColor(Color.WHITE);
            return new RippleDrawable(ColorStateList.valueOf(rippleColor), content, mask);
        }
        if (!hasSelected) {
            return normal;
        }
        StateListDrawable states = new StateListDrawable();
        states.addState(PRESSED, shape(selected));
        states.addState(SELECTED, shape(selected));
        states.addState(FOCUSED, shape(selected));
        // Must stay last for the same first-match reason.
        states.addState(new int[0], normal);
        return states;
    }

    /** One state's shape: gradient or solid fill, corner radius and stroke. */
    static GradientDrawable shape(DrawableStyle style) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // A gradient wins over the solid colour. With neither, the shape has no fill.
        if (style.gradientColors != null) {
            drawable.setOrientation(style.orientation);
            drawable.setColors(style.gradientColors);
        } else if (style.color != null) {
            drawable.setColor(style.color);
        }
        // One radius for all corners. Per-corner rounding is applied only by ClipDrawer's clip.
        drawable.setCornerRadius(style.radius);
        if (style.strokeColor != null && style.strokeWidth > 0) {
            drawable.setStroke(style.strokeWidth, style.strokeColor);
        }
        return drawable;
    }
}
