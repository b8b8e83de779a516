/*
 * Opens a page that reconnects to a known device. The page reads an address string and a
 * parcelable QuarolioDeviceInfo from the launching Intent and passes both to a
 * ConnectDeviceFragment. It closes at once if either one is missing.
 */
package com.garlavio.main.pages;

import android.os.Bundle;
import android.text.TextUtils;

import app.donner.viewbinding.FrameBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garlavio.data.QuarolioDeviceInfo;

import app.jaltavik.ui.ConnectDeviceFragment;

public final class ConnectLastDeviceActivity extends Hilt_ConnectLastDeviceActivity {

    /**
     * Comes from the "address" Intent extra; it is null or empty when the caller left it out.
     */
    public String address;

    public QuarolioDeviceInfo connectedDeviceInfo;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        boolean hasDevice = false;
        this.address = getIntent().getStringExtra("address");
        this.connectedDeviceInfo = (QuarolioDeviceInfo) getIntent().getParcelableExtra("connected_device_info");
        // Both values must be present. An empty "" address counts as missing, the same as null.
        if (!TextUtils.isEmpty(this.address) && this.connectedDeviceInfo != null) {
            hasDevice = true;
        }
        if (!hasDevice) {
            // The return is needed so that no layout or fragment is set up for a page that is
            // already finishing.
            finish();
            return;
        }
        applyPageColor(com.garlavio.control.R.color.white);
        FrameBinding.inflate(getLayoutInflater());
        Bundle arguments = new Bundle();
        // These keys match the Intent extras read above, so the fragment gets the same two values.
        arguments.putParcelable("connected_device_info", this.connectedDeviceInfo);
        arguments.putString("address", this.address);
        Fragment fragment = new ConnectDeviceFragment();
        fragment.setArguments(arguments);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Adds the fragment into the activity's root content view with no tag, so it fills the
        // page.
        transaction.add(android.R.id.content, fragment, null);
        transaction.commit();
    }
}
