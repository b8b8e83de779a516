/*
 * Builds the screen where the user enters a new phone number and, when the launching intent asks
 * for it, a new password, and enables the submit button only once both inputs are valid. onCreate
 * inflates the layout and checks each required child view. It then wires those views into a
 * DialogBinding and attaches text watchers, a click listener and two lifecycle-bound observers.
 * The shared flags passwordValid and phoneValid set the button state through updateSubmitState,
 * which onCreate calls once at the end. The view model is resolved lazily through the three
 * provider lambdas, so it is first created or fetched inside onCreate.
 */
package com.garlavio.user.pages;

import android.graphics.Typeface;
import kotlin.jvm.internal.Reflection;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelLazy;

import app.donner.viewbinding.DialogBinding;
import app.donner.viewbinding.EditItemBinding;
import app.donner.viewbinding.VerifyCodeBinding2;
import app.user.callbacks.AddPhonePasswordWatcher;
import app.user.callbacks.AddPhonePrepareClickListener;
import app.user.callbacks.AddPhoneTextWatcher;

import jaltavik.fragment.ResultObserver;

import app.jaltavik.ui.ActivityDataObserver;


import com.garlavio.control.R;
import com.garlavio.ui.views.YYButton;
import com.garlavio.user.viewmodels.AddPhoneViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

public final class AddPhonePrepareActivity extends Hilt_AddPhonePrepareActivity {
    public static final int STABLE = 0;
    public DialogBinding binding;
    /**
     * Starts false. onCreate sets it true when the password row is hidden, because no password is
     * then required.
     */
    public boolean passwordValid;
    /**
     * onCreate never changes this flag, so it is still false when the button state is first
     * applied.
     */
    public boolean phoneValid;
    public final ViewModelLazy viewModelLazy;

    public AddPhonePrepareActivity() {
        AddPhonePrepareActivity$FactoryProvider factoryProvider = new AddPhonePrepareActivity$FactoryProvider(this);
        // The providers read the activity only when invoked, so passing this from the constructor
        // touches nothing yet. The store, factory and extras are fetched at the first getValue
        // call, which happens in onCreate after super.onCreate.
        this.viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AddPhoneViewModel.class), new AddPhonePrepareActivity$StoreProvider(this), factoryProvider, new AddPhonePrepareActivity$ExtrasProvider(this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        setStatusBarColor(R.color.bg_common);
        super.onCreate(bundle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_add_phone, null, false);
        // missingId is updated before each lookup, so if a lookup returns null the exception at
        // the end names that view. For example, a layout without the v2 LinearLayout falls through
        // with missingId equal to R.id.v2.
        int missingId = R.id.go;
        YYButton yYButton = (YYButton) ViewBindings.findChildViewById(inflate, R.id.go);
        if (yYButton != null) {
            missingId = R.id.input_password;
            View passwordView = ViewBindings.findChildViewById(inflate, R.id.input_password);
            if (passwordView != null) {
                EditItemBinding passwordBinding = EditItemBinding.bind(passwordView);
                missingId = R.id.input_phone;
                View phoneView = ViewBindings.findChildViewById(inflate, R.id.input_phone);
                if (phoneView != null) {
                    EditItemBinding phoneBinding = EditItemBinding.bind(phoneView);
                    missingId = R.id.title;
                    View titleView = ViewBindings.findChildViewById(inflate, R.id.title);
                    if (titleView != null) {
                        VerifyCodeBinding2 titleBinding = VerifyCodeBinding2.bind(titleView);
                        missingId = R.id.v2;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.v2);
                        if (linearLayout != null) {
                            // The binding is built only after every lookup has succeeded, so a
                            // missing view fails before setContentView runs.
                            DialogBinding dialogBinding = new DialogBinding((ConstraintLayout) inflate, yYButton, passwordBinding, phoneBinding, titleBinding, linearLayout, 0);
                            this.binding = dialogBinding;
                            setContentView(dialogBinding.getRoot());
                            DialogBinding dialogBinding1 = this.binding;
                            // binding was assigned just above, so this check cannot fire here; it
                            // throws UninitializedPropertyAccessException only while binding is
                            // still null.
                            if (dialogBinding1 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((VerifyCodeBinding2) dialogBinding1.fourth).resend.setText(R.string.add_your_phone);
                            DialogBinding dialogBinding2 = this.binding;
                            if (dialogBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((EditItemBinding) dialogBinding2.third).root.setupPhoneInput();
                            // The input type set just below, 3, is InputType.TYPE_CLASS_PHONE, so
                            // the soft keyboard shows a phone pad.
                            DialogBinding dialogBinding3 = this.binding;
                            if (dialogBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((EditItemBinding) dialogBinding3.third).editText.setInputType(3);
                            DialogBinding dialogBinding4 = this.binding;
                            if (dialogBinding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            dialogBinding4.second.root.setPasswordMode();
                            DialogBinding dialogBinding5 = this.binding;
                            if (dialogBinding5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((EditItemBinding) dialogBinding5.third).editText.setHint(R.string.new_phone);
                            // The set_password extra (default false) decides whether the password
                            // row is shown and whether a password is needed before submitting. The
                            // same value is passed to the click listener below.
                            boolean booleanExtra = getIntent().getBooleanExtra("set_password", false);
                            DialogBinding dialogBinding6 = this.binding;
                            boolean passwordReady;
                            if (booleanExtra) {
                                if (dialogBinding6 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                View root = dialogBinding6.second.root;
                                Intrinsics.checkNotNullExpressionValue(root, "binding.inputPassword.root");
                                // 0 is View.VISIBLE. passwordValid starts false, so the user must
                                // type a password before the button can enable.
                                root.setVisibility(0);
                                passwordReady = false;
                            } else {
                                if (dialogBinding6 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                View root2 = dialogBinding6.second.root;
                                Intrinsics.checkNotNullExpressionValue(root2, "binding.inputPassword.root");
                                // 8 is View.GONE. With no password asked for, passwordValid is set
                                // true, so only the phone input controls the button.
                                root2.setVisibility(8);
                                passwordReady = true;
                            }
                            this.passwordValid = passwordReady;
                            DialogBinding dialogBinding7 = this.binding;
                            if (dialogBinding7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            dialogBinding7.second.editText.setHint(R.string.new_password);
                            DialogBinding dialogBinding8 = this.binding;
                            if (dialogBinding8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            dialogBinding8.second.editText.setTypeface(Typeface.DEFAULT);
                            DialogBinding dialogBinding9 = this.binding;
                            if (dialogBinding9 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The view held in first gets the click listener here, and it is also
                            // the view that updateSubmitState dims and disables.
                            dialogBinding9.first.setOnClickListener(new AddPhonePrepareClickListener(this, booleanExtra));
                            ((AddPhoneViewModel) this.viewModelLazy.getValue()).phoneResult.observe(this, new ActivityDataObserver(this, 4));
                            // Listens on the account_binding_changed event key. Like the
                            // phoneResult observer above it, this listener is registered with this
                            // activity as lifecycle owner.
                            LiveEventBus.get("account_binding_changed").observe(this, new ResultObserver(this, 4));
                            DialogBinding dialogBinding10 = this.binding;
                            if (dialogBinding10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Group phoneRegionGroup = ((EditItemBinding) dialogBinding10.third).phoneRegionGroup;
                            Intrinsics.checkNotNullExpressionValue(phoneRegionGroup, "binding.inputPhone.phoneRegionGroup");
                            // 0 is View.VISIBLE, so the phone region group is shown whatever the
                            // layout's default is.
                            phoneRegionGroup.setVisibility(0);
                            // The filter set below replaces any filters already on the phone field
                            // and caps it at 11 characters; a twelfth typed character is dropped.
                            DialogBinding dialogBinding11 = this.binding;
                            if (dialogBinding11 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((EditItemBinding) dialogBinding11.third).editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                            DialogBinding dialogBinding12 = this.binding;
                            if (dialogBinding12 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            dialogBinding12.second.editText.addTextChangedListener(new AddPhonePasswordWatcher(this));
                            DialogBinding dialogBinding13 = this.binding;
                            if (dialogBinding13 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((EditItemBinding) dialogBinding13.third).editText.addTextChangedListener(new AddPhoneTextWatcher(this));
                            // Applies the starting flags. With set_password false the result is
                            // true && false, so the button starts disabled at half opacity. With
                            // set_password true both flags are false, with the same result.
                            updateSubmitState();
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns missingId into the
        // resource's full name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Enables the button and sets its alpha to 1.0 only when both flags are true; otherwise it
     * disables the button at alpha 0.5. For example, passwordValid true and phoneValid false give
     * 0.5 and disabled. It reads the flags as they stand, so callers must update them before
     * calling.
     */
    public final void updateSubmitState() {
        boolean z10 = this.passwordValid && this.phoneValid;
        DialogBinding dialogBinding = this.binding;
        if (dialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        dialogBinding.first.setAlpha(z10 ? 1.0f : 0.5f);
        DialogBinding dialogBinding2 = this.binding;
        if (dialogBinding2 != null) {
            dialogBinding2.first.setEnabled(z10);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
