/*
 * Hands the phone screen's ViewModelLazy the default ViewModelProvider.Factory of its activity.
 * Each invoke asks the activity again, and a null factory fails the Kotlin null check with a
 * NullPointerException instead of being used to build the view model.
 */
package com.garlavio.user.pages;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

/** Supplies the activity's default ViewModel factory to the lazy view model. */
public final class PhoneDefaultFactoryProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    public PhoneDefaultFactoryProvider(ComponentActivity componentActivity) {
        // super(0) sets the arity to zero, as Function0 requires.
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
