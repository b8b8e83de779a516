/*
 * Click handler for the add-email step. It reads the trimmed email and the untrimmed password from
 * the binding's two input rows and builds a JSON body from them. It then shows a loading indicator
 * and passes the body to the view model's addEmailPrepare. The encoded password is added only when
 * the listener was built with withPassword set.
 */
package app.user.callbacks;

import android.view.View;
import kotlin.text.StringsKt;

import app.donner.viewbinding.ButtonBinding;
import app.donner.viewbinding.EditItemBinding;
import com.garlavio.user.pages.AddEmailPrepareActivity;
import com.garlavio.user.viewmodels.AddEmailViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import app.security.PasswordEncoder;
import app.util.BundleUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddEmailClickListener implements View.OnClickListener {
   public final AddEmailPrepareActivity activity;
   /**
    * When false, the password row is still read, but its value never reaches the body.
    */
   public final boolean withPassword;

   public AddEmailClickListener(AddEmailPrepareActivity activity, boolean withPassword) {
      this.activity = activity;
      this.withPassword = withPassword;
   }

   @Override
   public void onClick(View view) {
      try {
         AddEmailPrepareActivity activity = this.activity;
         boolean withPassword = this.withPassword;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
         ButtonBinding binding = activity.binding;
         if (binding != null) {
            // Only the email is trimmed; spaces around the password are kept as part of it.
            String email = StringsKt.trim((CharSequence) ((EditItemBinding)binding.first).editText.getEditableText().toString()).toString();
            ButtonBinding currentBinding = activity.binding;
            if (currentBinding != null) {
               String password = ((EditItemBinding)currentBinding.second).editText.getEditableText().toString();
               JSONObject body = new JSONObject();
               body.put("email", email);
               if (withPassword) {
                  body.put("userPassword", PasswordEncoder.encode(password));
               }

               // Loading is shown before the request starts, and nothing in this method hides it
               // again.
               BundleUtils.showLoading(activity);
               ((AddEmailViewModel)activity.viewModel.getValue()).addEmailPrepare(body);
               SensorsDataAutoTrackHelper.trackViewOnClick(view);
            } else {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
         } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
      } catch (JSONException error) {
         // A JSONException from building the body reaches the caller as itself, not wrapped, even
         // though onClick declares no checked exceptions.
         throw AddEmailClickListener.<RuntimeException>rethrowUnchecked(error);
      }
   }

   // Rethrows a checked exception unchanged, without wrapping it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable error) throws T {
      // After erasure the cast to T checks nothing, so the original throwable is thrown. The
      // RuntimeException return type only lets callers write throw in front of the call.
      throw (T) error;
   }
}
