/*
 * Base fragment that wires Hilt injection into the attach lifecycle and hands out a
 * component-aware context. Each onAttach overload builds the context wrapper lazily and then calls
 * inject, whose injected flag limits it to one run per instance. getContext and the layout
 * inflater both expose that wrapper, which stays tied to the first host activity.
 */
package app.jaltavik.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.webview.JaltavikBaseFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BaseHiltFragment extends JaltavikBaseFragment {
    /**
     * Null until the first attach or getContext call creates it, then reused rather than rebuilt.
     */
    public ContextWrapper fragmentContext;
    public boolean contextReady;
    public boolean injected = false;

    private void ensureContextWrapper() {
        if (this.fragmentContext == null) {
            this.fragmentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Recorded once with the wrapper; when true, getContext returns the wrapper even after
            // the fragment's own context is gone.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a context wrapped with its component instead of the
        // bare host context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureContextWrapper();
        return this.fragmentContext;
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ConfirmCallback entryPoint = (ConfirmCallback) generatedComponent();
            ConnectDeviceFragment fragment = (ConnectDeviceFragment) this;
            entryPoint.onConfirm();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context context = this.fragmentContext;
        // A wrapper left from an earlier attach must belong to this same activity, otherwise
        // checkState throws IllegalStateException with the message shown.
        Preconditions.checkState(context == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }
}
