/*
 * Gives ViewModelLazy a zero-argument function that returns the activity's default
 * ViewModelProvider.Factory, which ChangePasswordActivity uses to build its view model.
 */
package com.garlavio.user.pages;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }

    public DefaultViewModelFactoryProvider(ComponentActivity componentActivity) {
        // Passes arity 0 to Lambda, matching Function0.
        super(0);
        this.activity = componentActivity;
    }
}
