/*
 * Shows the final account-deletion confirmation. onCreate inflates the layout, checks three
 * required views in order, builds an AccountDeleteConfirmBinding, styles the title and attaches a
 * ViewClickRouter to the confirm button. A ProfileViewModel is made available lazily through
 * ViewModelLazy and this package's three provider lambdas, so it is created only on the first
 * getValue.
 */
package com.garlavio.user.pages;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;

import app.clicks.ViewClickRouter;

import com.garlavio.control.R;
import com.garlavio.ui.views.YYButton;
import com.garlavio.user.viewmodels.ProfileViewModel;

import dagger.hilt.android.AndroidEntryPoint;

import app.donner.viewbinding.TitleBinding;

import kotlin.jvm.internal.Reflection;

import app.donner.viewbinding.AccountDeleteConfirmBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

@AndroidEntryPoint
public final class AccountDeleteConfirmActivity extends Hilt_AccountDeleteConfirmActivity {

    public AccountDeleteConfirmBinding binding;

    public static final int INITIAL_INDEX;

    static {
        INITIAL_INDEX = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColorRes(R.color.white);
        View root = getLayoutInflater().inflate(R.layout.activity_account_delete_confirm, null, false);
        // missingId is advanced before each lookup, so the thrown message names the first missing
        // view.
        int missingId = R.id.center_line;
        TextView centerLine = (TextView) ViewBindings.findChildViewById(root, R.id.center_line);
        if (centerLine != null) {
            missingId = R.id.confirm_button;
            YYButton confirmButton = (YYButton) ViewBindings.findChildViewById(root, R.id.confirm_button);
            if (confirmButton != null) {
                missingId = R.id.title;
                View titleView = ViewBindings.findChildViewById(root, R.id.title);
                if (titleView != null) {
                    TitleBinding titleBinding = TitleBinding.bind(titleView);
                    binding = new AccountDeleteConfirmBinding((ConstraintLayout) root, centerLine, confirmButton,
                            titleBinding, 2);
                    // The binding must already be assigned here, because everything below reads
                    // views through it.
                    setContentView((binding).getRoot());

                    (binding.title).root.setBackgroundColor(getColor(R.color.white));
                    android.view.View view = (binding.title).lineBelowTitle;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.title.lineBelowTitle");
                    // Hides the title divider; the title background is set white to match the
                    // white status bar.
                    view.setVisibility(View.GONE);

                    binding.title.titleText.setText(getString(R.string.delete_account));

                    binding.confirmButton.setOnClickListener(new ViewClickRouter(this, 9));
                    return;
                }
            }
        }
        // Reached only if one of the lookups returned null.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Field initializers run during construction, so the lazy holder exists before onCreate.
     * ViewModelLazy caches the instance after the first getValue, and the ViewModelStore keeps it
     * across configuration changes.
     */
    public final ViewModelLazy viewModel = (new ViewModelLazy(Reflection.getOrCreateKotlinClass(ProfileViewModel.class), new ViewModelStoreProvider(this), new DefaultFactoryProvider(this), new CreationExtrasProvider(this)));
}
