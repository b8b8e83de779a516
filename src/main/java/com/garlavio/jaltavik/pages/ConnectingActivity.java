/*
 * Hosts a ConnectDeviceFragment for a chosen device: onCreate reads the device, its
 * connected-device info and its address from the launching intent and hands them to the fragment's
 * arguments under the same keys. The device and info are also kept in public fields on the
 * activity.
 */
package com.garlavio.jaltavik.pages;

import android.os.Bundle;
import android.widget.FrameLayout;

import app.donner.viewbinding.FrameBinding;
import androidx.fragment.app.Fragment;

import app.jaltavik.ui.ConnectDeviceFragment;

import com.garlavio.control.R;
import com.garlavio.data.QuarolioDeviceInfo;

import model.RantionDevice;

public final class ConnectingActivity extends Hilt_ConnectingActivity {

    public static final Companion Companion = new Companion();
    public RantionDevice quarolioDevice;
    public QuarolioDeviceInfo connectedDeviceInfo;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        FrameBinding uiBinding = FrameBinding.inflate(getLayoutInflater());
        setContentView((FrameLayout) uiBinding.root);
        // Either parcelable extra may be absent; null is then stored and forwarded to the fragment
        // as it is.
        quarolioDevice = getIntent().getParcelableExtra("quarolio_device");
        connectedDeviceInfo = getIntent().getParcelableExtra("connected_device_info");
        final String address = getIntent().getStringExtra("address");
        final Bundle bundle = new Bundle();
        bundle.putParcelable("connected_device_info", connectedDeviceInfo);
        bundle.putParcelable("quarolio_device", quarolioDevice);
        bundle.putString("address", address);
        final Fragment fragment = new ConnectDeviceFragment();
        fragment.setArguments(bundle);
        // This runs on every onCreate, so after the activity is re-created replace swaps any
        // restored fragment in that container for a fresh one built from the same intent extras.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, fragment, null)
                .commit();
    }

    public static final class Companion {
    }
}
