/*
 * Supplies an activity's default view-model creation extras on demand: invoke() calls
 * getDefaultViewModelCreationExtras() on the activity held since construction, and
 * FeedbackActivity passes an instance to ViewModelLazy as its extras source.
 */
package com.garlavio.user.pages;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends k_2 implements a_2 {
    public final ComponentActivity activity;

    public CreationExtrasProvider(ComponentActivity it) {
        super(0);
        activity = it;
    }

    @Override
    public final Object invoke() {
        CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        return extras;
    }
}
