/*
 * Hilt-style injection base for a BluetoothPermissionFragment. It lazily creates a
 * FragmentComponentManager, wraps the fragment's context around it, and fires the injection
 * callback once on the first attach. getContext and onGetLayoutInflater hand out wrapped contexts,
 * and the default ViewModel factory is routed through Hilt's fragment factory.
 */
package app.jaltavik.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;

import jaltavik.fragment.BluetoothPermissionFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBaseFragment extends BluetoothPermissionFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked locking in generatedComponent publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContextWrapper;
    public final Object componentLock = new Object();
    /**
     * Guards the injection callback so it runs only once, even though both onAttach overloads try
     * to run it.
     */
    public boolean injected = false;
    public boolean contextAvailable;

    @Override public final Object generatedComponent() {
        // The outer check skips locking after the first call; the inner one, under componentLock,
        // stops two threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void inject() {
        // Builds the wrapper only once. contextAvailable records whether Hilt's fragment
        // get-context fix was disabled when the wrapper was built.
        if (componentContextWrapper == null) {
            Context superContext = super.getContext();
            componentContextWrapper = FragmentComponentManager.createContextWrapper(
                superContext,
                    this
                );
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContextWrapper;
        // Once the wrapper exists, attaching to a different activity is rejected, because the
        // wrapper was built around the first context.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        inject();
        if (!injected) {
            injected = true;
            // The component must implement CompletionListener, or this cast throws
            // ClassCastException.
            CompletionListener injector = (CompletionListener) generatedComponent();
            ConnectGuideFragment fragment = (ConnectGuideFragment) this;
            injector.onComplete();
        }
    }

    @Override public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get the component-wrapped context instead of the plain
        // one.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(superInflater, this));
    }

    @Override public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!injected) {
            injected = true;
            CompletionListener injector = (CompletionListener) generatedComponent();
            ConnectGuideFragment fragment = (ConnectGuideFragment) this;
            injector.onComplete();
        }
    }

    // Returns the wrapped context, or null while the fragment is detached.
    @Override public final Context getContext() {
        // Returns null only when the base context is null and contextAvailable is false; otherwise
        // it ensures the wrapper exists and returns it.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        inject();
        return componentContextWrapper;
    }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
