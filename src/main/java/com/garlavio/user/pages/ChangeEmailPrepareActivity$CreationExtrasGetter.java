/*
 * Supplies the activity's default ViewModel creation extras on demand; ChangeEmailPrepareActivity
 * passes an instance to ViewModelLazy, which calls invoke only when the ViewModel is first
 * resolved.
 */
package com.garlavio.user.pages;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ChangeEmailPrepareActivity$CreationExtrasGetter extends Lambda implements Function0 {
    public ChangeEmailPrepareActivity$CreationExtrasGetter(ComponentActivity componentactivity)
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
