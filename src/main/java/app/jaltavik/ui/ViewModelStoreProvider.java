/*
 * Supplies the ViewModelStore that holds ConnectDeviceFragment's DeviceViewModel, taken from the
 * owner that the shared Lazy resolves.
 */
package app.jaltavik.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda
        implements Function0 {
    public final Lazy ownerLazy;

    @Override
    public final Object invoke() {
        // Because the owner comes through the Lazy, the owner producer runs at most once, however
        // often the store is requested.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
        ViewModelStore viewModelStore = owner.getViewModelStore();
        return viewModelStore;
    }

    public ViewModelStoreProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }
}
