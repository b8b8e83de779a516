/*
 * Supplies the CreationExtras for a view model from a lazily resolved owner, falling back to
 * CreationExtras.Empty when the owner offers none.
 */
package jaltavik.fragment;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public final Lazy owner;

    public CreationExtrasSupplier(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final CreationExtras invoke() {
        // Forces the owner lazy. In StatusFragment the same lazy also feeds the store and factory
        // suppliers, so all three use one owner.
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.owner.getValue());
        HasDefaultViewModelProviderFactory ownerCompat = owner instanceof HasDefaultViewModelProviderFactory
                ? (HasDefaultViewModelProviderFactory) owner
                : null;
        CreationExtras creationExtras = ownerCompat != null ? ownerCompat.getDefaultViewModelCreationExtras() : null;
        // Never returns null, because both an owner without default extras and null extras map to
        // Empty.
        return creationExtras == null ? CreationExtras.Empty.INSTANCE : creationExtras;
    }
}
