/*
 * Abstract fragment base that supplies a Hilt component manager, a wrapped context and injection
 * that runs at most once on attach. generatedComponent creates its FragmentComponentManager lazily
 * under double-checked locking. Both onAttach overloads build the context wrapper first, then,
 * guarded by the injected flag, cast the component to ActionCallback2 and call perform.
 * getContext, onGetLayoutInflater and the default view-model factory all go through Hilt's
 * fragment wrappers.
 */
package app.user.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.webview.BaseWebViewFragment2;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends BaseWebViewFragment2 implements GeneratedComponentManager {

    /**
     * Built once by initContextWrapper from the fragment's base context; getContext returns it
     * from then on.
     */
    public ContextWrapper contextWrapper;

    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the base context; getContext
     * returns null only when the base context is null and this is false.
     */
    public boolean contextChecked;

    /**
     * Shared by both onAttach overloads so perform runs only once per fragment instance.
     */
    public boolean injected = false;

    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // The outer check skips locking once the manager exists; the inner check, under the lock,
        // stops two threads that both saw null from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        // Only the first call does any work; later calls keep the existing wrapper and flag.
        if (contextWrapper == null) {
            Context superContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Passes when no wrapper exists yet or the wrapper wraps this same activity; a second
        // attach to a different activity throws IllegalStateException.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not" +
                        " be retained.");
        initContextWrapper();
        // Set before perform is called, so a repeated attach does not run it again.
        if (!injected) {
            injected = true;
            ActionCallback2 callback = (ActionCallback2) generatedComponent();
            SignUpFragment fragment = (SignUpFragment) this;
            callback.perform();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is rebuilt on a Hilt wrapper around the base inflater's context, so views
        // inflated for this fragment see that context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ActionCallback2 callback = (ActionCallback2) generatedComponent();
            SignUpFragment fragment = (SignUpFragment) this;
            callback.perform();
        }
    }

    @Override
    public final Context getContext() {
        // A null base context with contextChecked false returns null. Otherwise the wrapper is
        // created if needed and returned.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is built on top of the default factory from the superclass.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
