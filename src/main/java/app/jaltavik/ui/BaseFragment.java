/*
 * A WebView fragment base class that plugs into Hilt dependency injection. It lazily builds one
 * FragmentComponentManager and wraps the attach context and the layout inflater with this
 * fragment. View model creation goes through Hilt's fragment factory. Whichever onAttach overload
 * runs first creates the context wrapper and calls onRetry on the component, cast to
 * RetryListener, at most once per instance.
 */
package app.jaltavik.ui;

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
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseFragment extends BaseWebViewFragment2 implements GeneratedComponentManager {
    /**
     * Created lazily by generatedComponent; volatile so the double-checked lock there sees a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    /**
     * True when FragmentGetContextFix reports the fix disabled; getContext then keeps returning
     * the wrapper even after the framework context becomes null.
     */
    public boolean contextInitialized;
    public final Object lock = new Object();
    /**
     * Keeps onRetry from running again on a later attach of the same instance.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper is never rebuilt, so a second attach must come from the same activity the
        // wrapper was made for.
        dagger.hilt.internal.Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((RetryListener) generatedComponent()).onRetry();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wrapping the inflater's context with this fragment lets views inflated here resolve the
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Same one-time onRetry as the Activity overload, without the same-activity check.
        if (!this.injected) {
            this.injected = true;
            ((RetryListener) generatedComponent()).onRetry();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked read skips locking once the manager exists; the locked re-check stops two
        // threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        // The null check lets both onAttach overloads and getContext call this repeatedly.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach, and after detach only while contextInitialized is false;
        // otherwise the wrapper is built on demand.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the fallback for view models Hilt does not supply.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
