/*
 * Picks the factory that creates ConnectDeviceFragment's DeviceViewModel. It uses the owner's
 * default factory when the owner implements HasDefaultViewModelProviderFactory and returns one;
 * otherwise it falls back to the fragment's own default factory.
 */
package app.jaltavik.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda
        implements Function0 {
    public final Fragment fragment;
    public final Lazy ownerLazy;

    @Override
    public final Object invoke() {
        {
            ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
            HasDefaultViewModelProviderFactory hasDefaultProvider =
                    (owner instanceof HasDefaultViewModelProviderFactory)
                    ? (HasDefaultViewModelProviderFactory) owner : null;
            ViewModelProvider.Factory factory =
                    hasDefaultProvider == null
                    ? null : hasDefaultProvider.getDefaultViewModelProviderFactory();
            ViewModelProvider.Factory factory2 = factory;
            // Example: an owner without that interface leaves factory null here, so the fragment's
            // factory is returned.
            if (factory2 == null) {
                return fragment.getDefaultViewModelProviderFactory();
            }
            return factory2;
        }
    }

    public ViewModelFactoryProvider(Fragment fragment, Lazy ownerLazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }
}
