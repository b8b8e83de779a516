package app.donner.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garlavio.ui.views.YYButton;

/**
 * Two layouts share this class: the About page (activity_about) and the reset-password email
 * input page (activity_reset_password_input_email). Both have a title bar, held in titleBar; the
 * fields of the other layout stay null.
 */
public final class EmailInputBinding {
    /**
     * root is typed View so that both the LinearLayout and the ConstraintLayout roots fit.
     */
    public final View root;
    /**
     * titleBar is the only field that both constructors set. Every other field is null for one of
     * the two layouts.
     */
    public final VerifyCodeBinding2 titleBar;
    // activity_about
    public final AppCompatImageView appIcon;
    public final View centerLine;
    public final TextView privacy;
    public final TextView service;
    /**
     * version, goButton, emailInput and loadingLayout are typed Object, so readers must cast.
     */
    public final Object version;
    // activity_reset_password_input_email
    public final Object goButton;
    public final Object emailInput;
    public final Object loadingLayout;
    public final TextView tipsText;
    public final LinearLayout inputLayout;

    /** About page: app_icon, center_line, privacy, service, title, version. */
    public EmailInputBinding(LinearLayout linearLayout, AppCompatImageView appCompatImageView, View view, TextView textView, TextView textView2, VerifyCodeBinding2 verifyCodeBinding2, TextView textView3) {
        this.root = linearLayout;
        this.appIcon = appCompatImageView;
        this.centerLine = view;
        this.privacy = textView;
        this.service = textView2;
        this.titleBar = verifyCodeBinding2;
        this.version = textView3;
        this.goButton = null;
        this.emailInput = null;
        this.loadingLayout = null;
        this.tipsText = null;
        this.inputLayout = null;
    }

    /** Reset-password email page: go, input_email, loading_layout, title, v1, v2. */
    public EmailInputBinding(ConstraintLayout constraintLayout, YYButton yYButton, EditItemBinding editItemBinding, RelativeLayout relativeLayout, VerifyCodeBinding2 verifyCodeBinding2, TextView textView, LinearLayout linearLayout) {
        this.root = constraintLayout;
        this.goButton = yYButton;
        this.emailInput = editItemBinding;
        this.loadingLayout = relativeLayout;
        this.titleBar = verifyCodeBinding2;
        this.tipsText = textView;
        this.inputLayout = linearLayout;
        this.appIcon = null;
        this.centerLine = null;
        this.privacy = null;
        this.service = null;
        this.version = null;
    }
}
