package contracts;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Starts the given intent for a result and hands back the whole {@link ActivityResult} (code and
 * data), as AndroidX's StartActivityForResult does.
 */
public final class ResultContract extends ActivityResultContract<Intent, ActivityResult> {
    private final ActivityResultContracts.StartActivityForResult delegate =
            new ActivityResultContracts.StartActivityForResult();

    @Override
    public Intent createIntent(Context context, Intent input) {
        return delegate.createIntent(context, input);
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        // A cancelled page arrives as RESULT_CANCELED, possibly with null data, and is passed on
        // unchanged.
        return delegate.parseResult(resultCode, intent);
    }
}
