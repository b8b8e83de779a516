/*
 * Zero-argument Kotlin function that returns the activity's default ViewModel creation extras,
 * failing fast if they are null; HelpCenterActivity hands it to its ViewModelLazy as the extras
 * source.
 */
package com.garlavio.user.pages;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    public CreationExtrasProvider(ComponentActivity activity) {
        // super(0) gives the Lambda an arity of zero, matching Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Object obj = activity.getDefaultViewModelCreationExtras();
        // Throws with this message if the activity returned null, so the lazy never sees null
        // extras.
        Intrinsics.checkNotNullExpressionValue(obj, "this.defaultViewModelCreationExtras");
        return obj;
    }
}
