/*
 * Handles the BaseResult returned for a verification code entered on the phone reset page. On
 * success it opens the final reset page, passing the page's phone number and the code as the
 * extras "phone" and "verify_code". On failure it shows the result's user-facing message as a
 * toast.
 */
package app.user.callbacks;

import android.content.Intent;

import com.garlavio.data.BaseResult;
import com.garlavio.user.pages.ResetPasswordFinalActivity;
import com.garlavio.user.pages.ResetPasswordVerifyCodePhoneActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import toast.ToastUtils;

public final class ResetVerifyCodeHandler extends Lambda<Unit> implements Function1<BaseResult, Unit> {
   public final ResetPasswordVerifyCodePhoneActivity activity;
   public final String verifyCode;

   public ResetVerifyCodeHandler(ResetPasswordVerifyCodePhoneActivity activity, String verifyCode) {
      super(1);
      this.activity = activity;
      this.verifyCode = verifyCode;
   }

   public final Unit invoke(BaseResult value) {
      BaseResult result = value;
      if (result.isSucceed()) {
         ResetPasswordVerifyCodePhoneActivity activity = this.activity;
         String verifyCode = this.verifyCode;
         // continue with the final reset step for this phone number
         activity.startActivity(new Intent(activity, ResetPasswordFinalActivity.class).putExtra("phone", activity.phone)
                 .putExtra("verify_code", verifyCode));
      } else {
         ToastUtils.show(this.activity, result.msgForUi());
      }

      return Unit.INSTANCE;
   }
}
