/*
 * Shows the email route of password reset. onCreate inflates the layout, binds each required child
 * view, and then takes one of two paths. A logged-in user sees the loading layout, and a code is
 * requested at once for the session's email. Anyone else gets a prepared email field, a text
 * watcher and a listener on the go button. Both paths observe the view model's mailCodeResult and
 * subscribe to the reset_password_succeed bus event. The view model is created lazily through
 * viewModelLazy, on the first getViewModel call inside onCreate.
 */
package com.garlavio.user.pages;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;

import com.garlavio.base.view.Title;
import com.garlavio.control.R;
import com.garlavio.ui.views.YYButton;
import com.garlavio.user.viewmodels.ResetPasswordViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.jaltavik.ui.ActivityDataObserver;
import app.jaltavik.ui.ResultObserver;
import app.clicks.ViewClickListener;
import app.donner.viewbinding.EditItemBinding;
import app.donner.viewbinding.EmailInputBinding;
import app.donner.viewbinding.VerifyCodeBinding2;
import app.user.callbacks.ResetEmailTextWatcher;

import androidx.viewbinding.ViewBindings;

import app.session.AppSession;

import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordInputEmailActivity extends Hilt_ResetPasswordInputEmailActivity {
    public static final int INITIAL_STATE;
    /**
     * Assigned once in onCreate, and only after every required view has been found, so all later
     * reads in onCreate see it set.
     */
    public EmailInputBinding binding;
    public boolean inputValid;

    /**
     * Resolves ResetPasswordViewModel from this activity's ViewModelStore, using its default
     * factory and extras. The three providers run only when getValue is first called, so building
     * this field with the instance does not yet touch the store. After that first call the result
     * is cached, so every getViewModel call shares one view model.
     */
    public final ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ResetPasswordViewModel.class), new EmailViewModelStoreProvider(this), new EmailDefaultFactoryProvider(this), new EmailCreationExtrasProvider(this));

    static {
        INITIAL_STATE = 0;
    }

    /**
     * The first call creates the view model or fetches it from the store. Later calls return the
     * instance that viewModelLazy has cached.
     */
    public final ResetPasswordViewModel getViewModel() {
        return (ResetPasswordViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setStatusBarColor(R.color.bg_common);
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.activity_reset_password_input_email, null, false);
        // missingId always holds the ID of the view being looked up. If any lookup returns null,
        // control drops out of the nested ifs to the throw at the end, which reports that ID.
        // Example: if input_email is absent, missingId is R.id.input_email when the throw runs.
        int missingId = R.id.go;
        YYButton button = (YYButton) ViewBindings.findChildViewById(inflate, R.id.go);
        if (button != null) {
            missingId = R.id.input_email;
            View findChild = ViewBindings.findChildViewById(inflate, R.id.input_email);
            if (findChild != null) {
                // input_email is an included layout, so it is wrapped in its own EditItemBinding.
                // The title child below is wrapped in a VerifyCodeBinding2 in the same way.
                EditItemBinding bind = EditItemBinding.bind(findChild);
                missingId = R.id.loading_layout;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.loading_layout);
                if (relativeLayout != null) {
                    missingId = R.id.title;
                    View findChild2 = ViewBindings.findChildViewById(inflate, R.id.title);
                    if (findChild2 != null) {
                        VerifyCodeBinding2 bind2 = VerifyCodeBinding2.bind(findChild2);
                        missingId = R.id.v1;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.v1);
                        if (textView != null) {
                            missingId = R.id.v2;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.v2);
                            if (linearLayout != null) {
                                // The cast assumes the layout root is a ConstraintLayout. Any
                                // other root type fails here with a ClassCastException.
                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                this.binding = new EmailInputBinding(constraintLayout, button, bind, relativeLayout, bind2, textView, linearLayout);
                                setContentView(constraintLayout);
                                EmailInputBinding binding = this.binding;
                                if (binding != null) {
                                    ((Title) binding.titleBar.root).setTitleText(R.string.reset_password_title);
                                    // A logged-in user does not type an address: the request goes
                                    // straight to the email kept in AppSession.
                                    if (AppSession.isLoggedIn()) {
                                        EmailInputBinding binding2 = this.binding;
                                        if (binding2 != null) {
                                            RelativeLayout relativeLayout2 = (RelativeLayout) binding2.loadingLayout;
                                            // 0 is View.VISIBLE, so the loading layout is shown
                                            // while the code request is pending.
                                            relativeLayout2.setVisibility(0);
                                            // With this activity as lifecycle owner, results are
                                            // delivered only while it is at least started, and the
                                            // observer is removed when it is destroyed.
                                            getViewModel().mailCodeResult.observe(this, new ActivityDataObserver(this, 11));
                                            getViewModel().resetPasswordAskSendCodeMail(AppSession.getUserEmail());
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        EmailInputBinding binding3 = this.binding;
                                        if (binding3 != null) {
                                            ((EditItemBinding) binding3.emailInput).root.initialize();
                                            EmailInputBinding binding4 = this.binding;
                                            if (binding4 != null) {
                                                ((EditItemBinding) binding4.emailInput).editText.setHint(R.string.email_address);
                                                EmailInputBinding binding5 = this.binding;
                                                if (binding5 != null) {
                                                    ((EditItemBinding) binding5.emailInput).editText.setInputType(33);
                                                    EmailInputBinding binding6 = this.binding;
                                                    if (binding6 != null) {
                                                        ((EditItemBinding) binding6.emailInput).editText.addTextChangedListener(new ResetEmailTextWatcher(this));
                                                        // This branch of onCreate sends no code request. It
                                                        // only attaches this observer, and the go button
                                                        // gets a ViewClickListener next.
                                                        getViewModel().mailCodeResult.observe(this, new ResultObserver(this, 7));
                                                        EmailInputBinding binding7 = this.binding;
                                                        if (binding7 != null) {
                                                            ((YYButton) binding7.goButton).setOnClickListener(new ViewClickListener(this, 18));
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    }
                                    // The subscription is made on both paths and is tied to this
                                    // activity's lifecycle. The key string must match the one the
                                    // success event is posted under, or nothing is received.
                                    LiveEventBus.get("reset_password_succeed").observe(this, new jaltavik.fragment.ResultObserver(this, 7));
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name of the missing ID in package:type/entry form, so the
        // message names the view the layout lacks.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
