package com.garlavio.user.pages;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies this activity's default creation extras, which are passed to the factory when it builds
 * the view model.
 */
public final class ChangeEmailVerifyCodeActivity$CreationExtrasGetter extends Lambda implements Function0 {
    public ChangeEmailVerifyCodeActivity$CreationExtrasGetter(ComponentActivity componentactivity)
    {
        super(0);
        activity = componentactivity;
    }

    @Override
    public final Object invoke() {
        Object s = activity.getDefaultViewModelCreationExtras();
        return s;
    }

    public final ComponentActivity activity;
}
