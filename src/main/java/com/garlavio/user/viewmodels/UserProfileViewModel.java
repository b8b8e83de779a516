/*
 * A view model on the shared BaseViewModel that is built from a user repository and creates one
 * LiveData holder.
 */
package com.garlavio.user.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.garlavio.base.viewmodel.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.repository.UserRepository;

public final class UserProfileViewModel extends BaseViewModel {

    public UserProfileViewModel(UserRepository repository) {
        // A null repository throws from this Kotlin check before anything else runs.
        Intrinsics.checkNotNullParameter(repository, "repository");
        // The state holder is created but not kept
        new MutableLiveData<>();
    }
}
