/*
 * Returns the hosting activity's ViewModelStore. A view model looked up through it is shared with
 * anything else using that activity store, and it outlives this fragment.
 */
package jaltavik.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityViewModelStoreLambda extends Lambda implements Function0 {
    public final Fragment fragment;

    public ActivityViewModelStoreLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Throws IllegalStateException if the fragment is detached when the lazy view model is
        // first read.
        ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
