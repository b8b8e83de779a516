package contracts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Starts the Google sign-in intent as it is and hands back the result's data intent, which
 * carries the signed-in account or the failure status (null when the page returned no data).
 */
public final class SignInResultContract extends ActivityResultContract<Intent, Intent> {

    @Override
    public Intent createIntent(Context context, Intent input) {
        // Launched unchanged, so the caller must build the complete sign-in intent.
        return input;
    }

    @Override
    public Intent parseResult(int resultCode, Intent intent) {
        // The result code is dropped. Success or failure can only be read from the data, and a
        // null result gives nothing to read.
        return intent;
    }
}
