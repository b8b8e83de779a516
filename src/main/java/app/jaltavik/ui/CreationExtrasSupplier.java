/*
 * Supplies the CreationExtras used when ConnectDeviceFragment's lazy DeviceScanViewModel is
 * created. The owner comes from the shared Lazy, and its default extras are used when it
 * implements HasDefaultViewModelProviderFactory. Otherwise, or if those extras are null,
 * CreationExtras.Empty is returned.
 */
package app.jaltavik.ui;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda
        implements Function0 {
    /**
     * The same Lazy also feeds the store and factory suppliers, so all three resolve one owner.
     */
    public final Lazy ownerLazy;

    @Override
    public final Object invoke() {
        {
            ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
            CreationExtras anyway = null;
            HasDefaultViewModelProviderFactory hasDefaultProvider =
                    (owner instanceof HasDefaultViewModelProviderFactory)
                    ? (HasDefaultViewModelProviderFactory) owner : null;
            if (hasDefaultProvider != null) {
                anyway = hasDefaultProvider.getDefaultViewModelCreationExtras();
            }
            return anyway == null ? CreationExtras.Empty.INSTANCE : anyway;
        }
    }

    public CreationExtrasSupplier(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }
}
