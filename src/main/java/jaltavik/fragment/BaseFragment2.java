/*
 * Gives a BluetoothPermissionFragment subclass Hilt injection. It lazily creates one
 * FragmentComponentManager per instance, wraps its context and layout inflater with this fragment,
 * and injects members the first time it attaches. Injection needs the component to implement
 * LastConnectedDeviceFragmentInjector and the instance to be a LastConnectedDeviceFragment, or the
 * casts throw ClassCastException. Both onAttach overloads share the same once-only path through
 * initializeComponentContext and the injected flag.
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

public abstract class BaseFragment2 extends BluetoothPermissionFragment implements GeneratedComponentManager {

    /**
     * Guards the one-time creation of componentManager. It is final, so every thread locks the
     * same object.
     */
    public final Object componentManagerLock;
    /**
     * Volatile, so a manager published inside the lock is seen fully built by threads that take
     * the unlocked fast path.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public boolean injected = false;

    public BaseFragment2() {
        componentManagerLock = new Object();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The outer test skips the lock once the manager exists, and the
        // inner test stops two racing threads from both creating one.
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
        // Only the first call builds the wrapper and reads the fix flag, both from the base
        // context current at that moment.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Throws IllegalStateException if a wrapper from an earlier attach belongs to a different
        // activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments " + "should not be retained.");
        initializeComponentContext();
        // The flag is set before the lookup, so this block runs at most once per instance,
        // whichever overload gets there first.
        if (!this.injected) {
            this.injected = true;
            LastConnectedDeviceFragmentInjector injector = (LastConnectedDeviceFragmentInjector) generatedComponent();
            LastConnectedDeviceFragment fragment = (LastConnectedDeviceFragment) this;
            injector.injectLastConnectedDeviceFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned inflater get a context tied to this fragment instead
        // of the bare inherited one.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            LastConnectedDeviceFragmentInjector injector = (LastConnectedDeviceFragmentInjector) generatedComponent();
            LastConnectedDeviceFragment fragment = (LastConnectedDeviceFragment) this;
            injector.injectLastConnectedDeviceFragment();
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
        // View models for this fragment come from Hilt's fragment factory, which takes the
        // inherited factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
