/*
 * Zero-argument function that, when invoked, returns the default view model creation extras of the
 * activity it was built with. SignUpActivity passes it to ViewModelLazy as the extras source.
 */
package com.garlavio.user.pages;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies the activity's default view model creation extras.
 */
public final class CreationExtrasProvider extends Lambda implements Function0 {

  public final ComponentActivity activity;

  public CreationExtrasProvider(ComponentActivity activity) {
    // The arity of 0 given to Lambda matches Function0, whose invoke takes no arguments.
    super(0);
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    CreationExtras extras = this.activity.getDefaultViewModelCreationExtras();
    // The extras are checked to be non-null before they are handed to ViewModelLazy.
    Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
    return extras;
  }
}
