/*
 * Zero-argument function that returns the view model store of the activity it was built with.
 * ViewModelLazy keeps ProfileViewModel in this store.
 */
package com.garlavio.user.pages;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies the activity's view model store.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {

  public final ComponentActivity activity;

  public ViewModelStoreProvider(ComponentActivity activity) {
    super(0);

    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    ViewModelStore store = this.activity.getViewModelStore();
    // The store is checked to be non-null before it is returned.
    Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");

    return store;
  }
}
