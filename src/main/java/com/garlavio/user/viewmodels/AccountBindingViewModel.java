/*
 * A view model on the shared BaseViewModel that is built from a user repository and creates three
 * LiveData holders while it is constructed.
 */
package com.garlavio.user.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.garlavio.base.viewmodel.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.repository.UserRepository;

public final class AccountBindingViewModel extends BaseViewModel {

    public AccountBindingViewModel(UserRepository userRepository) {
        // A null repository throws here, before any other step runs.
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        // The state holders are created but not kept
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }
}
