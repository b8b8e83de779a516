/*
 * Final step of a password reset. onCreate builds the view binding by hand, reads the email, phone
 * and verification code from the launching Intent, sets up the new and retyped password fields
 * with text watchers, and wires two buttons. Work is handed to a ResetPasswordViewModel obtained
 * through ViewModelLazy. Its loading state and reset result are observed with this activity as
 * lifecycle owner, and handleResetResult turns a result into a toast; on success it also posts a
 * bus event and closes the page. validateInput reads the binding without a check, so onCreate must
 * have run first.
 */
package com.garlavio.user.pages;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;

import com.garlavio.base.view.Title;
import com.garlavio.control.R;
import com.garlavio.data.BaseResult;
import com.garlavio.ui.views.YYButton;
import com.garlavio.user.viewmodels.ResetPasswordViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.jaltavik.ui.ActivityDataObserver;
import app.jaltavik.ui.ViewClickListener;

import jaltavik.fragment.ResultObserver;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import toast.ToastUtils;


import app.user.callbacks.ResetPasswordWatcher;
import app.user.callbacks.ResetPasswordFinalTextWatcher;

import app.donner.viewbinding.EditItemBinding;
import app.donner.viewbinding.ResetPasswordBinding;
import app.donner.viewbinding.VerifyCodeBinding2;

public final class ResetPasswordFinalActivity extends Hilt_ResetPasswordFinalActivity {
    public static final int noFlags = 0;
    /**
     * Assigned once in onCreate. Each later read in onCreate checks it and throws Kotlin's
     * UninitializedPropertyAccessException naming "binding" if it is still null.
     */
    public ResetPasswordBinding binding;
    /**
     * Nothing is resolved at construction. The first getValue calls the three providers, which
     * read the activity's ViewModelStore, default factory and creation extras, so getViewModel
     * must not be called before the activity is attached to its application.
     */
    public final ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ResetPasswordViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this), new CreationExtrasProvider(this));
    public boolean retypePasswordFilled;
    public boolean newPasswordFilled;
    /**
     * Filled in onCreate from the Intent extras "phone", "email" and "verify_code".
     */
    public String phone;
    public String email;
    public String verifyCode;

    // Shows the result message and closes the page once the password was reset.
    public static final void handleResetResult(ResetPasswordFinalActivity activity, BaseResult result) {
        // The outcome is read first, and the toast with the result's UI message is shown on
        // failure as well as on success.
        boolean succeed = result.isSucceed();
        ToastUtils.show(activity, result.msgForUi(), 1000);
        if (succeed) {
            // Posts a null payload on the "reset_password_succeed" channel before finishing, so
            // observers of that key are notified. On failure nothing is posted and the page stays
            // open with its input.
            LiveEventBus.get("reset_password_succeed").post(null);
            activity.finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        applyPageColor(R.color.bg_common);
        super.onCreate(savedInstanceState);
        // Inflated without a parent (null, false), so the returned view is the layout root itself;
        // it becomes both the binding root and the content view.
        View inflate = getLayoutInflater().inflate(R.layout.activity_reset_password_final, null, false);
        // i always holds the ID of the view being looked up. If any lookup returns null, the
        // nested ifs fall through to the exception at the end, which names that ID. For example, a
        // missing cancel button leaves i at R.id.cancel, and the message ends with cancel's
        // resource name.
        int i = R.id.base;
        Space space = (Space) ViewBindings.findChildViewById(inflate, i);
        if (space != null) {
            i = R.id.cancel;
            YYButton yYButton = (YYButton) ViewBindings.findChildViewById(inflate, i);
            if (yYButton != null) {
                i = R.id.confirm_password;
                View S = ViewBindings.findChildViewById(inflate, i);
                if (S != null) {
                    // The confirm and new password items and the title are included layouts, so
                    // each one is wrapped in its own child binding before being passed on.
                    EditItemBinding a = EditItemBinding.bind(S);
                    i = R.id.new_password;
                    View S2 = ViewBindings.findChildViewById(inflate, i);
                    if (S2 != null) {
                        EditItemBinding a2 = EditItemBinding.bind(S2);
                        i = R.id.title;
                        View S3 = ViewBindings.findChildViewById(inflate, i);
                        if (S3 != null) {
                            VerifyCodeBinding2 a3 = VerifyCodeBinding2.bind(S3);
                            i = R.id.update_password;
                            YYButton yYButton2 = (YYButton) ViewBindings.findChildViewById(inflate, i);
                            if (yYButton2 != null) {
                                // The constructor takes the views in lookup order, and the root
                                // cast requires the layout's top view to be a ConstraintLayout.
                                this.binding = new ResetPasswordBinding((ConstraintLayout) inflate, space, yYButton, a, a2, a3, yYButton2);
                                setContentView(inflate);
                                ResetPasswordBinding resetPasswordBinding = this.binding;
                                // binding was assigned just above, so this check passes; the same
                                // check-then-throw pattern guards every later read of the field.
                                if (resetPasswordBinding != null) {
                                    ((Title) resetPasswordBinding.title.root).setTitleText(R.string.reset_password_title);
                                    // Each extra read allows for a null Intent. For example, an
                                    // Intent carrying only "email" leaves phone and verifyCode
                                    // null.
                                    Intent intent = getIntent();
                                    this.email = intent == null ? null : intent.getStringExtra("email");
                                    Intent intent2 = getIntent();
                                    this.phone = intent2 == null ? null : intent2.getStringExtra("phone");
                                    Intent intent3 = getIntent();
                                    this.verifyCode = intent3 == null ? null : intent3.getStringExtra("verify_code");
                                    ResetPasswordBinding resetPasswordBinding2 = this.binding;
                                    if (resetPasswordBinding2 != null) {
                                        EditItemBinding editItemBinding = (EditItemBinding) resetPasswordBinding2.newPassword;
                                        // Both items are put in password mode before their hints
                                        // and typefaces are set.
                                        editItemBinding.root.setPasswordMode();
                                        ResetPasswordBinding resetPasswordBinding3 = this.binding;
                                        if (resetPasswordBinding3 != null) {
                                            EditItemBinding editItemBinding2 = (EditItemBinding) resetPasswordBinding3.confirmPassword;
                                            editItemBinding2.root.setPasswordMode();
                                            ResetPasswordBinding resetPasswordBinding4 = this.binding;
                                            if (resetPasswordBinding4 != null) {
                                                ((EditItemBinding) resetPasswordBinding4.newPassword).editText.setHint(R.string.new_password);
                                                ResetPasswordBinding resetPasswordBinding5 = this.binding;
                                                if (resetPasswordBinding5 != null) {
                                                    ((EditItemBinding) resetPasswordBinding5.confirmPassword).editText.setHint(R.string.retype_password);
                                                    ResetPasswordBinding resetPasswordBinding6 = this.binding;
                                                    if (resetPasswordBinding6 != null) {
                                                        ((EditItemBinding) resetPasswordBinding6.newPassword).editText.setTypeface(Typeface.DEFAULT);
                                                        ResetPasswordBinding resetPasswordBinding7 = this.binding;
                                                        if (resetPasswordBinding7 != null) {
                                                            ((EditItemBinding) resetPasswordBinding7.confirmPassword).editText.setTypeface(Typeface.DEFAULT);
                                                            ResetPasswordBinding resetPasswordBinding8 = this.binding;
                                                            if (resetPasswordBinding8 != null) {
                                                                ((EditItemBinding) resetPasswordBinding8.newPassword).editText.addTextChangedListener(new ResetPasswordWatcher(this));
                                                                ResetPasswordBinding resetPasswordBinding9 = this.binding;
                                                                if (resetPasswordBinding9 != null) {
                                                                    ((EditItemBinding) resetPasswordBinding9.confirmPassword).editText.addTextChangedListener(new ResetPasswordFinalTextWatcher(this));
                                                                    // Both observers use this activity as lifecycle
                                                                    // owner, so LiveData delivers updates only while the
                                                                    // page is at least started and removes them when it
                                                                    // is destroyed.
                                                                    getViewModel().loadingState.observe(this, new ActivityDataObserver(this, 9));
                                                                    getViewModel().resetResult.observe(this, new ResultObserver(this, 6));
                                                                    ResetPasswordBinding resetPasswordBinding10 = this.binding;
                                                                    if (resetPasswordBinding10 == null) {
                                                                        // throwUninitializedPropertyAccessException always
                                                                        // throws. The throw null that follows never runs; it
                                                                        // only ends the branch for Java's flow rules.
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    ((YYButton) resetPasswordBinding10.updatePassword).setOnClickListener(new ViewClickListener(this, 8));
                                                                    ResetPasswordBinding resetPasswordBinding11 = this.binding;
                                                                    if (resetPasswordBinding11 != null) {
                                                                        ((YYButton) resetPasswordBinding11.cancel).setOnClickListener(new app.clicks.ViewClickListener(this, 17));
                                                                        // Returning here is the only exit from onCreate that
                                                                        // skips the missing-view exception below.
                                                                        return;
                                                                    } else {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view lookup returned null; getResourceName turns the ID
        // held in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Checks both fields again as their watchers do, so the filled flags match the current text
     * (the confirm flag otherwise changes only when the confirm field is edited).
     */
    public final void validateInput() {
        // Fresh watcher instances are given the field's current Editable with start, before and
        // count all 0. binding is read directly, so calling this before onCreate has bound the
        // views throws NullPointerException.
        new ResetPasswordWatcher(this).onTextChanged(((EditItemBinding) binding.newPassword).editText.getText(), 0, 0, 0);
        // The confirm check runs second, after the new-password check has run on the current text.
        new ResetPasswordFinalTextWatcher(this).onTextChanged(((EditItemBinding) binding.confirmPassword).editText.getText(), 0, 0, 0);
    }

    public final ResetPasswordViewModel getViewModel() {
        // ViewModelLazy caches the first result, so repeated calls return the same instance. That
        // instance is held in the activity's ViewModelStore and so outlives configuration changes.
        return (ResetPasswordViewModel) viewModelLazy.getValue();
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy runs before the loading dialog is dismissed.
        super.onDestroy();
        dismissLoading();
    }
}
