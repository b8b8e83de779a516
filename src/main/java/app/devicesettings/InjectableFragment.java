/*
 * Builds Hilt's FragmentComponentManager lazily on the first generatedComponent call and returns
 * its component on every call. It also wraps the default view-model factory with Hilt's, so
 * subclasses get injected view models.
 */
package app.devicesettings;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import jaltavik.fragment.BluetoothPermissionFragment;

/**
 * Hilt component holder under HiltFragment: the fragment's component, created lazily, and Hilt's
 * view-model factory. The subclass injects itself in inject().
 */
public abstract class InjectableFragment extends BluetoothPermissionFragment implements GeneratedComponentManager {

    public final Object componentManagerLock = new Object();
    public volatile FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check under the lock stops two threads from each building one.
        if (this.componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public abstract void inject();

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
