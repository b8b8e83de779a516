/*
 * Supplies creation extras for a view model scoped to the owner in the shared Lazy. It gives the
 * owner's default extras when the owner provides them, and CreationExtras.Empty otherwise.
 */
package jaltavik.fragment;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class OwnerCreationExtrasLambda extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public OwnerCreationExtrasLambda(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        // Reading the Lazy here resolves the owner on first use and afterwards returns the cached
        // one.
        ViewModelStoreOwner viewModelStoreOwner = ((ViewModelStoreOwner) this.ownerLazy.getValue());
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
        CreationExtras defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : null;
        // Never returns null; e.g. an owner that is only a ViewModelStoreOwner, or one whose
        // default extras are null, yields Empty.
        return defaultViewModelCreationExtras == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
    }
}
