package com.garlavio.album.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.garlavio.DonnerApplication;

import com.garlavio.base.viewmodel.BaseViewModel;

public final class AlbumViewModel extends BaseViewModel {

    public AlbumViewModel() {
        // Initializes the shared application holder each time this view model is constructed.
        DonnerApplication.holder.init();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }
}
