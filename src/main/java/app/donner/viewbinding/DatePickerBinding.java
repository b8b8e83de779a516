package app.donner.viewbinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garlavio.base.view.verifycodeedittext.VerifyCodeEditText;
import com.google.android.material.R$attr;
import com.google.android.material.R$styleable;

import styling.AttributeResolver;
import styling.ColorResolver;

/**
 * One class backs three unrelated shapes; which fields mean what depends on variant, so read
 * variant before casting any field.
 */
public final class DatePickerBinding {
    // 0 and 1 hold view bindings, 2 holds calendar styles read from the theme.
    public final int variant;
    public final Object dayStyle;
    public final Object invalidDayStyle;
    public final Object rangePaint;
    public final Object selectedDayStyle;
    public final Object todayStyle;
    public final Object yearSelectedStyle;
    public final Object yearStyle;
    public final Object yearTodayStyle;

    /**
     * Layout with a root, a divider view, labels, a list and a nested verify-code binding; field
     * names do not describe what these hold.
     */
    public DatePickerBinding(ConstraintLayout constraintLayout, View view, TextView textView, TextView textView2, RecyclerView recyclerView, TextView textView3, VerifyCodeBinding2 verifyCodeBinding2, LinearLayout linearLayout) {
        this.variant = 0;
        this.dayStyle = constraintLayout;
        this.selectedDayStyle = view;
        this.todayStyle = textView;
        this.yearStyle = textView2;
        this.yearSelectedStyle = textView3;
        this.invalidDayStyle = verifyCodeBinding2;
        this.rangePaint = linearLayout;
        this.yearTodayStyle = recyclerView;
    }

    /**
     * Both branches cast dayStyle, which is only a ConstraintLayout for variants 0 and 1; on
     * variant 2 the cast throws.
     */
    public final ConstraintLayout getRoot() {
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.dayStyle;
            default:
                return (ConstraintLayout) this.dayStyle;
        }
    }

    /**
     * Second layout shape; selectedDayStyle here holds the code input rather than a plain view.
     */
    public DatePickerBinding(ConstraintLayout constraintLayout, TextView textView, VerifyCodeEditText verifyCodeEditText, TextView textView2, TextView textView3, VerifyCodeBinding2 verifyCodeBinding2, LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.variant = 1;
        this.dayStyle = constraintLayout;
        this.todayStyle = textView;
        this.selectedDayStyle = verifyCodeEditText;
        this.yearStyle = textView2;
        this.yearSelectedStyle = textView3;
        this.invalidDayStyle = verifyCodeBinding2;
        this.rangePaint = linearLayout;
        this.yearTodayStyle = linearLayout2;
    }

    /**
     * Reads the calendar styles from the theme's materialCalendarStyle, falling back to the named
     * calendar class for the default style.
     */
    public DatePickerBinding(Context context) {
        this.variant = 2;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(AttributeResolver.resolveStyle(context, R$attr.materialCalendarStyle, com.google.android.material.datepicker.g_2.class.getCanonicalName()), R$styleable.MaterialCalendar);
        // A missing attribute yields resource id 0, which is passed on as is.
        this.dayStyle = com.google.android.material.datepicker.b_2.a(context, obtainStyledAttributes.getResourceId(R$styleable.MaterialCalendar_dayStyle, 0));
        this.invalidDayStyle = com.google.android.material.datepicker.b_2.a(context, obtainStyledAttributes.getResourceId(R$styleable.MaterialCalendar_dayInvalidStyle, 0));
        this.selectedDayStyle = com.google.android.material.datepicker.b_2.a(context, obtainStyledAttributes.getResourceId(R$styleable.MaterialCalendar_daySelectedStyle, 0));
        this.todayStyle = com.google.android.material.datepicker.b_2.a(context, obtainStyledAttributes.getResourceId(R$styleable.MaterialCalendar_dayTodayStyle, 0));
        // Read before the typed array is recycled; the colour is only used for the range paint
        // below.
        ColorStateList rangeFillColor = ColorResolver.getColorStateList(context, obtainStyledAttributes, R$styleable.MaterialCalendar_rangeFillColor);
        this.yearStyle = com.google.android.material.datepicker.b_2.a(context, obtainStyledAttributes.getResourceId(R$styleable.MaterialCalendar_yearStyle, 0));
        this.yearSelectedStyle = com.google.android.material.datepicker.b_2.a(context, obtainStyledAttributes.getResourceId(R$styleable.MaterialCalendar_yearSelectedStyle, 0));
        this.yearTodayStyle = com.google.android.material.datepicker.b_2.a(context, obtainStyledAttributes.getResourceId(R$styleable.MaterialCalendar_yearTodayStyle, 0));
        Paint paint = new Paint();
        this.rangePaint = paint;
        // Only the default colour is kept, so state-dependent range fill colours are lost.
        paint.setColor(rangeFillColor.getDefaultColor());
        // Must stay after every read from the array, since recycled arrays may not be used again.
        obtainStyledAttributes.recycle();
    }
}
