/*
 * Builds the change-password screen: it inflates the layout, checks that every required child view
 * exists, wraps them in a JaltavikSettingBinding, then configures the three password fields, the
 * buttons and the observers. Each password input gets password mode, a hint, the default typeface
 * and its own text watcher holding this activity. Button listeners, an activity-result launcher,
 * the view model's passwordResult LiveData and a LiveEventBus channel are all hooked up in
 * onCreate and tied to this activity's lifecycle. If any required view is missing, onCreate throws
 * instead of showing the screen.
 */
package com.garlavio.user.pages;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Space;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;

import app.webview.TaskCallbackAdapter;
import contracts.ResultContract;
import app.donner.viewbinding.JaltavikSettingBinding;
import app.donner.viewbinding.EditItemBinding;
import app.donner.viewbinding.VerifyCodeBinding2;
import jaltavik.fragment.ResultObserver;
import ui.clicks.OptionClickListener;
import app.jaltavik.ui.ActivityDataObserver;
import app.jaltavik.ui.ViewClickListener2;
import app.clicks.ViewClickRouter;
import kotlin.jvm.internal.Reflection;
import androidx.viewbinding.ViewBindings;
import app.user.callbacks.ConfirmPasswordWatcher;
import app.user.callbacks.NewPasswordWatcher;
import app.user.callbacks.OldPasswordWatcher;

import com.garlavio.base.view.Title;
import com.garlavio.control.R;
import com.garlavio.ui.views.YYButton;
import com.garlavio.user.viewmodels.ChangePasswordViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public final class ChangePasswordActivity extends Hilt_ChangePasswordActivity {
    /**
     * Creates ChangePasswordViewModel lazily on the first getValue call, which happens in onCreate
     * when passwordResult is observed. The three providers give ViewModelLazy this activity's
     * ViewModelStore, default factory and default creation extras, so the instance lives in the
     * activity's store across configuration changes.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ChangePasswordViewModel.class), new ViewModelStoreProvider(this),
            new DefaultViewModelFactoryProvider(this), new CreationExtrasProvider(this));
    /**
     * Set only once every required view has been found in onCreate, and null before that.
     */
    public JaltavikSettingBinding binding;
    /**
     * Filled from the is_email_bind intent extra in onCreate.
     */
    public boolean isEmailBind;
    public boolean newPasswordValid;
    public boolean confirmValid;
    public boolean oldPasswordValid;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        super.onCreate(savedInstanceState);
        // Inflated without a parent and not attached, so nothing is on screen until setContentView
        // below. The root is cast to ConstraintLayout when the binding is built.
        View inflate = getLayoutInflater().inflate(R.layout.activity_change_password, null, false);

        // Look up each view in turn; the id of the first one missing is reported below.
        int missingId = R.id.base;
        Space base = (Space) ViewBindings.findChildViewById(inflate, R.id.base);
        if (base != null) {
            missingId = R.id.cancel;
            // Example: if R.id.base is found but R.id.cancel is not, missingId already holds
            // R.id.cancel, every later branch is skipped, and control falls through to the
            // exception naming cancel.
            YYButton cancel = (YYButton) ViewBindings.findChildViewById(inflate, R.id.cancel);
            if (cancel != null) {
                missingId = R.id.confirm_password;
                View confirmPasswordView = ViewBindings.findChildViewById(inflate, R.id.confirm_password);
                if (confirmPasswordView != null) {
                    // Included layouts are bound as EditItemBinding right after their lookup
                    // succeeds. The same binding type serves the current and new password fields.
                    EditItemBinding confirmPassword = EditItemBinding.bind(confirmPasswordView);
                    missingId = R.id.current_password;
                    View currentPasswordView = ViewBindings.findChildViewById(inflate, R.id.current_password);
                    if (currentPasswordView != null) {
                        EditItemBinding currentPassword = EditItemBinding.bind(currentPasswordView);
                        missingId = R.id.forget_password;
                        YYButton forgetPassword = (YYButton) ViewBindings.findChildViewById(inflate, R.id.forget_password);
                        if (forgetPassword != null) {
                            missingId = R.id.new_password;
                            View newPasswordView = ViewBindings.findChildViewById(inflate, R.id.new_password);
                            if (newPasswordView != null) {
                                EditItemBinding newPassword = EditItemBinding.bind(newPasswordView);
                                missingId = R.id.title;
                                View titleView = ViewBindings.findChildViewById(inflate, R.id.title);
                                if (titleView != null) {
                                    VerifyCodeBinding2 title = VerifyCodeBinding2.bind(titleView);
                                    missingId = R.id.update_password;
                                    YYButton updatePassword = (YYButton) ViewBindings.findChildViewById(inflate, R.id.update_password);
                                    if (updatePassword != null) {
                                        // Reached only when all eight lookups returned non-null,
                                        // so every binding field is non-null from here on.
                                        this.binding = new JaltavikSettingBinding((ConstraintLayout) inflate, base, cancel, confirmPassword, currentPassword, forgetPassword, newPassword, title, updatePassword);
                                        setContentView(binding.getRoot());
                                        // An intent without this extra is treated as true.
                                        isEmailBind = getIntent().getBooleanExtra("is_email_bind", true);
                                        ((Title) ((VerifyCodeBinding2) binding.title).root).setTitleText(R.string.change_password);
                                        ((EditItemBinding) binding.currentPassword).root.setPasswordMode();
                                        ((EditItemBinding) binding.newPassword).root.setPasswordMode();
                                        ((EditItemBinding) binding.confirmPassword).root.setPasswordMode();
                                        ((EditItemBinding) binding.currentPassword).editText.setHint(R.string.current_password);
                                        ((EditItemBinding) binding.newPassword).editText.setHint(R.string.new_password);
                                        ((EditItemBinding) binding.confirmPassword).editText.setHint(R.string.retype_password);
                                        ((EditItemBinding) binding.confirmPassword).editText.setTypeface(Typeface.DEFAULT);
                                        ((EditItemBinding) binding.currentPassword).editText.setTypeface(Typeface.DEFAULT);
                                        ((EditItemBinding) binding.newPassword).editText.setTypeface(Typeface.DEFAULT);
                                        ((EditItemBinding) binding.newPassword).leftIcon.setImageResource(R.drawable.ic_new_password);
                                        ((EditItemBinding) binding.confirmPassword).leftIcon.setImageResource(R.drawable.ic_new_password);
                                        ((EditItemBinding) binding.currentPassword).editText.addTextChangedListener(new OldPasswordWatcher(this));
                                        ((EditItemBinding) binding.newPassword).editText.addTextChangedListener(new NewPasswordWatcher(this));
                                        ((EditItemBinding) binding.confirmPassword).editText.addTextChangedListener(new ConfirmPasswordWatcher(this));
                                        ((YYButton) binding.updatePassword).setOnClickListener(new ViewClickListener2(this, 10));
                                        ((YYButton) binding.cancel).setOnClickListener(new ViewClickRouter(this, 13));
                                        // Registration has to happen here during onCreate, because
                                        // the Activity Result API rejects registration once the
                                        // activity is started. The launcher goes to the
                                        // forget-password click listener rather than into a field.
                                        ActivityResultLauncher launcher = registerForActivityResult(
                                                new ResultContract(),
                                                new TaskCallbackAdapter(this, 3)
                                        );
                                        ((YYButton) binding.forgetPassword).setOnClickListener(new OptionClickListener(launcher, this, 2));
                                        ((ChangePasswordViewModel) viewModel.getValue()).passwordResult.observe(this, new ActivityDataObserver(this, 7));
                                        // Observing with this activity as lifecycle owner drops
                                        // the bus subscription when the activity is destroyed, so
                                        // no manual removal is needed.
                                        LiveEventBus.get("reset_password_succeed").observe(this, new ResultObserver(this, 5));
                                        // Returning here skips the failure path below, which runs
                                        // only when a lookup found nothing.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Turns the id of the first missing view into its resource name, e.g.
        // "com.garlavio.control:id/cancel", for the exception message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        // Thrown before setContentView is ever called, so a layout missing any of the eight views
        // fails at creation rather than showing a partial screen.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
