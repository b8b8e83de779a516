/*
 * Base for a Hilt-injected web-view fragment. A single component manager is created lazily, and
 * the fragment's context is wrapped so Hilt can reach the component from it. On the first attach
 * the generated component is cast to Reloadable and reload is called. The default view-model
 * factory and the layout inflater are also routed through Hilt. The concrete subclass must be a
 * SignInFragment, since both attach paths cast to it.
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

public abstract class HiltFragmentBase extends BaseWebViewFragment2 implements GeneratedComponentManager {
   public ContextWrapper contextWrapper;
   /**
    * Taken from Hilt's get-context-fix flag when the wrapper is made. When true, getContext keeps
    * returning the wrapper even after the base context is gone.
    */
   public boolean contextWrapperReady;
   public volatile FragmentComponentManager componentManager;
   public final Object lock = new Object();
   public boolean injected = false;

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the volatile read lets later calls skip the lock. The check inside
      // the lock means only one manager is created when threads race.
      if (this.componentManager == null) {
         synchronized (this.lock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

   public final void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // A wrapper that already exists must belong to this same activity. Re-attaching a retained
      // fragment to a new activity fails here instead of keeping a wrapper over the old one.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      // AndroidX's onAttach(Context) may also call onAttach(Activity), so the flag keeps injection
      // to one run per fragment instance.
      if (!this.injected) {
         this.injected = true;
         Reloadable injector = (Reloadable)this.generatedComponent();
         SignInFragment fragment = (SignInFragment)this;
         injector.reload();
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         Reloadable injector = (Reloadable)this.generatedComponent();
         SignInFragment fragment = (SignInFragment)this;
         injector.reload();
      }
   }

   @Override
   public final Context getContext() {
      // With no base context and the flag false, null is returned and no wrapper is built, as for
      // a detached fragment.
      if (super.getContext() == null && !this.contextWrapperReady) {
         return null;
      }
      this.ensureContextWrapper();
      return this.contextWrapper;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
   }
}
