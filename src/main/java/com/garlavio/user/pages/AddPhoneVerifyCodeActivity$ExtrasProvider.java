package com.garlavio.user.pages;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies the activity's default creation extras, such as intent arguments, to the view model
 * factory.
 */
public final class AddPhoneVerifyCodeActivity$ExtrasProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public AddPhoneVerifyCodeActivity$ExtrasProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        // Read lazily, so the extras reflect the intent at the time the view model is first
        // created.
        CreationExtras defaultViewModelCreationExtras = this.activity.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
