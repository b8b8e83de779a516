/*
 * Supplies the activity's ViewModelStore on demand for ViewModelLazy in
 * ChangeEmailPrepareActivity, so the ViewModel is kept in and reused from that activity's own
 * store.
 */
package com.garlavio.user.pages;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ChangeEmailPrepareActivity$ViewModelStoreGetter extends Lambda implements Function0 {
    public ChangeEmailPrepareActivity$ViewModelStoreGetter(ComponentActivity componentactivity)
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
