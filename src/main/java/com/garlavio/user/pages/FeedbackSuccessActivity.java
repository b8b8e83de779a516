/*
 * Shows a confirmation screen: onCreate binds the layout by hand, sets the feedback string as the
 * title text and attaches a click listener to the get-it button. If any required view is absent,
 * it throws a NullPointerException naming the first id that was not found.
 */
package com.garlavio.user.pages;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garlavio.base.page.DonnerActivity;
import com.garlavio.control.R;
import com.garlavio.ui.views.YYButton;

import app.donner.viewbinding.ActivityFeedbackSuccessBinding;
import app.donner.viewbinding.VerifyCodeBinding2;

import app.clicks.ViewClickListener;

import androidx.viewbinding.ViewBindings;

public final class FeedbackSuccessActivity extends Hilt_FeedbackSuccessActivity {
    public ActivityFeedbackSuccessBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the default-argument form of setStatusBarColor, so the method's own default color
        // applies.
        DonnerActivity.setStatusBarColor$default(this, 0, 1, null);
        View view = getLayoutInflater().inflate(R.layout.activity_feedback_success, null, false);
        // missingId always holds the id about to be looked up, so the exception at the end names
        // the first view that is missing.
        int missingId = R.id.get_it;
        YYButton get_it = (YYButton) ViewBindings.findChildViewById(view, R.id.get_it);
        if (get_it != null) {
            missingId = R.id.title;
            View titleView = ViewBindings.findChildViewById(view, R.id.title);
            if (titleView != null) {
                VerifyCodeBinding2 title = VerifyCodeBinding2.bind(titleView);
                missingId = R.id.v0;
                TextView v0 = (TextView) ViewBindings.findChildViewById(view, R.id.v0);
                if (v0 != null) {
                    // The binding is stored and its root set as content in one step; unlike
                    // FeedbackActivity, this binding keeps v0.
                    setContentView((this.binding = new ActivityFeedbackSuccessBinding((ConstraintLayout) view, get_it,
                            title, v0, 0)).getRoot());
                    ((VerifyCodeBinding2) binding.title).resend.setText(getString(R.string.feedback));
                    ((YYButton) binding.getItButton).setOnClickListener(new ViewClickListener(this, 15));
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
