package com.garlavio.base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garlavio.control.R;

/** Root of an account form field layout (title, icon, text, phone region, error label). */
public class EditItem extends ConstraintLayout {
    public EditItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the error label with the given text. */
    public void setError(int resId) {
        // Every method here looks its child up by id and does nothing when the layout lacks it, so
        // layouts with only some of the parts still work.
        TextView error = findViewById(R.id.error);
        if (error != null) {
            // Unlike the CharSequence form, this one always shows the label.
            error.setText(resId);
            error.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the error label with the given text; null or empty hides it. */
    public void setError(CharSequence text) {
        TextView error = findViewById(R.id.error);
        if (error != null) {
            error.setText(text);
            error.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    /** Sets the field up for use: no error shown, and the clear icon empties the text. */
    public void initialize() {
        // Null hides the error label.
        setError((CharSequence) null);
        View clear = findViewById(R.id.clear);
        EditText text = findViewById(R.id.text);
        if (clear != null && text != null) {
            // Calling initialize again replaces this listener rather than adding a second one.
            clear.setOnClickListener(v -> text.setText(""));
        }
    }

    /** A hidden password field, in the normal typeface rather than monospace. */
    public void setPasswordMode() {
        EditText text = findViewById(R.id.text);
        if (text != null) {
            // Setting a password input type also switches the typeface to monospace, so DEFAULT
            // has to be set after it.
            text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            text.setTypeface(Typeface.DEFAULT);
        }
    }

    /** An email address field. */
    public void setEmailMode() {
        EditText text = findViewById(R.id.text);
        if (text != null) {
            text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
    }

    /** A phone number field with its region shown in front. */
    public void setupPhoneInput() {
        EditText text = findViewById(R.id.text);
        if (text != null) {
            // TYPE_CLASS_PHONE brings up the phone keypad.
            text.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        View region = findViewById(R.id.phone_region_group);
        if (region != null) {
            // Nothing in this class hides the region group again.
            region.setVisibility(View.VISIBLE);
        }
    }

    /** The text box; ResetPasswordInputActivity sizes it and gives it a boxed background. */
    public View getEmptyView() {
        return findViewById(R.id.text);
    }

    /** The underline below the text box, hidden where the box has its own background. */
    public View getNoticeView() {
        // Hidden by callers where the text box has its own background.
        return findViewById(R.id.v0);
    }
}
