/*
 * Supplies the activity's default view-model creation extras as a no-argument Kotlin function.
 * ViewModelLazy calls it only when the view model is first requested.
 */
package com.garlavio.user.pages;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
   public final ComponentActivity activity;

   public CreationExtrasProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      CreationExtras defaultViewModelCreationExtras = this.activity.getDefaultViewModelCreationExtras();
      // Throws instead of returning null, so the lazy never receives null extras.
      Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
      return defaultViewModelCreationExtras;
   }
}
