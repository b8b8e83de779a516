/*
 * Builds the change-email form screen: onCreate inflates the layout, binds each required child
 * view, and throws a named exception if any is absent. It then sets the title text, input modes
 * and hints, and wires click handlers, two text watchers and two observers: the ViewModel's
 * emailResult and the "account_binding_changed" event bus channel. Last, it syncs the submit
 * button. The button's state comes from two boolean flags combined in updateButtonState, and
 * ChangeEmailViewModel is created lazily through the three getter lambdas built in the
 * constructor.
 */
package com.garlavio.user.pages;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;

import app.donner.viewbinding.EditItemBinding;
import app.donner.viewbinding.ScreenBinding;
import app.donner.viewbinding.VerifyCodeBinding2;

import app.clicks.ViewClickRouter;

import com.garlavio.ui.views.YYButton;
import com.garlavio.user.viewmodels.ChangeEmailViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.jvm.internal.Reflection;

import app.jaltavik.ui.ActivityDataObserver;
import app.jaltavik.ui.ObserverDispatcher;
import app.jaltavik.ui.ViewClickListener;

import androidx.viewbinding.ViewBindings;

import app.user.callbacks.EmailInputWatcher;
import app.user.callbacks.PasswordLengthWatcher;

public final class ChangeEmailPrepareActivity extends Hilt_ChangeEmailPrepareActivity {

    /**
     * Resolves ChangeEmailViewModel on the first getValue call, scoped to this activity's own
     * ViewModelStore, so the instance survives configuration changes but is separate from the one
     * in ChangeEmailVerifyCodeActivity.
     */
    public final ViewModelLazy viewModel;
    /**
     * Both flags start false; the button is enabled only while both are true, and any code that
     * changes either flag must call updateButtonState for the button to reflect it.
     */
    public boolean emailFilled;
    public boolean passwordFilled;
    /**
     * Null until onCreate has found every required view, so updateButtonState must not run before
     * that point.
     */
    public ScreenBinding binding;
    public static final int NO_STATE = 0;

    public ChangeEmailPrepareActivity() {
        final ChangeEmailPrepareActivity$DefaultFactoryGetter changeEmailPrepareActivity$DefaultFactoryGetter = new ChangeEmailPrepareActivity$DefaultFactoryGetter(this);
        // The lambdas only hold this activity, so building ViewModelLazy here touches neither the
        // store nor the factory; both are fetched on the first getValue in onCreate.
        viewModel=new ViewModelLazy(Reflection.getOrCreateKotlinClass(ChangeEmailViewModel.class), new ChangeEmailPrepareActivity$ViewModelStoreGetter(this), changeEmailPrepareActivity$DefaultFactoryGetter, new ChangeEmailPrepareActivity$CreationExtrasGetter(this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        setStatusBarColor(com.garlavio.control.R.color.bg_common);
        super.onCreate(bundle);
        // Inflated without a parent so the root can be passed to setContentView afterwards; the
        // cast to ConstraintLayout below requires the layout's root to be that type.
        View layout =LayoutInflater.from(this).inflate(com.garlavio.control.R.layout.activity_change_email, null, false);
        // rootId always holds the id currently being looked up, so when a lookup returns null the
        // code falls through to the exception with that id still set.
        int rootId = com.garlavio.control.R.id.forget_password;
        TextView forgetPassword =(TextView) ViewBindings.findChildViewById(layout, rootId);
        if (forgetPassword != null) {
            rootId = com.garlavio.control.R.id.go;
            YYButton go = (YYButton) ViewBindings.findChildViewById(layout, rootId);
            if (go != null) {
                rootId = com.garlavio.control.R.id.input_email;
                View inputEmailView = ViewBindings.findChildViewById(layout, rootId);
                if (inputEmailView != null) {
                    // The email and password rows are included layouts, so each found view is
                    // wrapped in its own EditItemBinding rather than used directly.
                    EditItemBinding inputEmailBinding = EditItemBinding.bind(inputEmailView);
                    rootId = com.garlavio.control.R.id.input_password;
                    View inputPasswordView = ViewBindings.findChildViewById(layout, rootId);
                    if (inputPasswordView != null) {
                        EditItemBinding inputPasswordBinding = EditItemBinding.bind(inputPasswordView);
                        rootId = com.garlavio.control.R.id.title;
                        View titleView = ViewBindings.findChildViewById(layout, rootId);
                        if (titleView != null) {
                            VerifyCodeBinding2 titleBinding = VerifyCodeBinding2.bind(titleView);
                            rootId = com.garlavio.control.R.id.v2;
                            LinearLayout inputLayout = (LinearLayout) ViewBindings.findChildViewById(layout, rootId);
                            if (inputLayout != null) {
                                ConstraintLayout rootView = (ConstraintLayout) layout;
                                binding = new ScreenBinding(rootView, forgetPassword, go, inputEmailBinding, inputPasswordBinding, titleBinding, inputLayout);
                                // Content is set only after every lookup succeeded, so the screen
                                // never shows a partly bound layout.
                                setContentView(binding.getRoot());
                                ((VerifyCodeBinding2) binding.second).resend.setText(com.garlavio.control.R.string.change_your_email);
                                ((EditItemBinding) binding.fifth).root.setEmailMode();
                                ((EditItemBinding) binding.sixth).root.setPasswordMode();
                                ((EditItemBinding) binding.fifth).editText.setHint(com.garlavio.control.R.string.new_email_address);
                                ((EditItemBinding) binding.sixth).editText.setHint(com.garlavio.control.R.string.current_password);
                                ((EditItemBinding) binding.sixth).editText.setTypeface(Typeface.DEFAULT);
                                // Click, result and text handlers are registered only after the
                                // modes and hints are set, and each receives this activity so its
                                // callbacks can reach the activity's fields.
                                binding.first.setOnClickListener(new ViewClickRouter(this, 11));
                                ((YYButton) binding.fourth).setOnClickListener(new ViewClickListener(this, 7));
                                ((ChangeEmailViewModel) this.viewModel.getValue()).emailResult.observe(this, new ObserverDispatcher(this, 7));
                                // The bus observer is tied to this activity's lifecycle, so it
                                // stops receiving events once the activity is destroyed.
                                LiveEventBus.get("account_binding_changed").observe(this, new ActivityDataObserver( this, 6));
                                ((EditItemBinding) binding.sixth).editText.addTextChangedListener(new PasswordLengthWatcher(this));
                                ((EditItemBinding) binding.fifth).editText.addTextChangedListener(new EmailInputWatcher( this));
                                // Runs once with both flags still false, so the screen opens with
                                // the button at half opacity and disabled.
                                updateButtonState();
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if the v2 layout is absent,
        // rootId is still the v2 id and the message ends with its full resource name in
        // package:id/v2 form.
        String missingId = layout.getResources().getResourceName(rootId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Example: with emailFilled true and passwordFilled false the button gets alpha 0.5 and is
     * disabled; with both true it gets alpha 1 and is enabled.
     */
    public final void updateButtonState() {
        final boolean isEnabled = emailFilled && passwordFilled;
        ((YYButton) binding.fourth).setAlpha(isEnabled ? 1f : 0.5f);
        ((YYButton) binding.fourth).setEnabled(isEnabled);
    }
}
