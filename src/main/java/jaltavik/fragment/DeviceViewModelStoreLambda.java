/*
 * Returns the ViewModelStore of the owner held in a shared Lazy, which resolves the owner on first
 * use. The fragment hands the same Lazy to the extras and factory lambdas as well.
 */
package jaltavik.fragment;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceViewModelStoreLambda extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public DeviceViewModelStoreLambda(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
