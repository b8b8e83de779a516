/*
 * Zero-argument Kotlin function object that, each time it is invoked, returns the given activity's
 * default view-model creation extras; JaltavikSettingActivity passes it to ViewModelLazy as the
 * extras producer.
 */
package com.garlavio.jaltavik.pages;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    public CreationExtrasProvider(final ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        final CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        return extras;
    }
}
