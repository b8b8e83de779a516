package com.garlavio.splash.pages;

import android.content.Intent;
import android.os.Bundle;

import com.garlavio.main.pages.MainActivity;

/**
 * The launcher. It opens the main screen, handing on the link it was started with (MainActivity
 * reads it in handleIntent), and finishes.
 */
public final class SplashActivity extends Hilt_SplashActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = new Intent(this, MainActivity.class);
        // getData is null for a plain launcher start. The main screen then gets no link.
        intent.setData(getIntent().getData());
        startActivity(intent);
        // Finishing keeps the splash off the back stack.
        finish();
    }
}
