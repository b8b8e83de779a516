/*
 * Zero-argument function that returns the default view model factory of the activity it was built
 * with. SignUpActivity passes it to ViewModelLazy, which uses it to create ProfileViewModel.
 */
package com.garlavio.user.pages;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies the activity's default view model factory.
 */
public final class ViewModelFactoryProvider extends Lambda implements Function0 {

  public final ComponentActivity activity;

  public ViewModelFactoryProvider(ComponentActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
    // The factory is checked to be non-null before it is returned to ViewModelLazy.
    Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
    return factory;
  }
}
