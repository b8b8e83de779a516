/*
 * Supplies an activity's default ViewModelProvider.Factory on demand: invoke() asks the activity
 * held since construction, and FeedbackActivity passes an instance to ViewModelLazy as the factory
 * source for its view model.
 */
package com.garlavio.user.pages;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends k_2 implements a_2 {
    public final ComponentActivity activity;

    public ViewModelFactoryProvider(ComponentActivity it) {
        super(0);
        activity = it;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        return factory;
    }
}
