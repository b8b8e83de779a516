/*
 * Linear container with the same attribute handling and drawing path as its frame counterpart. The
 * constructor reads uniform and per-corner radii, plus background colors, stroke and press style,
 * from the YYLinearLayout attributes into a lazily created BackgroundStyle. It applies that style
 * only if no background came from the view's own attributes, then builds a ClipDrawer holding the
 * corner radii. Every draw call is handed to that drawer together with a callback that performs
 * the standard LinearLayout drawing.
 */
package com.garlavio.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.garlavio.ui.R;

import kotlin.LazyKt;

import views.ViewFinder;

import com.garlavio.ui.style.BackgroundStyleFactory;
import com.garlavio.ui.style.ClipDrawer;

import com.garlavio.ui.style.BackgroundStyle;
import com.garlavio.ui.style.CornerRadii;

import kotlin.Lazy;
import kotlin.Unit;

import app.util.StyledAttrs;

public final class YYLinearLayout extends LinearLayout {
    /**
     * One BackgroundStyle per layout, built by BackgroundStyleFactory on first access and then
     * shared by every attribute assignment and by applyBackground.
     */
    public final Lazy userDefinedBackgroundLazy = (Lazy) LazyKt.lazy(BackgroundStyleFactory.INSTANCE);
    public CornerRadii cornerRadii;
    public ClipDrawer drawer;

    public YYLinearLayout(Context context,
                          AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray ta = null;
        // Without attributes no TypedArray is obtained, so cornerRadii remains null and the
        // background style keeps whatever the factory gave it.
        if (attrs != null) {
            Context mContext = getContext();
            Resources.Theme theme = mContext.getTheme();
            ta = theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.YYLinearLayout,
                    0, 0);
        }
        if (ta != null) {
            try {
                // Each radius defaults to 0 when its attribute is missing; the uniform radius and
                // the four corners are packed together into CornerRadii for the drawer.
                float radius =
                        ta.getDimension(
                                R.styleable.YYLinearLayout_yy_radius,
                                (float) 0);
                float leftTop =
                        ta.getDimension(
                                R.styleable.YYLinearLayout_yy_left_top_radius,
                                (float) 0);
                float leftBottom =
                        ta.getDimension(
                                R.styleable.YYLinearLayout_yy_left_bottom_radius,
                                (float) 0);
                float rightTop =
                        ta.getDimension(
                                R.styleable.YYLinearLayout_yy_right_top_radius,
                                (float) 0);
                float rightBottom =
                        ta.getDimension(
                                R.styleable.YYLinearLayout_yy_right_bottom_radius,
                                (float) 0);
                cornerRadii = new CornerRadii(
                        radius, leftTop, leftBottom, rightTop, rightBottom);

                getUserDefinedBackground$ui_release().normalColor = StyledAttrs.getColorOrNull(
                        ta,
                        R.styleable.YYLinearLayout_yy_background_normal_color);
                getUserDefinedBackground$ui_release().normalStrokeColor = StyledAttrs.getColorOrNull(
                        ta,
                        R.styleable.YYLinearLayout_yy_background_normal_stroke_color);
                getUserDefinedBackground$ui_release().normalStrokeWidth =
                        ta.getDimensionPixelSize(
                                R.styleable.YYLinearLayout_yy_background_normal_stroke_width,
                                0);
                getUserDefinedBackground$ui_release().selectedColor = StyledAttrs.getColorOrNull(
                        ta,
                        R.styleable.YYLinearLayout_yy_background_selected_color);
                getUserDefinedBackground$ui_release().pressStyle =
                        ta.getInt(
                                R.styleable.YYLinearLayout_yy_press_style,
                                0);
                // The same yy_radius value is also stored as the background radius, so the
                // background and the drawer share it; per-corner radii reach only the drawer.
                getUserDefinedBackground$ui_release().radius =
                        ta.getDimension(
                                R.styleable.YYLinearLayout_yy_radius,
                                0);
            } finally {
                // Recycled in finally so the array is released even when a read throws.
                ta.recycle();
            }
        }

        // Only fills in a background when the LinearLayout constructor set none from XML.
        if(getBackground() == null) {
            ViewFinder.applyBackground(this, getUserDefinedBackground$ui_release());
        }

        drawer = new ClipDrawer(this);
        drawer.cornerRadii = cornerRadii;
    }

    @Override
    public final void draw(Canvas canvas) {
        ClipDrawer clipDrawer = drawer;
        // Nothing is drawn while the drawer is null.
        if (clipDrawer != null) {
            // Lets the clip drawer run the default drawing on the given canvas
            final class LinearDrawCallback extends Lambda implements Function1 {
                LinearDrawCallback() {
                    super(1);
                }

                @Override
                public final Object invoke(Object o) {
                    // Calls LinearLayout's draw directly, bypassing this override, so the drawer's
                    // callback does not recurse.
                    YYLinearLayout.super.draw((Canvas) o);
                    return Unit.INSTANCE;
                }
            }
            clipDrawer.drawClipped(canvas, new LinearDrawCallback());
        }
    }

    /**
     * Returns the same lazily created instance on every call.
     */
    public final BackgroundStyle getUserDefinedBackground$ui_release() {
        return (BackgroundStyle) userDefinedBackgroundLazy.getValue();
    }
}
