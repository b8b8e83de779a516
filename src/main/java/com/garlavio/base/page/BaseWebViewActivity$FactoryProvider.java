/*
 * Zero-argument Kotlin function that, each time it is invoked, asks the held activity for its
 * default ViewModelProvider.Factory and returns it, failing with a Kotlin null-check error if that
 * is null. BaseWebViewActivity gives it to ViewModelLazy as the factory source.
 */
package com.garlavio.base.page;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class BaseWebViewActivity$FactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public BaseWebViewActivity$FactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        ComponentActivity componentActivity = this.activity;
        ViewModelProvider.Factory defaultViewModelProviderFactory = componentActivity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
