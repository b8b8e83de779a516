/*
 * Styles a text view as a button by turning color, stroke, radius and gradient values into a
 * background drawable with a normal look and a selected look. The constructor reads those values
 * from XML attributes. Every public setter stores one value and calls applyStyle, which rebuilds
 * the whole background from all the fields at once. When a selected text color is set, applyStyle
 * also replaces the text colors with a state list that switches to it.
 */
package com.garlavio.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garlavio.ui.R;

import com.garlavio.ui.style.DrawableStyle;
import com.garlavio.ui.style.Drawables;

import kotlin.jvm.internal.Intrinsics;

import app.util.StyledAttrs;

/**
 * Nullable Integer fields mean "not set" and reach the style as null. A gradient pair takes effect
 * only when both its start and end are non-null. The fields are public, so writing one directly
 * changes nothing on screen until applyStyle runs again.
 */
public final class YYButton extends AppCompatTextView {
    public Integer backgroundNormalColor;
    public Integer normalEndColor;
    public Integer normalStartColor;
    public Integer normalStrokeColor;
    public int normalStrokeWidth;
    public int pressStyle;
    public float radius;
    public Integer selectedColor;
    public Integer selectedEndColor;
    public Integer selectedStartColor;
    public Integer selectedTextColor;
    /**
     * Angle in degrees, 270 by default here and as the attribute fallback; only multiples of 45
     * from 0 to 315 get their own orientation.
     */
    public int gradientOrientation = 270;

    public YYButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Without attributes every field keeps its default, yet applyStyle below still runs, so a
        // background is always installed.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.YYButton, 0, 0);
            try {
                this.radius = obtainStyledAttributes.getDimension(R.styleable.YYButton_yy_radius, 0.0f);
                this.backgroundNormalColor = StyledAttrs.getColorOrNull(obtainStyledAttributes, R.styleable.YYButton_yy_background_normal_color);
                this.normalStartColor = StyledAttrs.getColorOrNull(obtainStyledAttributes, R.styleable.YYButton_yy_background_normal_start_color);
                this.normalEndColor = StyledAttrs.getColorOrNull(obtainStyledAttributes, R.styleable.YYButton_yy_background_normal_end_color);
                this.normalStrokeColor = StyledAttrs.getColorOrNull(obtainStyledAttributes, R.styleable.YYButton_yy_background_normal_stroke_color);
                this.normalStrokeWidth = obtainStyledAttributes.getDimensionPixelSize(R.styleable.YYButton_yy_background_normal_stroke_width, 0);
                this.selectedColor = StyledAttrs.getColorOrNull(obtainStyledAttributes, R.styleable.YYButton_yy_background_selected_color);
                this.selectedStartColor = StyledAttrs.getColorOrNull(obtainStyledAttributes, R.styleable.YYButton_yy_background_selected_start_color);
                this.selectedEndColor = StyledAttrs.getColorOrNull(obtainStyledAttributes, R.styleable.YYButton_yy_background_selected_end_color);
                this.pressStyle = obtainStyledAttributes.getInt(R.styleable.YYButton_yy_press_style, 0);
                this.selectedTextColor = StyledAttrs.getColorOrNull(obtainStyledAttributes, R.styleable.YYButton_yy_selected_textColor);
                this.gradientOrientation = obtainStyledAttributes.getInt(R.styleable.YYButton_yy_gradient_orientation, 270);
            } finally {
                obtainStyledAttributes.recycle();
            }
        }
        applyStyle();
    }

    /**
     * Example: 0 gives LEFT_RIGHT, 90 gives BOTTOM_TOP, 180 gives RIGHT_LEFT and 315 gives TL_BR.
     * Any value off that list, such as 30, falls back to TOP_BOTTOM, the same as 270.
     */
    public final GradientDrawable.Orientation gradientOrientation() {
        int i = this.gradientOrientation;
        return i != 0 ? i != 45 ? i != 90 ? i != 135 ? i != 180 ? i != 225 ? (i == 270 || i != 315) ? GradientDrawable.Orientation.TOP_BOTTOM : GradientDrawable.Orientation.TL_BR : GradientDrawable.Orientation.TR_BL : GradientDrawable.Orientation.RIGHT_LEFT : GradientDrawable.Orientation.BR_TL : GradientDrawable.Orientation.BOTTOM_TOP : GradientDrawable.Orientation.BL_TR : GradientDrawable.Orientation.LEFT_RIGHT;
    }

    /**
     * Each setter rebuilds the entire background, so several changes in a row each cause a full
     * rebuild.
     */
    public final void setYYBackgroundNormalColor(int i) {
        this.backgroundNormalColor = Integer.valueOf(i);
        applyStyle();
    }

    public final void setYYNormalStrokeColor(int i) {
        this.normalStrokeColor = Integer.valueOf(i);
        applyStyle();
    }

    public final void setYYRadius(float f10) {
        this.radius = f10;
        applyStyle();
    }

    public final void setYYNormalStrokeWidth(int i) {
        this.normalStrokeWidth = i;
        applyStyle();
    }

    public final void applyStyle() {
        DrawableStyle build = new DrawableStyle();
        build.setNormalColor(this.backgroundNormalColor);
        Integer num = this.normalStartColor;
        // The normal gradient is set only when both ends exist; with either one missing, the
        // normal look uses just the solid color.
        if (!(num == null || this.normalEndColor == null)) {
            build.setNormalGradientColors(new int[]{num.intValue(), this.normalEndColor.intValue()});
        }
        build.setNormalOrientation(gradientOrientation());
        build.setRadius(this.radius);
        build.setNormalStrokeColor(this.normalStrokeColor);
        build.setNormalStrokeWidth(this.normalStrokeWidth);
        build.setPressStyle(this.pressStyle);
        // The result of build() becomes the selected look: its solid color and gradient are
        // overwritten with the selected values. The gradient is set to null when either selected
        // end is missing, so it comes only from the selected pair.
        DrawableStyle build2 = build.build();
        build2.setNormalColor(this.selectedColor);
        Integer num2 = this.selectedStartColor;
        if (num2 == null || this.selectedEndColor == null) {
            build2.setNormalGradientColors(null);
        } else {
            build2.setNormalGradientColors(new int[]{num2.intValue(), this.selectedEndColor.intValue()});
        }
        build2.setNormalOrientation(gradientOrientation());
        build.setSelectedStyle(build2);
        setBackground(Drawables.toDrawable(build));
        Integer num3 = this.selectedTextColor;
        if (num3 != null) {
            int intValue = num3.intValue();
            // The first three state sets get the selected color. The three negated sets keep the
            // text color read at this call, so the normal color is captured anew on each
            // applyStyle.
            setTextColor(new ColorStateList(new int[][]{new int[]{16842919}, new int[]{16842913}, new int[]{16842908}, new int[]{-16842919}, new int[]{-16842913}, new int[]{-16842908}}, new int[]{intValue, intValue, intValue, getCurrentTextColor(), getCurrentTextColor(), getCurrentTextColor()}));
        }
    }
}
