/*
 * Zero-argument Kotlin function that, when invoked, returns the held activity's default view-model
 * creation extras, failing with a Kotlin null-check error if they are null. BaseWebViewActivity
 * passes it, with the store and factory providers, to the ViewModelLazy it builds for
 * WebViewViewModel.
 */
package com.garlavio.base.page;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class BaseWebViewActivity$CreationExtrasProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public BaseWebViewActivity$CreationExtrasProvider(Function0 function0, ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        CreationExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
