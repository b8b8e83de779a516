/*
 * Adds Hilt wiring to a BaseWebViewFragment2 subclass whose concrete type must be StatusFragment.
 * It lazily creates one component manager, wraps the context and inflater with this fragment, and
 * injects members on the first attach. It also overrides the view model factory, which
 * StatusFragment's ViewModelFactorySupplier reaches because the fragment is its own view model
 * owner. Because the fragment's context is wrapped, requireContext in StatusFragment gets the
 * wrapper.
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
import app.webview.BaseWebViewFragment2;

public abstract class InjectableFragmentBase extends BaseWebViewFragment2 implements GeneratedComponentManager {

    /**
     * The lock object for the one-time manager creation. It is final, so every thread locks the
     * same instance.
     */
    public final Object componentManagerLock;
    /**
     * Volatile, so the unsynchronized first check sees a fully built manager or null.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public boolean injected = false;

    public InjectableFragmentBase() {
        componentManagerLock = new Object();
    }

    @Override
    public final Object generatedComponent() {
        // The second null test inside the lock stops a thread that waited on it from creating a
        // second manager.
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
        // Builds the wrapper and reads the fix flag only when no wrapper exists yet, so values
        // from the first attach persist.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Throws IllegalStateException if an earlier attach's wrapper points at another activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments " + "should not be retained.");
        initializeComponentContext();
        // The flag is set before the component lookup, so injection happens once per instance
        // across both overloads and any re-attach.
        if (!this.injected) {
            this.injected = true;
            // The component must implement FragmentInjector and this must be a StatusFragment, or
            // the casts throw ClassCastException.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            StatusFragment fragment = (StatusFragment) this;
            injector.injectStatusFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context tied to this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            StatusFragment fragment = (StatusFragment) this;
            injector.injectStatusFragment();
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
        // This is the factory that ViewModelFactorySupplier obtains for StatusFragment's
        // DeviceScanViewModel. Hilt's factory delegates to the inherited one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
