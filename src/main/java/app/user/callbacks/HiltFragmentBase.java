package app.user.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.webview.BaseWebViewFragment2;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Hilt base class for SignInFragment. It wraps the context and runs injection once, when the
 * fragment is first attached.
 */
public abstract class HiltFragmentBase extends BaseWebViewFragment2 implements le.b_2 {
   public ViewComponentManager$FragmentContextWrapper contextWrapper;
   public boolean contextWrapperReady;
   public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
   public final Object lock = new Object();
   public boolean injected = false;

   @Override
   public final Object e() {
      // Double-checked locking, which works because componentManager is volatile, so only one
      // component manager is ever created.
      if (this.componentManager == null) {
         synchronized (this.lock) {
            if (this.componentManager == null) {
               this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
            }
         }
      }
      return this.componentManager.e();
   }

   public final void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
         // contextWrapperReady records whether the base context allowed wrapping, and getContext
         // reads it after a detach.
         this.contextWrapperReady = he.a_2.a(super.getContext());
      }

   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager$FragmentContextWrapper wrapper = this.contextWrapper;
      // A retained fragment that is reattached to a different activity fails this check.
      y8.c_2.c(wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      // Both onAttach overloads can run, so the injected flag keeps injection to a single run.
      if (!this.injected) {
         this.injected = true;
         SignInFragmentInjector injector = (SignInFragmentInjector)this.e();
         // Subclasses have to be SignInFragment, or this cast throws.
         SignInFragment fragment = (SignInFragment)this;
         injector.injectSignInFragment();
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         SignInFragmentInjector injector = (SignInFragmentInjector)this.e();
         SignInFragment fragment = (SignInFragment)this;
         injector.injectSignInFragment();
      }
   }

   @Override
   public final Context getContext() {
      // This returns null only when the fragment is detached and the context was never prepared
      // for wrapping.
      if (super.getContext() == null && !this.contextWrapperReady) {
         return null;
      }
      this.ensureContextWrapper();
      return this.contextWrapper;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return je.a_2.b(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      // Layout inflation uses a Hilt-wrapped context so that injected views resolve against this
      // fragment.
      return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
   }
}
