/*
 * Zero-argument Kotlin function that returns the held activity's ViewModelStore on each call,
 * rejecting a null store with a Kotlin null-check error. BaseWebViewActivity hands it to
 * ViewModelLazy as the store source.
 */
package com.garlavio.base.page;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class BaseWebViewActivity$StoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public BaseWebViewActivity$StoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        ComponentActivity componentActivity = this.activity;
        ViewModelStore viewModelStore = componentActivity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
