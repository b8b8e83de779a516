package app.jaltavik.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import jaltavik.fragment.BluetoothPermissionFragment;
import app.check.StateChecks;
import app.context.ContextHelper;
import app.factory.HiltViewModelFactories;
import app.hilt.ComponentManagerHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Hilt-style injection base. The component is created lazily, the context is wrapped so views and
 * ViewModels resolve from it, and members are injected once on first attach.
 */
public abstract class HiltBaseFragment extends BluetoothPermissionFragment implements ComponentManagerHolder {
    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager$FragmentContextWrapper componentContextWrapper;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean contextAvailable;

    @Override public final Object generatedComponent() {
        // Double-checked locking. The field is volatile so a second thread never sees a half-built
        // manager.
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
        // Builds the wrapper only once. contextAvailable records whether the base context was a
        // Hilt context when the wrapper was built.
        if (componentContextWrapper == null) {
            Context superContext = super.getContext();
            componentContextWrapper = new ViewComponentManager$FragmentContextWrapper(
                superContext,
                    this
                );
            contextAvailable = ContextHelper.isHiltContext(super.getContext());
        }
    }

    @Override public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager$FragmentContextWrapper contextWrapper = componentContextWrapper;
        // A second attach must resolve to the same activity; a retained fragment moved to a new
        // activity fails this check.
        StateChecks.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        inject();
        // The injected flag makes injection happen once, even though both onAttach overloads may
        // run for a single attach.
        if (!injected) {
            injected = true;
            HiltConnectGuideFragment_GeneratedInjector injector = (HiltConnectGuideFragment_GeneratedInjector) generatedComponent();
            ConnectGuideFragment fragment = (ConnectGuideFragment) this;
            injector.inject();
        }
    }

    @Override public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context bound to this fragment, so they can reach the fragment's
        // component.
        return LayoutInflater.from(
                new ViewComponentManager$FragmentContextWrapper(superInflater, this));
    }

    @Override public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!injected) {
            injected = true;
            HiltConnectGuideFragment_GeneratedInjector injector = (HiltConnectGuideFragment_GeneratedInjector) generatedComponent();
            ConnectGuideFragment fragment = (ConnectGuideFragment) this;
            injector.inject();
        }
    }

    // Returns the wrapped context, or null while the fragment is detached.
    @Override public final Context getContext() {
        // Returns null only when the fragment has no base context and contextAvailable is false;
        // otherwise the wrapper is returned, and it is created if it does not exist yet.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        inject();
        return componentContextWrapper;
    }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels created through this fragment can be injected.
        return HiltViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
