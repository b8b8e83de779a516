// Library code (Material Components' datepicker CalendarStyle: the calendar day and year styles and
// the range paint read from the theme's materialCalendarStyle) that the first commit's
// app.donner.viewbinding.DatePickerBinding merged with two view bindings as its variant 2. Moved here
// unchanged so that the bindings can build; this file stays out of the build: the real Material
// library provides this code.
package app.donner.viewbinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.google.android.material.R$attr;
import com.google.android.material.R$styleable;

import styling.AttributeResolver;
import styling.ColorResolver;

/**
 * Every style field is typed Object, so callers cast to the type they expect.
 */
public final class DatePickerBindingLibraryParts {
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
     * Reads the calendar styles from the theme's materialCalendarStyle, falling back to the named
     * calendar class for the default style.
     */
    public DatePickerBindingLibraryParts(Context context) {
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
        // The year styles, like the day styles, are read while the array is still open.
        this.yearStyle = com.google.android.material.datepicker.b_2.a(context, obtainStyledAttributes.getResourceId(R$styleable.MaterialCalendar_yearStyle, 0));
        this.yearSelectedStyle = com.google.android.material.datepicker.b_2.a(context, obtainStyledAttributes.getResourceId(R$styleable.MaterialCalendar_yearSelectedStyle, 0));
        this.yearTodayStyle = com.google.android.material.datepicker.b_2.a(context, obtainStyledAttributes.getResourceId(R$styleable.MaterialCalendar_yearTodayStyle, 0));
        // rangePaint holds this same Paint, so the colour set below is the one callers see.
        Paint paint = new Paint();
        this.rangePaint = paint;
        // Only the default colour is kept, so state-dependent range fill colours are lost.
        paint.setColor(rangeFillColor.getDefaultColor());
        // Must stay after every read from the array, since recycled arrays may not be used again.
        obtainStyledAttributes.recycle();
    }
}
