package com.garlavio.user.pages;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies this activity's ViewModelStore, which scopes the view model to this activity instance.
 */
public final class ChangeEmailVerifyCodeActivity$ViewModelStoreGetter extends Lambda implements Function0 {
    public ChangeEmailVerifyCodeActivity$ViewModelStoreGetter(ComponentActivity componentactivity)
    {
        super(0);
        activity = componentactivity;
    }

    @Override
    public final Object invoke() {
        Object s = activity.getViewModelStore();
        return s;
    }

    public final ComponentActivity activity;
}
