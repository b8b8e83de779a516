package handlers;

import androidx.activity.result.ActivityResultCallback;

import app.util.Preconditions;

import com.garlavio.user.pages.AccountActivity;

import java.util.Map;

/**
 * Results of permission requests. Case 2: the account page's camera and storage request
 * (cameraLauncher); the avatar picker opens once every asked permission is granted.
 */
public final class ContractResultCallback implements ActivityResultCallback<Map<String, Boolean>> {
    public final int type;
    public final Object owner;

    public ContractResultCallback(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> grants) {
        switch (this.type) {
            // Every type lands here, so owner must be an AccountActivity or the cast throws
            // ClassCastException.
            default:
                AccountActivity activity = (AccountActivity) owner;
                // One denied permission in the map keeps the picker closed until the user asks
                // again.
                if (Preconditions.allPermissionsGranted(grants)) {
                    activity.pickAvatar();
                }
        }
    }
}
