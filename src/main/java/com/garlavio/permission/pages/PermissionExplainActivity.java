package com.garlavio.permission.pages;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.garlavio.control.R;

import app.clicks.ViewClickRouter;
import app.jaltavik.ui.ViewClickListener2;
import app.webview.TaskCallbackAdapter;

/**
 * Explains a permission (the "permission" extra, e.g. fine location for the Bluetooth scan) before
 * asking for it. Allow opens the location settings while location is off, else the system prompt;
 * the prompt's answer goes back as the extras "result" and "never_granted". Close finishes.
 */
public final class PermissionExplainActivity extends AppCompatActivity {
    /**
     * Null when the starting intent has no "permission" extra.
     */
    public String permission;
    public boolean permissionRequested;
    /**
     * Launchers are created as field initializers because AndroidX requires registration before
     * the activity reaches STARTED.
     */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new TaskCallbackAdapter(this, 1));
    // Back from the location settings: with location now on, the permission is asked for.
    public final ActivityResultLauncher<android.content.Intent> settingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                permissionRequested = false;
                // While location is still off, no prompt is shown and the page stays open, so
                // Allow can be pressed again.
                if (isLocationEnabled()) {
                    permissionLauncher.launch(permission);
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_explain);
        permission = getIntent().getStringExtra("permission");
        findViewById(R.id.close).setOnClickListener(new ViewClickListener2(this, 7));
        findViewById(R.id.allow).setOnClickListener(new ViewClickRouter(this, 7));
    }

    public final boolean isLocationEnabled() {
        Object service = getSystemService(Context.LOCATION_SERVICE);
        // getSystemService may return null. A missing or unexpected service counts as location
        // off.
        if (!(service instanceof LocationManager)) {
            return false;
        }
        LocationManager locationManager = (LocationManager) service;
        // Either GPS or network location being on is enough.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
