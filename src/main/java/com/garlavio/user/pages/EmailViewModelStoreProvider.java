/*
 * Hands a ViewModelLazy the ViewModelStore of the activity it was built with. The view model is
 * kept in that store, so it lives as long as the store does. A null store fails the Kotlin null
 * check with a NullPointerException.
 */
package com.garlavio.user.pages;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

/** Supplies the activity's ViewModelStore to the lazy view model. */
public final class EmailViewModelStoreProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    public EmailViewModelStoreProvider(ComponentActivity componentActivity) {
        // super(0) sets the arity to zero, as Function0 requires.
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
