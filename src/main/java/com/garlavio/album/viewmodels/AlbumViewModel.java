package com.garlavio.album.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.garlavio.DonnerApplication;

import com.garlavio.base.viewmodel.BaseViewModel;

public final class AlbumViewModel extends BaseViewModel {

    public AlbumViewModel() {
        // Reads the running application; the value is not used.
        DonnerApplication.getInstance();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }
}
