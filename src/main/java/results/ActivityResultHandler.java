package results;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.garlavio.user.pages.AccountDeleteActivity;

/**
 * Results of pages started for a result. Case 2: the delete-account confirmation, which reports
 * RESULT_OK once the account is deleted; the reason page then closes too.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final int type;
    public final Object owner;

    public ActivityResultHandler(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // Every type is handled here, so owner must be an AccountDeleteActivity or the cast throws
        // ClassCastException.
        switch (this.type) {
            default:
                AccountDeleteActivity activity = (AccountDeleteActivity) owner;
                // -1 is Activity.RESULT_OK; a cancelled confirmation leaves the page open.
                if (result.getResultCode() == -1) {
                    activity.finish();
                }
        }
    }
}
