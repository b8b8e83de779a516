package app.donner.viewbinding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Sign-up page (activity_sign_up): the app name, the Facebook and Google sign-in buttons, the
 * privacy/service agreement row and the pager of the sign-up forms.
 */
public final class SignUpBinding {
    public final ConstraintLayout root;
    public final TextView appIcon;
    public final AppCompatImageView facebookLogin;
    public final AppCompatImageView googleLogin;
    public final PrivacyCheckBinding privacyServiceLayout;
    public final ViewPager2 viewPager;

    /**
     * Only stores the views it is given, with no lookup or null check. Both image views share a
     * type, so swapping the Facebook and Google arguments still compiles.
     */
    public SignUpBinding(ConstraintLayout constraintLayout, TextView textView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, PrivacyCheckBinding privacyCheckBinding, ViewPager2 viewPager2) {
        this.root = constraintLayout;
        this.appIcon = textView;
        this.facebookLogin = appCompatImageView;
        this.googleLogin = appCompatImageView2;
        this.privacyServiceLayout = privacyCheckBinding;
        this.viewPager = viewPager2;
    }
}
