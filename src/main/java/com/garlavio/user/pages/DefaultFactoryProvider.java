/*
 * Returns the activity's default ViewModelProvider.Factory as a zero-argument function, so
 * ViewModelLazy can defer reading it until the view model is first needed.
 */
package com.garlavio.user.pages;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultFactoryProvider extends Lambda implements Function0 {

    private final ComponentActivity activity;

    public DefaultFactoryProvider(ComponentActivity activity) {
        // An arity of 0 matches Function0, the no-argument function type.
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
