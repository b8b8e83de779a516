/*
 * Supplies this activity's default CreationExtras to ViewModelLazy as a zero-argument Kotlin
 * function, reading them afresh on every invoke.
 */
package com.garlavio.user.pages;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public final Object invoke() {
        CreationExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
        return defaultViewModelCreationExtras;
    }

    public CreationExtrasProvider(ComponentActivity componentActivity) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.activity = componentActivity;
    }
}
