/*
 * Final Hilt attach logic for BaseWebViewFragment subclasses. The component comes from the
 * inherited generatedComponent(). Attaching builds a Hilt context wrapper once and then calls
 * injectWebFragment through FragmentEntryPoint once per instance. getContext and
 * onGetLayoutInflater both expose the wrapped context.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import com.garlavio.base.page.BaseWebViewFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHiltWebViewFragment extends BaseWebViewFragment {
    public boolean componentInjected2 = false;
    public ContextWrapper contextWrapper3;
    public boolean injected2;

    /**
     * Captures both the wrapper and the fix flag on the first call only. Later calls leave them
     * unchanged.
     */
    private void initContextWrapper2() {
        if (contextWrapper3 == null) {
            contextWrapper3 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superResult = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(superResult, this));
    }

    @Override
    public final void inject() {
        // The flag is set first, so the second onAttach overload finds it true and skips the call.
        if (!componentInjected2) {
            componentInjected2 = true;
            FragmentEntryPoint entryPoint = (FragmentEntryPoint) generatedComponent();
            WebPageFragment fragment = (WebPageFragment) this;
            entryPoint.injectWebFragment();
        }
    }

    @Override
    public final Context getContext() {
        // Null only when detached and injected2 is false; otherwise it lazily builds the wrapper
        // and returns it.
        if (super.getContext() == null && !injected2) {
            return null;
        }
        initContextWrapper2();
        return contextWrapper3;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when reattached to a different activity than the wrapper's.
        Preconditions.checkState(
                contextWrapper3 == null
                        || FragmentComponentManager.findActivity(contextWrapper3) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initContextWrapper2();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper2();
        inject();
    }
}
