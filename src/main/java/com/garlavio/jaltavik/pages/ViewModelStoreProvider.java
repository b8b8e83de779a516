/*
 * Zero-argument Kotlin function object returning the activity's ViewModelStore when invoked; it
 * serves as the store producer for the ViewModelLazy built in JaltavikSettingActivity.
 */
package com.garlavio.jaltavik.pages;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    public ViewModelStoreProvider(final ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        final ViewModelStore store = activity.getViewModelStore();
        return store;
    }
}
