/*
 * Hooks a fragment into Hilt. On attach it builds a context wrapper tied to this fragment once,
 * then runs member injection once through the component that generatedComponent returns.
 * getContext and the layout inflater both hand out contexts wrapped with this fragment, so code
 * using them can reach the fragment's component. The wrapper and the fix flag are set together on
 * the first attach and are kept for the life of the instance.
 */
package jaltavik.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import app.webview.JaltavikBaseFragment;

public abstract class BaseFragment extends JaltavikBaseFragment {

    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Rewraps the inherited inflater's context with this fragment, so views inflated through
        // it get a context tied to this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper. A later attach keeps the first one, which is why
        // onAttach(Activity) checks that the host activity is unchanged.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A detached fragment has no context unless the fix is disabled
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        // Before the first attach disableGetContextFix is still false, so a null base context
        // returns null above. Once the flag has been read as true, a detached fragment gets the
        // wrapper kept from its earlier attach.
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final void inject() {
        // The flag is set before the component lookup, so repeat attaches and the other onAttach
        // overload skip injection.
        if (!this.injected) {
            this.injected = true;
            ContentFragmentInjector injector = (ContentFragmentInjector) generatedComponent();
            // cast this as a fragment
            JaltavikFragment fragment = (JaltavikFragment) this;
            injector.injectContentFragment();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Throws IllegalStateException when a wrapper from an earlier attach belongs to another
        // activity. The first attach passes because the wrapper is still null.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments " + "should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
}
