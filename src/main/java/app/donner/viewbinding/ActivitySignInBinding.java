/*
 * Holds the sign-in layout's views as final fields, set once through the constructor. inflate
 * creates the view tree, attaches it to the parent if asked, and hands it to bind. bind looks up
 * each child by id in a fixed order and either builds the holder or throws. The included privacy
 * row is wrapped in its own binding object instead of being stored as a plain view.
 */
package app.donner.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

import com.garlavio.control.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Sign-in page (activity_sign_in): close, the app name, the tabs (password / code) with their
 * indicator and pager, the privacy/service agreement row and the Google and Facebook buttons.
 */
public final class ActivitySignInBinding {
    public final ConstraintLayout root;
    public final TextView appIcon;
    public final AppCompatImageView close;
    public final AppCompatImageView loginFacebook;
    public final AppCompatImageView loginGoogle;
    /**
     * Not a view but the binding of the included privacy row, built in bind from the view found
     * under privacy_service_layout.
     */
    public final PrivacyCheckBinding privacyServiceLayout;
    public final View tabIndicator;
    public final TabLayout tabs;
    public final ViewPager2 viewPager;

    /**
     * Stores the views in field order and checks none of them; bind is where each one is first
     * checked for existence.
     */
    public ActivitySignInBinding(ConstraintLayout constraintLayout, TextView textView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, PrivacyCheckBinding privacyCheckBinding, View view, TabLayout tabLayout, ViewPager2 viewPager2) {
        this.root = constraintLayout;
        this.appIcon = textView;
        this.close = appCompatImageView;
        this.loginFacebook = appCompatImageView2;
        this.loginGoogle = appCompatImageView3;
        this.privacyServiceLayout = privacyCheckBinding;
        this.tabIndicator = view;
        this.tabs = tabLayout;
        this.viewPager = viewPager2;
    }

    public final ConstraintLayout getRoot() {
        return this.root;
    }

    public static ActivitySignInBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // so bind always receives the layout root; attaching is then done by hand.
        View view = inflater.inflate(R.layout.activity_sign_in, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The lookups and the exception happen in bind, so when attachToParent is true a failure
        // there comes after the view was already added to the parent.
        return bind(view);
    }

    /**
     * Every listed child is required (third_login_layout only for presence); the first one missing
     * is named in the exception.
     */
    public static ActivitySignInBinding bind(View view) {
        // id is reassigned before every lookup, so a failed check still holds the missing id; with
        // app_icon and close present but login_facebook absent, the message names login_facebook.
        int id = R.id.app_icon;
        TextView appIcon = (TextView) ViewBindings.findChildViewById(view, id);
        if (appIcon != null) {
            id = R.id.close;
            AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (close != null) {
                id = R.id.login_facebook;
                AppCompatImageView loginFacebook = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (loginFacebook != null) {
                    id = R.id.login_google;
                    AppCompatImageView loginGoogle = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (loginGoogle != null) {
                        id = R.id.privacy_service_layout;
                        View privacyView = ViewBindings.findChildViewById(view, id);
                        if (privacyView != null) {
                            // The included row is bound as soon as its container is found, before
                            // tab_indicator and the later children are looked up.
                            PrivacyCheckBinding privacyServiceLayout = PrivacyCheckBinding.bind(privacyView);
                            id = R.id.tab_indicator;
                            View tabIndicator = ViewBindings.findChildViewById(view, id);
                            if (tabIndicator != null) {
                                id = R.id.tabs;
                                TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(view, id);
                                if (tabs != null) {
                                    id = R.id.third_login_layout;
                                    // Only the null check matters; the found row is kept in no
                                    // field.
                                    if ((LinearLayout) ViewBindings.findChildViewById(view, id) != null) {
                                        id = R.id.view_pager;
                                        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, id);
                                        if (viewPager != null) {
                                            // The root is cast to ConstraintLayout, so a layout
                                            // whose top element has another type fails here with a
                                            // ClassCastException instead of the message below.
                                            return new ActivitySignInBinding((ConstraintLayout) view, appIcon, close, loginFacebook, loginGoogle, privacyServiceLayout, tabIndicator, tabs, viewPager);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its full package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
