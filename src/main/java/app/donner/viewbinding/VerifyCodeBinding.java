/*
 * Holds a verification-code block's title, VerifyCodeEditText and two TextViews, each TextView
 * stored under two names.
 */
package app.donner.viewbinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garlavio.base.view.verifycodeedittext.VerifyCodeEditText;

public final class VerifyCodeBinding {
    public final VerifyCodeEditText codeInput;
    public final TextView resendView;
    public final TextView tipsView;
    public final TextView titleView;
    // Under the names the page reads, in the order it passes them: resend, then tips.
    public final TextView resend;
    public final TextView tips;

    /**
     * The fourth argument is stored as both tipsView and resend, the fifth as both resendView and
     * tips.
     */
    public VerifyCodeBinding(ConstraintLayout constraintLayout, TextView textView, VerifyCodeEditText verifyCodeEditText, TextView textView2, TextView textView3) {
        this.titleView = textView;
        this.codeInput = verifyCodeEditText;
        this.tipsView = textView2;
        this.resendView = textView3;
        this.resend = textView2;
        this.tips = textView3;
    }
}
