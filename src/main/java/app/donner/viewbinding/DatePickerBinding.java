package app.donner.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garlavio.base.view.verifycodeedittext.VerifyCodeEditText;

/**
 * One class backs two unrelated layouts; which fields mean what depends on variant, so read
 * variant before casting any field. (The first commit also merged Material's calendar styles in
 * here as variant 2: that constructor is in DatePickerBindingLibraryParts, out of the build.)
 */
public final class DatePickerBinding {
    // 0 and 1 hold view bindings.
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
     * Both branches cast dayStyle, the layout root for variants 0 and 1.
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
}
