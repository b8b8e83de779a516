/*
 * Lays out children as a ConstraintLayout while giving itself an attribute-driven background and
 * clipping its drawing to rounded corners. The constructor reads a general radius and four
 * per-corner radii into a CornerRadii. It also fills a lazily created BackgroundStyle with fill,
 * stroke, selected color, press style and radius, and applies that style only when no background
 * is set yet. A ClipDrawer built for this view receives the radii, and draw routes all of the
 * layout's own drawing through it.
 */
package com.garlavio.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function1;

import com.garlavio.ui.R;

import kotlin.LazyKt;

import views.ViewFinder;

import com.garlavio.ui.style.BackgroundStyleFactory;
import com.garlavio.ui.style.ClipDrawer;

import com.garlavio.ui.style.BackgroundStyle;
import com.garlavio.ui.style.CornerRadii;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import app.util.StyledAttrs;

public final class YYConstraintLayout extends ConstraintLayout {
    /**
     * Created on first access through getUserDefinedBackground$ui_release, so all the
     * constructor's setters configure the same instance.
     */
    public final Lazy userDefinedBackground = (Lazy) LazyKt.lazy(BackgroundStyleFactory.INSTANCE);
    public ClipDrawer clipDrawer;
    public CornerRadii cornerRadii;

    public YYConstraintLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // With no attributes cornerRadii stays null, and the clip drawer is given null.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.YYConstraintLayout, 0, 0);
            try {
                float dimension = obtainStyledAttributes.getDimension(R.styleable.YYConstraintLayout_yy_radius, 0.0f);
                float dimension2 = obtainStyledAttributes.getDimension(R.styleable.YYConstraintLayout_yy_left_top_radius, 0.0f);
                float dimension3 = obtainStyledAttributes.getDimension(R.styleable.YYConstraintLayout_yy_left_bottom_radius, 0.0f);
                float dimension4 = obtainStyledAttributes.getDimension(R.styleable.YYConstraintLayout_yy_right_top_radius, 0.0f);
                float dimension5 = obtainStyledAttributes.getDimension(R.styleable.YYConstraintLayout_yy_right_bottom_radius, 0.0f);
                this.cornerRadii = new CornerRadii(dimension, dimension2, dimension3, dimension4, dimension5);
                getUserDefinedBackground$ui_release().setSolidColor(StyledAttrs.getColorOrNull(obtainStyledAttributes, R.styleable.YYConstraintLayout_yy_background_normal_color));
                getUserDefinedBackground$ui_release().setStrokeColor(StyledAttrs.getColorOrNull(obtainStyledAttributes, R.styleable.YYConstraintLayout_yy_background_normal_stroke_color));
                getUserDefinedBackground$ui_release().setStrokeWidth(obtainStyledAttributes.getDimensionPixelSize(R.styleable.YYConstraintLayout_yy_background_normal_stroke_width, 0));
                getUserDefinedBackground$ui_release().setSelectedColor(StyledAttrs.getColorOrNull(obtainStyledAttributes, R.styleable.YYConstraintLayout_yy_background_selected_color));
                getUserDefinedBackground$ui_release().setPressStyle(obtainStyledAttributes.getInt(R.styleable.YYConstraintLayout_yy_press_style, 0));
                // yy_radius is read twice: once into cornerRadii for clipping and once here as the
                // background's own corner radius.
                getUserDefinedBackground$ui_release().setRadius(obtainStyledAttributes.getDimension(R.styleable.YYConstraintLayout_yy_radius, 0.0f));
            } finally {
                obtainStyledAttributes.recycle();
            }
        }
        // A background that is already set, such as one from the standard background attribute,
        // takes precedence, and the style built above is then not applied.
        if (getBackground() == null) {
            ViewFinder.applyBackground(this, getUserDefinedBackground$ui_release());
        }
        ClipDrawer clipDrawer = new ClipDrawer(this);
        this.clipDrawer = clipDrawer;
        clipDrawer.setCornerRadii(this.cornerRadii);
    }

    public final BackgroundStyle getUserDefinedBackground$ui_release() {
        return (BackgroundStyle) this.userDefinedBackground.getValue();
    }

    @Override
    public final void draw(Canvas canvas) {
        // All drawing goes through the clip drawer, which receives a callback that runs the
        // superclass draw on the canvas it is given. While clipDrawer is null, nothing is drawn.
        ClipDrawer clipDrawer = this.clipDrawer;
        if (clipDrawer != null) {
            // The clip drawer wraps the default drawing of the layout
            clipDrawer.drawClipped(canvas, new Function1() {
                @Override
                public final Object invoke(Object o) {
                    Canvas target = (Canvas) o;
                    YYConstraintLayout.super.draw(target);
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
