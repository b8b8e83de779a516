package keyboard;

import android.content.Context;
import android.graphics.Paint;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Keyboard and text decoration helpers for single fields.
 */
public final class TextViewUtils {
    private TextViewUtils() {
    }

    /** Takes the focus off the field and hides the soft keyboard from its window. */
    public static void hideKeyboard(EditText editText) {
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null; the keyboard is then left as it is.
        if (imm != null) {
            // A detached field has a null window token, and the call then hides nothing.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /** Focuses the field and shows the soft keyboard for it. */
    public static void showKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is a request the system may decline, for example with a hardware
            // keyboard attached.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** The name YYEditLayout calls {@link #hideKeyboard} by, for each field under it. */
    public static void configure(EditText editText) {
        hideKeyboard(editText);
    }

    /** Underlines the text (the verify pages' resend links). */
    public static void underline(TextView textView) {
        // The flag is added to the current flags, so strike-through or other flags already set
        // stay.
        textView.getPaint().setFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }

    /**
     * setUnderline, decorate and setup are further names for underline, each used by a different
     * page.
     */
    public static void setUnderline(TextView textView) {
        underline(textView);
    }

    public static void decorate(TextView textView) {
        underline(textView);
    }

    public static void setup(TextView textView) {
        underline(textView);
    }
}
