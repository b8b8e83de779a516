/*
 * Hilt plumbing for a fragment built on BluetoothPermissionFragment. It lazily creates one
 * FragmentComponentManager and wraps both the fragment's context and its layout inflater through
 * Hilt. It also runs a one-time component call when attached. Both onAttach overloads call
 * initContextWrapper and then inject. The componentInjected flag keeps that call to a single run
 * per instance. getContext hands out the wrapper instead of the raw host context.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import jaltavik.fragment.BluetoothPermissionFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHiltDaggerFragment extends BluetoothPermissionFragment
        implements GeneratedComponentManager<Object> {

    /**
     * Holds whether Hilt's getContext fix is disabled. When true, getContext keeps returning the
     * wrapper even after the host context is gone.
     */
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    public final Object lock = new Object();
    public boolean componentInjected = false;

    /**
     * Double-checked locking on the volatile field builds the manager only once, even when several
     * threads race here.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Builds the wrapper only on the first call, so a later attach keeps the first wrapper.
     * onAttach(Activity) verifies that it still belongs to the same activity.
     */
    public final void initContextWrapper() {
        Context superContext;
        if (contextWrapper == null) {
            superContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superResult = super.onGetLayoutInflater(savedInstanceState);
        // Inflation gets a fresh inflater over a Hilt-wrapped context, so inflated views can
        // resolve Hilt-provided dependencies.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(superResult, this));
    }

    @Override
    public Context getContext() {
        // Returns null only while detached with the fix enabled; otherwise it creates the wrapper
        // if needed and returns it.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, superFactory);
    }

    public void inject() {
        // The flag is set before the component call, so a second onAttach never repeats it.
        if (!componentInjected) {
            componentInjected = true;
            Refreshable generatedComponent = (Refreshable) generatedComponent();
            JaltavikBaseFragment fragment = (JaltavikBaseFragment) this;
            generatedComponent.refreshWebView();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when the fragment is attached to a different activity than
        // the one its existing wrapper wraps.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }
}
