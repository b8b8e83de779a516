/*
 * Hands a ViewModelLazy the default creation extras of the activity it was built with. Each invoke
 * reads them afresh, and the Kotlin null check turns a null result into a NullPointerException
 * before it reaches the view model factory.
 */
package com.garlavio.user.pages;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

/** Supplies the activity's default creation extras to the lazy view model. */
public final class EmailCreationExtrasProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    public EmailCreationExtrasProvider(ComponentActivity componentActivity) {
        // super(0) sets the lambda's arity to zero, matching Function0's no-argument invoke.
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        CreationExtras defaultViewModelCreationExtras = this.activity.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
