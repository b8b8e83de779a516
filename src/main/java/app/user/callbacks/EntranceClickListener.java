/*
 * Click handler shared by two controls of the sign-in fragment, chosen by kind. Kind 0 opens the
 * reset-password input page and logs a forgot-password analytics event with the email sign-in
 * entrance. Every other kind checks the fragment's privacy consent state. Each branch also reports
 * the click to the auto-track helper.
 */
package app.user.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsTracker;
import com.garlavio.base.page.DonnerActivity;
import com.garlavio.user.pages.ResetPasswordInputActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import toast.ToastUtils;

public final class EntranceClickListener implements View.OnClickListener {
   /**
    * 0 picks the forgot-password action; any other value, negatives included, takes the
    * consent-check branch.
    */
   public final int kind;
   public final SignInFragment owner;

   public EntranceClickListener(SignInFragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      switch(this.kind) {
      case 0:
         SignInFragment fragment = this.owner;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
         fragment.startActivity(new Intent(fragment.requireActivity(), ResetPasswordInputActivity.class));
         AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
         Bundle params = new Bundle();
         params.putString("entrance_name", "registersignin_email");
         tracker.logEvent("Forgotpassword_click", params);
         SensorsDataAutoTrackHelper.trackViewOnClick(view);
         break;
      default:
         SignInFragment page = this.owner;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(page, "this$0");
         // While the privacy consent is given, the click does nothing except the analytics tracking.
         if (!kotlin.jvm.internal.Intrinsics.areEqual(page.getViewModel().isVerified.getValue(), Boolean.TRUE)) {
            ToastUtils.showPrivacyTip(page);
            FragmentActivity hostActivity = page.getActivity();
            DonnerActivity donnerActivity;
            if (hostActivity instanceof DonnerActivity) {
               donnerActivity = (DonnerActivity)hostActivity;
            } else {
               donnerActivity = null;
            }

            // getActivity returns null when the fragment is detached, and the host may not be a
            // DonnerActivity. In both cases no progress dialog is dismissed.
            if (donnerActivity != null) {
               donnerActivity.dismissProgress();
            }
         }

         SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }

   }
}
