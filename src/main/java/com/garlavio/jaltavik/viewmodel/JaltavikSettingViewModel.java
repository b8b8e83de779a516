/*
 * A ViewModel that only rejects a null device repository in its constructor; it keeps no reference
 * and holds no state.
 */
package com.garlavio.jaltavik.viewmodel;

import androidx.lifecycle.ViewModel;

import app.repository.DeviceRepository;

import kotlin.jvm.internal.Intrinsics;

public final class JaltavikSettingViewModel extends ViewModel {

    public JaltavikSettingViewModel(DeviceRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
    }
}
