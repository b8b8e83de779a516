/*
 * Shared click listener that dispatches on kind: 0 passes the tapped equalizer preset to
 * EqualizerAdapter.onItemClick, 1 passes the tapped device to SoldDeviceAdapter.onDeviceClick, and
 * any other kind opens a password-reset screen from ChangePasswordActivity. owner and target hold
 * the captured objects, and their roles differ by branch: for kind 1 the adapter is the owner and
 * the holder the target. After the branch runs, the click is reported to
 * SensorsDataAutoTrackHelper.
 */
package ui.clicks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.analytics.AnalyticsTracker;

import app.ui.list.SoldDeviceAdapter;

import com.garlavio.user.pages.ChangePasswordActivity;
import com.garlavio.user.pages.ResetPasswordInputEmailActivity;
import com.garlavio.user.pages.ResetPasswordInputPhoneActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

public final class OptionClickListener implements View.OnClickListener {
   public final int kind;
   public final Object owner;
   public final Object target;

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
      case 0:
         EqualizerAdapter.EqualizerViewHolder holder = (EqualizerAdapter.EqualizerViewHolder) this.owner;
         EqualizerAdapter adapter = (EqualizerAdapter) this.target;
         Intrinsics.checkNotNullParameter(holder, "this$0");
         Intrinsics.checkNotNullParameter(adapter, "this$1");
         // The position is read at click time, and a holder no longer bound (position -1) or past
         // the end of balancers is ignored.
         int position = holder.getBindingAdapterPosition();
         if (position >= 0 && position < adapter.balancers.size()) {
            adapter.onItemClick.invoke(adapter.balancers.get(position));
         }
         break;
      case 1:
         SoldDeviceAdapter deviceAdapter = (SoldDeviceAdapter) this.owner;
         SoldDeviceAdapter.SoldDeviceViewHolder deviceHolder = (SoldDeviceAdapter.SoldDeviceViewHolder) this.target;
         Intrinsics.checkNotNullParameter(deviceAdapter, "this$0");
         Intrinsics.checkNotNullParameter(deviceHolder, "$holder");
         // Same range check against the devices list before invoking onDeviceClick.
         int devicePosition = deviceHolder.getBindingAdapterPosition();
         if (devicePosition >= 0 && devicePosition < deviceAdapter.devices.size()) {
            deviceAdapter.onDeviceClick.invoke(deviceAdapter.devices.get(devicePosition));
         }
         break;
      default:
         ActivityResultLauncher launcher = (ActivityResultLauncher) this.owner;
         ChangePasswordActivity activity = (ChangePasswordActivity) this.target;
         Intrinsics.checkNotNullParameter(launcher, "$resetActivityResultLauncher");
         Intrinsics.checkNotNullParameter(activity, "this$0");
         Intent intent;
         // Chooses the email or phone reset screen from activity.isEmailBind and starts it through
         // the launcher, so its result comes back to the activity's registered callback; then it
         // logs Forgotpassword_click with entrance_name passwordchangepage.
         if (activity.isEmailBind) {
            intent = new Intent(activity, ResetPasswordInputEmailActivity.class);
         } else {
            intent = new Intent(activity, ResetPasswordInputPhoneActivity.class);
         }

         launcher.launch(intent);
         AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
         Bundle bundle = new Bundle();
         bundle.putString("entrance_name", "passwordchangepage");
         tracker.track("Forgotpassword_click", bundle);
      }

      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }

   /**
    * EqualizerViewHolder uses kind 0, passing itself as owner and its adapter as target.
    */
   public OptionClickListener(Object owner, Object target, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.target = target;
   }
}
