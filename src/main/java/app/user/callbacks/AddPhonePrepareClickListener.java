/*
 * Handles the submit click for adding a phone number. It reads the phone and, when needed, the
 * password from the activity's binding and builds a JSON request body. It then hides the keyboard
 * and passes the body to the activity's AddPhoneViewModel. The withPassword flag, fixed at
 * construction, decides whether an encoded password goes into the body. Any exception leaves
 * onClick unchanged through a generic rethrow helper.
 */
package app.user.callbacks;

import android.view.View;

import com.garlavio.user.pages.AddPhonePrepareActivity;
import com.garlavio.user.viewmodels.AddPhoneViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONObject;

import app.security.PasswordEncoder;
import app.util.BundleUtils;
import app.donner.viewbinding.DialogBinding;
import app.donner.viewbinding.EditItemBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AddPhonePrepareClickListener implements View.OnClickListener {
    public final AddPhonePrepareActivity activity;
    public final boolean withPassword;

    public AddPhonePrepareClickListener(AddPhonePrepareActivity addPhonePrepareActivity, boolean withPassword) {
        this.activity = addPhonePrepareActivity;
        this.withPassword = withPassword;
    }

    @Override
    public final void onClick(View view) {
        try {
            AddPhonePrepareActivity addPhonePrepareActivity = this.activity;
            boolean withPassword = this.withPassword;
            Intrinsics.checkNotNullParameter(addPhonePrepareActivity, "this$0");
            DialogBinding dialogBinding = addPhonePrepareActivity.binding;
            if (dialogBinding != null) {
                // The phone is trimmed of surrounding whitespace; the password below is taken
                // exactly as typed.
                String phone = StringsKt.trim((CharSequence) ((EditItemBinding) dialogBinding.third).editText.getEditableText().toString()).toString();
                DialogBinding dialogBinding2 = addPhonePrepareActivity.binding;
                if (dialogBinding2 != null) {
                    String password = ((EditItemBinding) dialogBinding2.second).editText.getEditableText().toString();
                    JSONObject jSONObject = new JSONObject();
                    Intrinsics.checkNotNullParameter(phone, "phone");
                    // A number without the +86 prefix gets it added: " 12345 " trims to "12345"
                    // and is sent as "+8612345", while "+8612345" is sent as is.
                    jSONObject.put("phone", !StringsKt.startsWith(phone, "+86", false) ? Intrinsics.stringPlus("+86", phone) : phone);
                    if (withPassword) {
                        jSONObject.put("userPassword", PasswordEncoder.encode(password));
                    }
                    BundleUtils.hideKeyboard(addPhonePrepareActivity);
                    ((AddPhoneViewModel) addPhonePrepareActivity.viewModelLazy.getValue()).addPhonePrepare(jSONObject);
                    // Click tracking runs only after the request has been handed off; if any
                    // earlier step throws, the click is not tracked.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } catch (Throwable throwable) {
            // JSONObject.put declares a checked JSONException; pass it on unchanged
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows its argument as is. T is inferred as an unchecked type at the call site and the
     * erased cast never wraps the exception, so callers can throw checked exceptions without
     * declaring them. It never returns normally; the return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
