/*
 * Base for the Hilt-injected verification-code sign-in fragment. It keeps one lazily made
 * component manager and a Hilt context wrapper. On the first attach it casts the generated
 * component to Reloadable2 and calls reload. View models from the default factory and inflated
 * views are also routed through Hilt. The concrete subclass must be a SignInVerifyCodeFragment,
 * since both attach paths cast to it.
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

public abstract class HiltFragmentBaseAlt extends BaseWebViewFragment2 implements GeneratedComponentManager {
   public ContextWrapper contextWrapper;
   /**
    * Set from Hilt's get-context-fix flag at wrapper creation. It decides whether getContext may
    * still return the wrapper once the base context is null.
    */
   public boolean contextWrapperReady;
   public volatile FragmentComponentManager componentManager;
   public final Object lock = new Object();
   public boolean injected = false;

   @Override
   public final Object generatedComponent() {
      // The first null check avoids locking once the manager exists. The second, under the lock,
      // stops two racing threads from each creating a manager.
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
      // Fails when a wrapper from an earlier attach points at a different activity, so one
      // fragment instance is never used across two activities.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      // Both attach overloads can run for a single attach in AndroidX, and this flag makes the
      // second pass skip injection.
      if (!this.injected) {
         this.injected = true;
         Reloadable2 injector = (Reloadable2)this.generatedComponent();
         SignInVerifyCodeFragment fragment = (SignInVerifyCodeFragment)this;
         injector.reload();
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         Reloadable2 injector = (Reloadable2)this.generatedComponent();
         SignInVerifyCodeFragment fragment = (SignInVerifyCodeFragment)this;
         injector.reload();
      }
   }

   @Override
   public final Context getContext() {
      // Returns null only while the base context is missing and the fix flag is false. Otherwise
      // the wrapper is built if needed and returned.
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
      // The inflater's context is a fresh Hilt wrapper around the base inflater, so views it
      // inflates can reach the fragment's component.
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
   }
}
