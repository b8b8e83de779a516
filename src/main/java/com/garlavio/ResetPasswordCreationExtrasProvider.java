/*
 * Zero-argument Kotlin function object that returns the captured activity's default creation
 * extras. TestActivity passes it to the reset-password ViewModelLazy, and it runs only when that
 * view model is first requested.
 */
package com.garlavio;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordCreationExtrasProvider extends Lambda implements Function0 {
    public final ComponentActivity $this_viewModels;

    public ResetPasswordCreationExtrasProvider(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        CreationExtras defaultViewModelCreationExtras = this.$this_viewModels.getDefaultViewModelCreationExtras();
        // A null result fails here with a NullPointerException that names the expression.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
