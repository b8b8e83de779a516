/*
 * Returns the captured fragment itself. StoreOwnerLambda wraps it so that DeviceViewModel is
 * scoped to the fragment's own store, not the activity's.
 */
package jaltavik.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentSelfLambda extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentSelfLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
