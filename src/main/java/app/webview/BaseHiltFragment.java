/*
 * Hilt attach-time setup for fragments built on BaseWebViewFragment2. One FragmentComponentManager
 * is created lazily under a lock. The host context and the layout inflater are wrapped through
 * Hilt, and getContext returns that wrapper. On attach, each onAttach overload first builds the
 * wrapper and then calls inject. inject casts the generated component to FragmentEntryPoint and
 * calls injectWebFragment, and componentInjected keeps that to one call per instance.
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
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.garlavio.base.page.BaseWebViewFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHiltFragment extends BaseWebViewFragment2
        implements GeneratedComponentManager<Object> {

    /**
     * Volatile so a manager published inside the synchronized block is seen fully built by threads
     * that skip the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean componentInjected = false;
    public ContextWrapper contextWrapper;
    /**
     * Result of isFragmentGetContextFixDisabled, captured once when the wrapper is first built.
     */
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (this.lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Runs only while contextWrapper is null, so the wrapper and the injected flag are fixed at
     * the first attach.
     */
    public final void initContextWrapper() {
        Context superContext;
        if (contextWrapper == null) {
            superContext = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Returns a new inflater over the wrapped context rather than the inflater from super.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public void inject() {
        if (!this.componentInjected) {
            this.componentInjected = true;
            // The component must implement FragmentEntryPoint; otherwise this cast throws
            // ClassCastException on first attach.
            FragmentEntryPoint fragmentEntryPoint = (FragmentEntryPoint) this.generatedComponent();
            BaseWebViewFragment fragment = (BaseWebViewFragment) this;
            fragmentEntryPoint.injectWebFragment();
        }
    }

    @Override
    public Context getContext() {
        // Null is returned only while detached with Hilt's fix enabled; otherwise the lazily built
        // wrapper comes back.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the default factory to Hilt, which returns the factory used for this fragment's
        // view models.
        ViewModelProvider.Factory defaultFactory =  super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if the fragment is reattached to an activity other than the
        // one its wrapper was built on.
        Preconditions.checkState(
                this.contextWrapper == null
                        || FragmentComponentManager.findActivity(this.contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.inject();
    }
}
