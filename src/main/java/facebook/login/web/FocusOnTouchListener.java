/*
 * Touch listener that requests focus for an unfocused view and returns false in both branches, so
 * the touch is never consumed and the view still processes it.
 */
package facebook.login.web;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.internal.WebDialog;

public final class FocusOnTouchListener implements View.OnTouchListener {
    public static final FocusOnTouchListener instance = new FocusOnTouchListener();

    @Override
    // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        WebDialog.b_2 dialogCompanion = WebDialog.G;
        if (!v.hasFocus()) {
            v.requestFocus();
            return false;
        }
        return false;
    }
}
