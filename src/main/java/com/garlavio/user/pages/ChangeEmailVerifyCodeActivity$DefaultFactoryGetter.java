package com.garlavio.user.pages;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the default ViewModel factory to ViewModelLazy for the verify-code screen.
 */
public final class ChangeEmailVerifyCodeActivity$DefaultFactoryGetter extends Lambda implements Function0 {

    public ChangeEmailVerifyCodeActivity$DefaultFactoryGetter(ComponentActivity componentactivity)
    {
        super(0);
        activity = componentactivity;
    }

    @Override
    public final Object invoke() {
        Object s = activity.getDefaultViewModelProviderFactory();
        return s;
    }

    public final ComponentActivity activity;
}
