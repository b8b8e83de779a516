package app.donner.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.ResultPair;
import androidx.viewbinding.ViewBindings;

import com.garlavio.control.R;

/**
 * Two uses: a view binding, or a holder whose root is a ResultPair; root and privacyService are
 * Object to allow both (the holder leaves checkView null).
 */
public final class PrivacyCheckBinding {
    public final Object root;
    public AppCompatImageView checkView;
    public Object privacyService;

    public PrivacyCheckBinding(LinearLayout linearLayout, AppCompatImageView appCompatImageView, TextView textView) {
        this.root = linearLayout;
        this.checkView = appCompatImageView;
        this.privacyService = textView;
    }

    // Only valid for instances built with the single-value constructor, where root holds a ResultPair.
    public final Object setResult(Object first, Object second) {
        // Throws ClassCastException on a view-built instance, whose root is a LinearLayout.
        ResultPair resultPair = (ResultPair) this.root;
        resultPair.first = first;
        resultPair.second = second;
        return this.privacyService;
    }

    public PrivacyCheckBinding(Object privacyService) {
        this.root = new ResultPair<>();
        this.privacyService = privacyService;
    }

    /**
     * Requires check_view and privacy_service; the root must be a LinearLayout.
     */
    public static PrivacyCheckBinding bind(View rootView) {
        int id = R.id.check_view;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (appCompatImageView != null) {
            id = R.id.privacy_service;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                return new PrivacyCheckBinding((LinearLayout) rootView, appCompatImageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
