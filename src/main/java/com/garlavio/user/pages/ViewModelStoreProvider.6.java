/*
 * Zero-argument Kotlin function that returns the activity's ViewModelStore when invoked;
 * HelpCenterActivity hands it to ViewModelLazy so the view model is kept in, and reused from, that
 * store.
 */
package com.garlavio.user.pages;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        // super(0) gives the Lambda an arity of zero, matching Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Object obj = activity.getViewModelStore();
        // Throws if the store is null, so the lazy never receives null.
        Intrinsics.checkNotNullExpressionValue(obj, "viewModelStore");
        return obj;
    }
}
