package com.garlavio.user.pages;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies the activity's ViewModelStore, which fixes the view model's scope to this activity.
 */
public final class AddPhoneVerifyCodeActivity$StoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public AddPhoneVerifyCodeActivity$StoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        // Must be called after the activity is attached, which holds when the lazy value is first
        // read.
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
