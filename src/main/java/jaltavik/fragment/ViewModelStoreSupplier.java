/*
 * Returns the view model store of an owner resolved through a lazy.
 */
package jaltavik.fragment;

import androidx.lifecycle.ViewModelStore;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Lazy owner;

    public ViewModelStoreSupplier(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final ViewModelStore invoke() {
        // Forces the owner lazy on every call, but the lazy resolves the owner only once, so
        // repeat calls reach the same store.
        return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
    }
}
