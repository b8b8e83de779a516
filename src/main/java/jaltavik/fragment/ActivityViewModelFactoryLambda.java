/*
 * Returns the hosting activity's default ViewModelProvider.Factory. The lazy view-model lookup in
 * LastConnectedDeviceFragment then creates MainViewModel with the activity's factory.
 */
package jaltavik.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityViewModelFactoryLambda extends Lambda implements Function0 {
    public final Fragment fragment;

    public ActivityViewModelFactoryLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws IllegalStateException before attach, so the view model must first
        // be read after the fragment is attached; a null factory fails the check below with
        // NullPointerException.
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
