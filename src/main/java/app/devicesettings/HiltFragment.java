/*
 * Base fragment that runs Hilt injection on attach and wraps its context. Each onAttach first
 * builds a Hilt context wrapper if none exists yet and then injects, with the injected flag
 * allowing only one injection. getContext and onGetLayoutInflater return wrapped contexts. The
 * cast in inject throws unless the fragment is a DeviceSettingsFragment.
 */
package app.devicesettings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends InjectableFragment {
    /**
     * Hilt context wrapper, built by the first call that needs it and reused afterwards.
     */
    public ContextWrapper contextWrapper2;
    /**
     * Holds whether Hilt's getContext fix is disabled for this context. When true, getContext
     * returns the wrapper even when the fragment has no host context.
     */
    public boolean contextAttached;
    /**
     * Set before injecting, so a second attach or a retry after a failure does not inject again.
     */
    public boolean injected = false;

    private void ensureContextWrapper() {
        // Only the first call builds the wrapper, so the wrapper stays tied to the first context.
        if (this.contextWrapper2 == null) {
            this.contextWrapper2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater's context, so views inflated by this fragment get a Hilt-aware
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when there is no host context and the fix flag is false. Otherwise it
        // returns the wrapper, building it on demand.
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper2;
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            FragmentInjector fragmentInjector = (FragmentInjector) generatedComponent();
            DeviceSettingsFragment fragment = (DeviceSettingsFragment) this;
            fragmentInjector.injectFragment();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper2;
        // Throws IllegalStateException when a second attach brings a different activity from the
        // one the cached wrapper was built for.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }
}
