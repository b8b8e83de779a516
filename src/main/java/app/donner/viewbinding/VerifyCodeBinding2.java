/*
 * Binds two layouts with one class. inflate builds the verification-code screen from
 * activity_verify_code and gets the binding for its title bar by calling bind on the title child.
 * Each lookup records the ID it is checking, so a missing child produces a NullPointerException
 * naming that ID. The first constructor fills the screen fields, and the second fills the title
 * bar's views into the same names, leaving codeInput, tipsText and titleBar null. Some children,
 * such as menu_icon, vl, v2 and v3, must be present but are not kept.
 */
package app.donner.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.garlavio.base.view.Title;
import com.garlavio.base.view.verifycodeedittext.VerifyCodeEditText;
import com.garlavio.control.R;

public final class VerifyCodeBinding2 {
    public final ConstraintLayout root;
    public final TextView enterCode;
    /**
     * Typed as View because the title bar constructor stores the close image here, while the
     * screen constructor stores the code input.
     */
    public final View inputCode;
    public final TextView resend;
    public final View tips;
    /**
     * An Object because it holds the nested title bar binding on the screen but the divider View
     * on a title bar binding.
     */
    public final Object title;
    // The verify-code screen's parts under the names its pages use; resendButton and
    // enterCodeLabel mirror resend and enterCode in both layouts.
    public final VerifyCodeEditText codeInput;
    public final TextView resendButton;
    public final TextView tipsText;
    /**
     * On a screen binding this is the same object as title; on a title bar binding it is null.
     */
    public final VerifyCodeBinding2 titleBar;
    public final TextView enterCodeLabel;

    /**
     * Called by inflate. Each argument is stored twice, once under the layout's ID name and once
     * under the page name, so both fields refer to the same view.
     */
    public VerifyCodeBinding2(ConstraintLayout constraintLayout, TextView textView, VerifyCodeEditText verifyCodeEditText, TextView textView2, TextView textView3, VerifyCodeBinding2 verifyCodeBinding2) {
        this.root = constraintLayout;
        this.enterCode = textView;
        this.inputCode = verifyCodeEditText;
        this.resend = textView2;
        this.tips = textView3;
        this.title = verifyCodeBinding2;
        this.codeInput = verifyCodeEditText;
        this.resendButton = textView2;
        this.tipsText = textView3;
        this.titleBar = verifyCodeBinding2;
        this.enterCodeLabel = textView;
    }

    // Title bar layout: the fields hold back, close, divider line, menu and title text.
    public VerifyCodeBinding2(Title titleView, ImageView imageView, AppCompatImageView appCompatImageView, View view, TextView textView, TextView textView2) {
        this.root = titleView;
        this.tips = imageView;
        this.inputCode = appCompatImageView;
        this.title = view;
        this.enterCode = textView;
        this.resend = textView2;
        this.codeInput = null;
        this.resendButton = textView2;
        this.tipsText = null;
        this.titleBar = null;
        this.enterCodeLabel = textView;
    }

    /**
     * Expects view to be a Title, or the final cast throws ClassCastException; menu_icon and vl
     * must exist even though neither is stored.
     */
    public static VerifyCodeBinding2 bind(View view) {
        int i8 = R.id.back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i8);
        if (imageView != null) {
            i8 = R.id.close;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i8);
            if (appCompatImageView != null) {
                i8 = R.id.line_below_title;
                View find = ViewBindings.findChildViewById(view, i8);
                if (find != null) {
                    i8 = R.id.menu;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i8);
                    if (textView != null) {
                        i8 = R.id.menu_icon;
                        if (((ImageView) ViewBindings.findChildViewById(view, i8)) != null) {
                            i8 = R.id.title_text;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i8);
                            if (textView2 != null) {
                                i8 = R.id.vl;
                                if (((Barrier) ViewBindings.findChildViewById(view, i8)) != null) {
                                    return new VerifyCodeBinding2((Title) view, imageView, appCompatImageView, find, textView, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i8)));
    }

    public static VerifyCodeBinding2 inflate(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot set to false, so the caller must attach the
        // returned root itself.
        View inflate = inflater.inflate(R.layout.activity_verify_code, null, false);
        int i8 = R.id.enter_code;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i8);
        if (textView != null) {
            i8 = R.id.input_code;
            VerifyCodeEditText verifyCodeEditText = (VerifyCodeEditText) ViewBindings.findChildViewById(inflate, i8);
            if (verifyCodeEditText != null) {
                i8 = R.id.resend;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i8);
                if (textView2 != null) {
                    i8 = R.id.tips;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, i8);
                    if (textView3 != null) {
                        i8 = R.id.title;
                        View find = ViewBindings.findChildViewById(inflate, i8);
                        if (find != null) {
                            // A missing child inside the title throws from bind with that child's
                            // ID before v2 and v3 are checked.
                            VerifyCodeBinding2 bind = bind(find);
                            i8 = R.id.v2;
                            if (((LinearLayout) ViewBindings.findChildViewById(inflate, i8)) != null) {
                                i8 = R.id.v3;
                                if (((LinearLayout) ViewBindings.findChildViewById(inflate, i8)) != null) {
                                    return new VerifyCodeBinding2((ConstraintLayout) inflate, textView, verifyCodeEditText, textView2, textView3, bind);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the ID held in i8, which is the first lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i8)));
    }
}
