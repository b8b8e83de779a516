/*
 * Builds a single-line text input inside a ConstraintLayout from styled attributes. The
 * constructor reads the YYEditLayout attributes into fields, then creates an AppCompatEditText
 * that spans the width, an optional left icon and an optional clear icon pinned over its edges,
 * and an error label placed below it. Once those child views exist, setTextBackgroundStyle picks
 * either a drawable background with normal and selected states or a 1dp underline, and sets the
 * edit text padding so text clears both icons. The input type chosen at construction is saved so
 * setEditable can switch typing off and back on, and setError shows or hides the label beneath the
 * field.
 */
package com.garlavio.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.clicks.ViewClickRouter;

import com.garlavio.ui.R;

import keyboard.TextViewUtils;

import views.ViewFinder;

import java.util.Iterator;

import androidx.core.view.ViewGroupKt;

import com.garlavio.ui.style.DrawableStyle;
import com.garlavio.ui.style.Drawables;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.util.StyledAttrs;

public final class YYEditLayout extends ConstraintLayout {
    public static final int DEFAULT_INPUT_TYPE = 0;
    /**
     * Lazily computed default text size in pixels, evaluated by DefaultTextSizeProvider on the
     * first getDEFAULT_TEXT_SIZE call and reused afterwards.
     */
    public final Lazy defaultTextSizeLazy = LazyKt.lazy(new DefaultTextSizeProvider(this));
    /**
     * Assigned in the constructor before any icon is built. It holds the horizontal inset around
     * the clear icon, read through getClearMarginEnd for the icon width, the icon padding and the
     * edit text end padding, which must all agree.
     */
    public final Lazy clearMarginEndLazy;
    public View divider;
    public int errorBackgroundColor;
    public TextView errorView;
    /**
     * Null means no color was given; setTextBackgroundStyle then uses a fixed grey for the
     * underline style and leaves the drawable color null for the drawable style.
     */
    public Integer normalBackgroundColor;
    public Integer normalStrokeColor;
    public int normalStrokeWidth;
    public int paddingStart;
    public int paddingTop;
    public Integer selectedBackgroundColor;
    public Integer selectedStrokeColor;
    public int selectedStrokeWidth;
    public int textBackgroundRadius;
    /**
     * 0 selects the drawable background with normal and selected states, and 1 selects the
     * underline; any other value leaves the edit text's own background and padding untouched.
     */
    public int textBackgroundStyle;
    public String hint;
    public Drawable textCursorDrawable;
    public int textSize;
    public int textHeight;
    public int paddingEnd;
    public Drawable leftSrc;
    public Drawable clearSrc;
    public AppCompatEditText editText;
    public ImageView clearIconView;
    public ImageView leftIconView;
    public ColorStateList textColor;
    public ColorStateList textColorHint;
    /**
     * Attribute value mapped by the constructor switch; -1 means none was given and keeps the edit
     * text's own input type.
     */
    public int inputType;
    public int errorTextColor;
    public int errorMarginStart;
    /**
     * Input type in effect after construction, restored by setEditable(true) because
     * setEditable(false) overwrites it with 0.
     */
    public int editInputType;
    /**
     * Last text set through the attribute or setEditText; it is not updated as the user types.
     */
    public CharSequence text;

    /**
     * Order matters here. Attributes are read first because every child view is built from the
     * fields. The edit text is added before the icons and error label that constrain to its id.
     * The background style is applied last because it depends on leftIconView.
     */
    public YYEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        int defaultPaddingSize = 16;
        @ColorInt int defaultErrorTextColor = Color.parseColor("#FF9B19");
        @ColorInt int defaultErrorBackgroundColor = Color.parseColor("#4CFFA23A");
        inputType = -1;
        // Used when no attributes are given; otherwise overwritten by yy_textSize, which falls
        // back to this same value.
        textSize = getDEFAULT_TEXT_SIZE();
        clearMarginEndLazy = LazyKt.lazy(new ClearMarginProvider(this));
        errorTextColor = defaultErrorTextColor;
        errorBackgroundColor = defaultErrorBackgroundColor;
        TypedArray ta = null;
        // With no AttributeSet, the attribute-backed fields keep their Java defaults, so padding,
        // height and radius stay 0 and neither icon is created.
        if (attrs != null) {
            Context mContext = getContext();
            Resources.Theme theme = mContext.getTheme();
            ta = theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.YYEditLayout,
                    0, 0);
        }
        if (ta != null) {
            // The finally block recycles the TypedArray even if a lookup throws.
            try {
                leftSrc = ta.getDrawable(R.styleable.YYEditLayout_yy_left_src);
                textBackgroundRadius = ta.getDimensionPixelSize(R.styleable.YYEditLayout_yy_text_background_radius, 0);

                text = ta.getString(R.styleable.YYEditLayout_yy_text);
                inputType = ta.getInt(R.styleable.YYEditLayout_yy_text_inputType, -1);
                textColor = ta.getColorStateList(R.styleable.YYEditLayout_yy_textColor);
                // A missing color falls back to black, for the text here and for the hint below.
                if (textColor == null) {
                    textColor = ColorStateList.valueOf(Color.BLACK);
                }
                textColorHint = ta.getColorStateList(R.styleable.YYEditLayout_yy_textColorHint);
                if (textColorHint == null) {
                    textColorHint = ColorStateList.valueOf(Color.BLACK);
                }
                textSize = ta.getDimensionPixelSize(R.styleable.YYEditLayout_yy_textSize, getDEFAULT_TEXT_SIZE());
                hint = ta.getString(R.styleable.YYEditLayout_yy_hint);
                textCursorDrawable = ta.getDrawable(R.styleable.YYEditLayout_yy_textCursorDrawable);
                textHeight = ta.getDimensionPixelSize(R.styleable.YYEditLayout_yy_text_height, 0);
                textBackgroundStyle = ta.getInt(R.styleable.YYEditLayout_yy_text_background_style, 0);
                normalBackgroundColor = StyledAttrs.getColorOrNull(ta, R.styleable.YYEditLayout_yy_text_background_normal_color);
                normalStrokeColor = StyledAttrs.getColorOrNull(ta, R.styleable.YYEditLayout_yy_text_background_normal_stroke_color);
                normalStrokeWidth = ta.getDimensionPixelSize(R.styleable.YYEditLayout_yy_text_background_normal_stroke_width, 0);
                selectedBackgroundColor = StyledAttrs.getColorOrNull(ta, R.styleable.YYEditLayout_yy_text_background_selected_color);
                selectedStrokeColor = StyledAttrs.getColorOrNull(ta, R.styleable.YYEditLayout_yy_text_background_selected_stroke_color);
                selectedStrokeWidth = ta.getDimensionPixelSize(R.styleable.YYEditLayout_yy_text_background_selected_stroke_width, 0);

                // The default start padding depends on the left icon: 16dp when there is none and
                // 9dp when there is one, before setTextBackgroundStyle adds the icon allowance.
                int paddingStartSize = ta.getDimensionPixelSize(R.styleable.YYEditLayout_yy_paddingStart, ViewFinder.dpToPx(leftSrc == null ? defaultPaddingSize : 9,this));
                paddingStart = paddingStartSize;
                paddingTop = ta.getDimensionPixelSize(R.styleable.YYEditLayout_yy_paddingTop, 0);
                paddingEnd = ta.getDimensionPixelSize(R.styleable.YYEditLayout_yy_paddingEnd, ViewFinder.dpToPx(defaultPaddingSize,this));
                // Read but not used
                ta.getDimensionPixelSize(R.styleable.YYEditLayout_yy_paddingBottom, 0);
                ta.getInt(R.styleable.YYEditLayout_yy_textWindowSoftInputMode, 0);
                clearSrc = ta.getDrawable(R.styleable.YYEditLayout_yy_clear_src);
                errorTextColor = ta.getColor(R.styleable.YYEditLayout_yy_error_textColor, defaultErrorTextColor);
                errorBackgroundColor = ta.getColor(R.styleable.YYEditLayout_yy_error_background_color, defaultErrorBackgroundColor);
                errorMarginStart = ta.getDimensionPixelSize(R.styleable.YYEditLayout_yy_error_marginStart, 0);
            } finally {
                ta.recycle();
            }
        }
        Context context2 = getContext();
        editText = new AppCompatEditText(context2, null);
        editText.setId(View.generateViewId());
        // A height of 0 from the attribute means wrap content; the width of 0, combined with start
        // and end constraints to the parent, makes the edit text span the layout.
        int height = textHeight;
        if (height == 0) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, height);
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        editText.setSingleLine();
        editText.setMaxLines(1);
        editText.setHint(hint);
        editText.setText(text);
        editText.setTextColor(textColor != null ? textColor : ColorStateList.valueOf(Color.BLACK));
        editText.setHintTextColor(textColorHint);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // setTextCursorDrawable exists only from Android Q, so on older versions
        // yy_textCursorDrawable has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.setTextCursorDrawable(textCursorDrawable);
        }
        // Maps the attribute values 0, 1 and 2 to framework input types; any other value,
        // including the default -1, falls through unchanged.
        switch (inputType) {
            case 0:
                editText.setInputType(33);
                break;
            case 1:
                editText.setInputType(129);
                break;
            case 2:
                editText.setInputType(2);
                break;
        }
        // Captured after the switch so that setEditable restores exactly this type.
        editInputType = editText.getInputType();
        addView(editText, params);

        Drawable drawable = leftSrc;
        if (drawable != null) {
            Context context3 = getContext();
            ImageView imageView = new ImageView(context3);
            imageView.setImageDrawable(drawable);
            imageView.setId(View.generateViewId());
            // Wrap-content icon centred vertically on the edit text by its top and bottom
            // constraints and aligned to its start; its 15dp start padding is matched by the 15dp
            // in the edit text start padding.
            ConstraintLayout.LayoutParams params2 = new ConstraintLayout.LayoutParams(-2, -2);
            params2.startToStart = editText.getId();
            params2.topToTop = editText.getId();
            params2.bottomToBottom = editText.getId();
            imageView.setPadding(ViewFinder.dpToPx(15, this), 0, 0, 0);
            addView(imageView, params2);
            leftIconView = imageView;
        }
        if (clearSrc != null) {
            Context context4 = getContext();
            ImageView imageView2 = new ImageView(context4);
            imageView2.setId(View.generateViewId());
            // Width is 16dp of image space plus clearMarginEnd on each side, and height 0
            // stretches it between the edit text's top and bottom. For example, with 16dp at 48px
            // and a margin of 10px, the icon is 68px wide, the same amount setTextBackgroundStyle
            // reserves as end padding.
            ConstraintLayout.LayoutParams params3 = new ConstraintLayout.LayoutParams(ViewFinder.dpToPx(defaultPaddingSize,this) + getClearMarginEnd() * 2, 0);
            params3.endToEnd = editText.getId();
            params3.topToTop = editText.getId();
            params3.bottomToBottom = editText.getId();
            imageView2.setPadding(getClearMarginEnd(), 0, getClearMarginEnd(), 0);
            imageView2.setImageDrawable(clearSrc);
            imageView2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Clicks go through ViewClickRouter with this layout and the value 8.
            imageView2.setOnClickListener(new ViewClickRouter(this, 8));
            // Visibility follows the initial text here because that text was set before any
            // watcher was attached.
            imageView2.setVisibility(TextUtils.isEmpty(text) ? 4 : 0);
            addView(imageView2, params3);
            clearIconView = imageView2;
        }
        Context context5 = getContext();
        errorView = new TextView(context5);
        errorView.setId(View.generateViewId());
        // Fixed 20dp tall label under the edit text, aligned to its start and shifted by
        // yy_error_marginStart.
        ConstraintLayout.LayoutParams errorParams = new ConstraintLayout.LayoutParams(-2, ViewFinder.dpToPx(20, this));
        errorParams.topToBottom = editText.getId();
        errorParams.startToStart = editText.getId();
        errorParams.setMarginStart(errorMarginStart);
        errorView.setGravity(17);

        errorView.setIncludeFontPadding(false);
        errorView.setPadding(ViewFinder.dpToPx(4, this), 0, ViewFinder.dpToPx(4, this), 0);

        // Rounded background with a 10dp radius in the error background color, which defaults to
        // defaultErrorBackgroundColor.
        DrawableStyle errorLabelBackground = new DrawableStyle();
        errorLabelBackground.color = Integer.valueOf(errorBackgroundColor);
        errorLabelBackground.radius = ViewFinder.dpToPx(10, this);
        errorView.setBackground(Drawables.toDrawable(errorLabelBackground));
        errorView.setTextColor(errorTextColor);

        // setTextSize(float) takes scaled pixels, unlike the edit text size, which is set in raw
        // pixels.
        errorView.setTextSize(12.0f);
        // Starts with the same visibility that setError(null) restores.
        errorView.setVisibility(4);

        addView(errorView, errorParams);
        // Runs after the icons exist because the padding depends on whether leftIconView was
        // created.
        setTextBackgroundStyle(textBackgroundStyle);
        // Attached last, so the setText call above does not reach the watcher, while later
        // setEditText calls and typing do.
        editText.addTextChangedListener(new EditTextWatcher(this));
    }

    /**
     * Applies the background for the given style and sets the edit text padding; the end padding
     * reserves the clear icon width when there is a clear icon and otherwise uses paddingEnd.
     */
    private final void setTextBackgroundStyle(int style) {
        ConstraintLayout.LayoutParams params;
        int endPadding;
        if (clearSrc == null) {
            endPadding = paddingEnd;
        } else {
            // Must match the clear icon width set in the constructor so text does not run under
            // the icon.
            endPadding = ViewFinder.dpToPx(16, this) + (getClearMarginEnd() * 2);
        }
        if (style != 0) {
            if (style == 1) {
                editText.setBackground(null);
                // The divider is created only once, so a later call reuses it with its first
                // color.
                if (divider == null) {
                    divider = new View(getContext());
                    Integer num = normalBackgroundColor;
                    View dividerView = divider;
                    int color = num != null ? num.intValue() : Color.parseColor("#CCCCCC");
                    dividerView.setBackgroundColor(color);
                    // 1dp line spanning the edit text width along its bottom edge.
                    params = new ConstraintLayout.LayoutParams(0, ViewFinder.dpToPx(1, this));
                    params.startToStart = editText.getId();
                    params.endToEnd = editText.getId();
                    params.bottomToBottom = editText.getId();
                    addView(divider, params);
                }
                ImageView imageView = leftIconView;
                Unit unit = null;
                if (imageView != null) {
                    // With a left icon, the start padding is paddingStart plus 15dp plus 21dp; for
                    // example, the 9dp default start padding gives 45dp in total.
                    editText.setPadding(paddingStart + ViewFinder.dpToPx(15, this) + ViewFinder.dpToPx(21, this), paddingTop, endPadding, getPaddingBottom());
                    unit = Unit.INSTANCE;
                }
                // Without a left icon, the underline style starts text at 0 and ignores
                // paddingStart; bottom padding comes from this layout's own padding.
                if (unit == null) {
                    editText.setPadding(0, paddingTop, endPadding, getPaddingBottom());
                }
            }
        } else {
            // The normal state is built from the normal color and stroke, with the radius from
            // yy_text_background_radius.
            DrawableStyle normalStyle = new DrawableStyle();
            normalStyle.color = normalBackgroundColor;
            if (normalStrokeColor != null) {
                normalStyle.strokeColor = normalStrokeColor;
                normalStyle.strokeWidth = normalStrokeWidth;
            }
            normalStyle.radius = textBackgroundRadius;
            // The selected state starts as a copy of the normal one, so it shares the radius, and
            // its color falls back to the normal color.
            DrawableStyle selectedStyle = normalStyle.copy();
            selectedStyle.color = selectedBackgroundColor != null ? selectedBackgroundColor : normalBackgroundColor;

            Unit unit = null;
            if (selectedStrokeColor != null) {
                selectedStyle.strokeColor = selectedStrokeColor;
                selectedStyle.strokeWidth = selectedStrokeWidth;
                unit = Unit.INSTANCE;
            }

            // Without a selected stroke color, the selected state has no stroke even if the normal
            // state has one.
            if (unit == null) {
                selectedStyle.strokeColor = null;
                selectedStyle.strokeWidth = 0;
            }

            // The selected style is attached to the normal one, and both are turned into one
            // drawable by Drawables.toDrawable.
            normalStyle.selectedStyle = selectedStyle;

            Drawable d = Drawables.toDrawable(normalStyle);

            editText.setBackground(d);

            Unit unit2 = null;
            if (leftIconView != null) {
                editText.setPadding(paddingStart + ViewFinder.dpToPx(15, this) + ViewFinder.dpToPx(21, this), paddingTop, endPadding, getPaddingBottom());
                unit2 = Unit.INSTANCE;
            }

            if (unit2 == null) {
                editText.setPadding(paddingStart, paddingTop, endPadding, getPaddingBottom());
            }
        }
    }

    /**
     * Reads the lazily computed clear margin, evaluated once and reused for the width and the
     * padding.
     */
    private final int getClearMarginEnd() {
        return ((Number) clearMarginEndLazy.getValue()).intValue();
    }

    private final int getDEFAULT_TEXT_SIZE() {
        return ((Number) defaultTextSizeLazy.getValue()).intValue();
    }

    public final AppCompatEditText getEditTextView() {
        return editText;
    }

    /**
     * Reads the live editable contents, which reflect typing, unlike the cached text field.
     */
    public final String getText() {
        return editText.getEditableText().toString();
    }

    /**
     * Depth-first walk: every ViewGroup is descended into, each EditText found is passed to
     * TextViewUtils.configure, and other views are ignored.
     */
    public final void applyToEditTexts(View view) {
        Iterator it;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            it = ViewGroupKt.getChildren(viewGroup).iterator();
            while (it.hasNext()) {
                View obj = (View) it.next();
                applyToEditTexts(obj);
            }
        } else if (view instanceof EditText) {
            TextViewUtils.configure((EditText) view);
        }
    }

    /**
     * Updates both the cached text and the edit text; the change reaches the text watcher attached
     * in the constructor.
     */
    public final void setEditText(CharSequence input) {
        text = input;
        editText.setText(input);
    }

    /**
     * Disabling sets input type 0 and removes focusability; enabling restores the input type saved
     * at construction and turns both focus flags back on.
     */
    public final void setEditable(boolean editable) {
        AppCompatEditText editText = this.editText;
        if (editable) {
            editText.setInputType(editInputType);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
        } else {
            editText.setInputType(0);
            editText.setFocusable(false);
        }
    }

    /**
     * A resId of 0 clears the error because it is passed on as null.
     */
    public final void setError(@StringRes int resId) {
        String str = null;
        if (resId != 0) {
            Resources resources = getResources();
            str = resources.getString(resId);
        }
        setError(str);
    }

    /**
     * Null hides the label; any other text is shown with a " * " prefix, so "Required" becomes " *
     * Required", and an empty string still shows the prefix.
     */
    public final void setError(String errorText) {
        if (errorText == null) {
            errorView.setVisibility(4);
            return;
        }
        if (errorView.getVisibility() != 0) {
            errorView.setVisibility(0);
        }
        errorView.setText(" * " + errorText);
    }
}
