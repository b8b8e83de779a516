/*
 * Stand-in for the Facebook SDK's CallbackManager: a page hands it its activity results, and it passes the
 * login's result to the callback registered for it (see internal.CallbackManagerImpl).
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
