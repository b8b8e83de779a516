/*
 * A plain AndroidX view model that is built from a common repository and creates one LiveData
 * holder.
 */
package com.garlavio.user.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.repository.CommonRepository;

public final class ProfileLoggedInViewModel extends ViewModel {

    public ProfileLoggedInViewModel(CommonRepository repository) {
        // A null repository throws from this Kotlin check before anything else runs.
        Intrinsics.checkNotNullParameter(repository, "repository");
        // The state holder is created but not kept
        new MutableLiveData<>();
    }
}
