/*
 * Zero-argument Kotlin function that returns the activity's default ViewModel factory on demand;
 * HelpCenterActivity hands it to its ViewModelLazy as the factory source.
 */
package com.garlavio.user.pages;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactoryProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    public DefaultViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Virtual call, so for a Hilt base activity this reaches its overridden, Hilt-wrapped
        // factory rather than the plain ComponentActivity one.
        Object obj = activity.getDefaultViewModelProviderFactory();
        // Throws if the factory is null.
        Intrinsics.checkNotNullExpressionValue(obj, "defaultViewModelProviderFactory");
        return obj;
    }
}
