/*
 * Builds a screen for setting a password. onCreate binds the views, puts both text items into
 * password mode with hints and icons, and attaches a separate text watcher to each field. Taps on
 * the update button go to ViewClickListener2. The screen observes the ChangePasswordViewModel's
 * passwordResult and also the app-wide LiveEventBus key "reset_password_succeed". Both observers
 * are tied to this activity's lifecycle.
 */
package com.garlavio.user.pages;

import android.os.Bundle;
import android.view.View;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;

import com.garlavio.base.view.Title;
import com.garlavio.ui.views.YYButton;
import com.garlavio.user.viewmodels.ChangePasswordViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import dagger.hilt.android.AndroidEntryPoint;

import app.donner.viewbinding.EditItemBinding;
import app.donner.viewbinding.TitleBinding;
import app.donner.viewbinding.AddPasswordBinding;

import app.jaltavik.ui.ResultObserver;
import app.jaltavik.ui.ViewClickListener2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;


import androidx.viewbinding.ViewBindings;

import app.user.callbacks.AddPasswordTextWatcher;
import app.user.callbacks.ConfirmPasswordTextWatcher;

@AndroidEntryPoint
public final class AddPasswordActivity extends Hilt_AddPasswordActivity {
   public static final int DEFAULT_FLAGS = 0;
   /**
    * Set in onCreate after every view is found; each later read is null-checked and throws an
    * uninitialized-property exception if used before that.
    */
   public AddPasswordBinding binding;
   /**
    * Flags for the new and retyped password fields; both start false.
    */
   public boolean passwordValid;
   public boolean confirmValid;
   /**
    * Creates or fetches the ChangePasswordViewModel on the first getValue through the store,
    * factory and creation-extras providers; later calls return the same instance.
    */
   public final ViewModelLazy viewModel;

   public AddPasswordActivity() {
      super();
      ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this);
      this.viewModel = new ViewModelLazy(
         Reflection.getOrCreateKotlinClass(ChangePasswordViewModel.class), new ViewModelStoreProvider(this), factoryProvider, new CreationExtrasProvider(this)
      );
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      this.setStatusBarColor(com.garlavio.control.R.color.bg_common);
      super.onCreate(savedInstanceState);
      // Inflated without a parent; the root is attached by setContentView below.
      View contentView = this.getLayoutInflater().inflate(com.garlavio.control.R.layout.activity_add_password, null, false);
      // id holds the view looked up last, so a missing one can be named in the exception
      int id = com.garlavio.control.R.id.base;
      // The spacer is required like every other view. If any lookup returns null, control falls to
      // the exception at the end, which names that id.
      Space space = (Space)ViewBindings.findChildViewById(contentView, id);
      if (space != null) {
         id = com.garlavio.control.R.id.confirm_password;
         View confirmView = ViewBindings.findChildViewById(contentView, id);
         if (confirmView != null) {
            // Both edit items are included layouts, so each gets its own EditItemBinding from the
            // found view.
            EditItemBinding confirmBinding = EditItemBinding.bind(confirmView);
            id = com.garlavio.control.R.id.new_password;
            View itemView = ViewBindings.findChildViewById(contentView, id);
            if (itemView != null) {
               EditItemBinding newPasswordBinding = EditItemBinding.bind(itemView);
               id = com.garlavio.control.R.id.title;
               // itemView is reused for the title lookup once the new-password binding has been
               // built from it.
               itemView = ViewBindings.findChildViewById(contentView, id);
               if (itemView != null) {
                  TitleBinding titleBinding = TitleBinding.bind(itemView);
                  id = com.garlavio.control.R.id.update_password;
                  YYButton updateButton = (YYButton)ViewBindings.findChildViewById(contentView, id);
                  if (updateButton != null) {
                     // The binding holds, in order, the root, the spacer, the confirm item, the
                     // new-password item, the title and the update button.
                     this.binding = new AddPasswordBinding((ConstraintLayout)contentView, space, confirmBinding, newPasswordBinding, titleBinding, updateButton);
                     this.setContentView((ConstraintLayout)contentView);
                     AddPasswordBinding currentBinding = this.binding;
                     if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        currentBinding = null;
                     }

                     ((Title) currentBinding.title.root).setTitleText(com.garlavio.control.R.string.add_password);
                     currentBinding = this.binding;
                     if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        currentBinding = null;
                     }

                     ((EditItemBinding)currentBinding.passwordInput).root.setPasswordMode();
                     // Both items are switched to password mode and given the same left icon.
                     // passwordInput gets the new-password hint and confirmInput the retype hint.
                     currentBinding = this.binding;
                     if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        currentBinding = null;
                     }

                     ((EditItemBinding)currentBinding.confirmInput).root.setPasswordMode();
                     currentBinding = this.binding;
                     if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        currentBinding = null;
                     }

                     ((EditItemBinding)currentBinding.passwordInput).editText.setHint(com.garlavio.control.R.string.new_password);
                     currentBinding = this.binding;
                     if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        currentBinding = null;
                     }

                     ((EditItemBinding)currentBinding.confirmInput).editText.setHint(com.garlavio.control.R.string.retype_password);
                     currentBinding = this.binding;
                     if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        currentBinding = null;
                     }

                     ((EditItemBinding)currentBinding.passwordInput).leftIcon.setImageResource(com.garlavio.control.R.drawable.ic_new_password);
                     currentBinding = this.binding;
                     if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        currentBinding = null;
                     }

                     ((EditItemBinding)currentBinding.confirmInput).leftIcon.setImageResource(com.garlavio.control.R.drawable.ic_new_password);
                     // Each field gets its own watcher class, and each watcher is constructed with
                     // this activity.
                     currentBinding = this.binding;
                     if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        currentBinding = null;
                     }

                     ((EditItemBinding)currentBinding.passwordInput).editText.addTextChangedListener(new AddPasswordTextWatcher(this));
                     currentBinding = this.binding;
                     if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        currentBinding = null;
                     }

                     ((EditItemBinding)currentBinding.confirmInput).editText.addTextChangedListener(new ConfirmPasswordTextWatcher(this));
                     // Taps on the update button go to ViewClickListener2 with code 9.
                     // passwordResult is observed with the jaltavik.fragment ResultObserver, code
                     // 3, a different class from the app.jaltavik.ui ResultObserver used for the
                     // event bus below.
                     currentBinding = this.binding;
                     if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        currentBinding = null;
                     }

                     ((YYButton)currentBinding.updatePassword).setOnClickListener(new ViewClickListener2(this, 9));
                     ((ChangePasswordViewModel)this.viewModel.getValue()).passwordResult.observe(this, new jaltavik.fragment.ResultObserver(this, 3));
                     // LiveEventBus delivers posts under this key from anywhere in the app; with
                     // this activity as owner, delivery stops once it is destroyed.
                     LiveEventBus.get("reset_password_succeed").observe(this, new ResultObserver(this, 4));
                     return;
                  }
               }
            }
         }
      }

      // id still holds the id whose lookup failed, so the message names that view.
      String resourceName = contentView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
