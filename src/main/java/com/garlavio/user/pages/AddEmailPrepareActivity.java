/*
 * Shows a screen for adding an email, optionally with a new password. onCreate checks five
 * required views, binds them, configures the email and password fields, and shows the password
 * field only when the launching intent sets "set_password". Two public flags, emailFilled and
 * passwordHidden, feed updateSubmitButton, which enables the go button only when both are true.
 * Text watchers on both fields, an observer of the view model's emailResult and an observer on the
 * "account_binding_changed" event bus key are all attached before the first updateSubmitButton
 * call.
 */
package com.garlavio.user.pages;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;

import app.user.callbacks.AddEmailAddressWatcher;
import app.user.callbacks.AddEmailClickListener;
import app.user.callbacks.AddEmailPasswordWatcher;

import com.garlavio.control.R;
import com.garlavio.ui.views.YYButton;
import com.garlavio.user.viewmodels.AddEmailViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import dagger.hilt.android.AndroidEntryPoint;

import app.donner.viewbinding.ButtonBinding;
import app.donner.viewbinding.EditItemBinding;
import app.donner.viewbinding.VerifyCodeBinding2;

import kotlin.jvm.internal.Reflection;

import app.jaltavik.ui.ActivityDataObserver;
import app.jaltavik.ui.ObserverDispatcher;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

@AndroidEntryPoint
public final class AddEmailPrepareActivity extends Hilt_AddEmailPrepareActivity {

    public ButtonBinding binding;

    /**
     * Starts false, so the first updateSubmitButton call disables the button.
     */
    public boolean emailFilled;
    /**
     * onCreate sets this true exactly when the password field was hidden because "set_password"
     * was false or absent.
     */
    public boolean passwordHidden;

    public static final int INITIAL_INDEX;

    static {
        INITIAL_INDEX = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.bg_common);
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(this);
        View root = inflater.inflate(R.layout.activity_add_email, null, false);
        // missingId tracks the lookup in progress, so the exception below names the first missing
        // view.
        int missingId = R.id.go;
        YYButton goButton = (YYButton) ViewBindings.findChildViewById(root, R.id.go);
        if (goButton != null) {
            missingId = R.id.input_email;
            View emailView = ViewBindings.findChildViewById(root, R.id.input_email);
            if (emailView != null) {
                EditItemBinding emailBinding = EditItemBinding.bind(emailView);
                missingId = R.id.input_password;
                View passwordView = ViewBindings.findChildViewById(root, R.id.input_password);
                if (passwordView != null) {
                    EditItemBinding passwordBinding = EditItemBinding.bind(passwordView);
                    missingId = R.id.title;
                    View titleView = ViewBindings.findChildViewById(root, R.id.title);
                    if (titleView != null) {
                        VerifyCodeBinding2 titleBinding = VerifyCodeBinding2.bind(titleView);
                        missingId = R.id.v2;
                        // The v2 layout is only checked for presence; it is not stored in the
                        // binding.
                        if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.v2) != null) {
                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                            binding = new ButtonBinding(rootLayout, goButton, emailBinding, passwordBinding,
                                    titleBinding, 0);
                            setContentView(rootLayout);
                            ((VerifyCodeBinding2) binding.third).resend.setText(R.string.add_your_email);

                            ((EditItemBinding) binding.first).root.setEmailMode();
                            ((EditItemBinding) binding.second).root.setPasswordMode();

                            ((EditItemBinding) binding.first).editText.setHint(R.string.new_email);
                            ((EditItemBinding) binding.second).editText.setHint(R.string.new_password);

                            // An absent extra reads as false, which hides the password field.
                            boolean setPassword = getIntent().getBooleanExtra("set_password", false);
                            // A local copy that is written to the field just below; it is true
                            // only in the hidden-password branch.
                            boolean passwordHidden = false;
                            if (setPassword) {
                                View linearLayout = ((EditItemBinding) binding.second).root;
                                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.inputPassword.root");
                                linearLayout.setVisibility(View.VISIBLE);
                            } else {
                                View linearLayout = ((EditItemBinding) binding.second).root;
                                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.inputPassword.root");
                                linearLayout.setVisibility(View.GONE);
                                passwordHidden = true;
                            }
                            this.passwordHidden = passwordHidden;
                            ((EditItemBinding) binding.second).editText.setTypeface(Typeface.DEFAULT);
                            ((EditItemBinding) binding.first).editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

                            // The listener receives the same setPassword value that was read from
                            // the intent.
                            binding.button.setOnClickListener(new AddEmailClickListener(this, setPassword));

                            ((AddEmailViewModel) viewModel.getValue()).emailResult.observe(this, new ObserverDispatcher(this, 4));
                            // LiveEventBus ties this observer to the activity's lifecycle, so it
                            // receives events only while the activity is active and is removed
                            // when the activity is destroyed.
                            LiveEventBus.get("account_binding_changed").observe(this, new ActivityDataObserver(this, 3));

                            ((EditItemBinding) binding.second).editText.addTextChangedListener(new AddEmailPasswordWatcher(this));

                            ((EditItemBinding) binding.first).editText.addTextChangedListener(new AddEmailAddressWatcher(this));

                            // Sets the button's initial state; with emailFilled still false, the
                            // button is dimmed to 0.5 and disabled.
                            updateSubmitButton();
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        String s = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(s);
    }

    /**
     * Example: an absent set_password makes passwordHidden true, so the button is enabled once
     * emailFilled is true. With set_password true, passwordHidden stays false and the button stays
     * disabled unless that flag is changed.
     */
    public final void updateSubmitButton() {
        final boolean canSubmit = this.passwordHidden && this.emailFilled;
        binding.button.setAlpha(canSubmit ? 1 : 0.5f);
        binding.button.setEnabled(canSubmit);
    }

    /**
     * Lazily supplies the AddEmailViewModel whose emailResult is observed in onCreate. It is
     * created on the first getValue there and kept in the activity's ViewModelStore.
     */
    public final ViewModelLazy viewModel = (new ViewModelLazy(Reflection.getOrCreateKotlinClass(AddEmailViewModel.class), new ViewModelStoreProvider(this), new DefaultFactoryProvider(this), new CreationExtrasProvider(this)));
}
