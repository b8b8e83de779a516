/*
 * Supplies the activity's default ViewModel provider factory on demand; ChangeEmailPrepareActivity
 * passes it to ViewModelLazy, so the factory is fetched only when ChangeEmailViewModel is first
 * requested.
 */
package com.garlavio.user.pages;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ChangeEmailPrepareActivity$DefaultFactoryGetter extends Lambda implements Function0 {

    public ChangeEmailPrepareActivity$DefaultFactoryGetter(ComponentActivity componentactivity)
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
