/*
 * Supplies the activity's default ViewModel creation extras on demand, as the extras producer that
 * SignUpVerifyCodeActivity hands to ViewModelLazy.
 */
package com.garlavio.user.pages;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasGetter extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public CreationExtrasGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        // Read on each invoke rather than captured in the constructor, so the lazy gets the extras
        // current at first use.
        CreationExtras extras = this.activity.getDefaultViewModelCreationExtras();
        return extras;
    }
}
