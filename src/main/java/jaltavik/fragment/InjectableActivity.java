/*
 * Adds Hilt wiring to a BluetoothPermissionFragment subclass whose concrete type must be
 * DeviceAddFragment. It creates a component manager on first demand, wraps the context and layout
 * inflater with this fragment, injects members once on attach, and wraps the view model factory
 * with Hilt's. The wrapper, the fix flag and the injected flag are all set by the first attach and
 * never reset, so later attaches reuse them.
 */
package jaltavik.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableActivity extends BluetoothPermissionFragment implements GeneratedComponentManager {

    /**
     * Shared lock for creating componentManager. It is final, so all threads synchronize on one
     * object.
     */
    public final Object componentManagerLock;
    /**
     * Volatile, so threads that see a non-null manager outside the lock also see it fully
     * constructed.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public boolean injected = false;

    public InjectableActivity() {
        componentManagerLock = new Object();
    }

    @Override
    public final Object generatedComponent() {
        // The outer check avoids locking after creation, and the inner check keeps two threads
        // racing here from building two managers.
        if (this.componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        // Runs once. A null base context at that point still yields a wrapper, and the flag read
        // then stays fixed for the instance.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Throws IllegalStateException when a wrapper already exists for a different activity. A
        // first attach always passes, because the wrapper is null.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments " + "should not be retained.");
        initializeComponentContext();
        // Setting the flag first means the second overload, or a re-attach, never injects again.
        if (!this.injected) {
            this.injected = true;
            // The component must implement DeviceAddFragmentInjector and this must be a
            // DeviceAddFragment, otherwise ClassCastException.
            DeviceAddFragmentInjector injector = (DeviceAddFragmentInjector) generatedComponent();
            DeviceAddFragment fragment = (DeviceAddFragment) this;
            injector.injectDeviceAddFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The returned inflater gives inflated views a context tied to this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            DeviceAddFragmentInjector injector = (DeviceAddFragmentInjector) generatedComponent();
            DeviceAddFragment fragment = (DeviceAddFragment) this;
            injector.injectDeviceAddFragment();
        }
    }

    @Override
    public final Context getContext() {
        // A detached fragment has no context unless the fix is disabled
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the inherited factory, which it keeps as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
