package toast;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.garlavio.control.R;

/**
 * Short messages for the user. The duration is given in milliseconds as the callers write it
 * (1000, 3000); 3000 and more show a long toast, less a short one.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, CharSequence text, int durationMs) {
        // A toast has only two lengths, so 2999 shows short and 3000 shows long.
        Toast.makeText(context, text, durationMs >= 3000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, CharSequence text) {
        // The default of 1000 ms gives a short toast.
        show(context, text, 1000);
    }

    public static void show(Context context, int resId, int durationMs) {
        show(context, context.getString(resId), durationMs);
    }

    public static void show(Context context, int resId) {
        show(context, resId, 1000);
    }

    public static void show(Fragment fragment, CharSequence text) {
        // requireContext throws IllegalStateException when the fragment isn't attached.
        show(fragment.requireContext(), text, 1000);
    }

    /** The sign-in and sign-up pages' "please agree to the privacy policy and terms" tip. */
    public static void showPrivacyTip(Fragment fragment) {
        show(fragment.requireContext(), R.string.please_agree_privacy_and_service_tips, 1000);
    }
}
