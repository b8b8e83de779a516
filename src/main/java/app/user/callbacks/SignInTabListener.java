/*
 * Moves the sign-in tab indicator when a tab is selected and reports the selection to analytics.
 * Unselect and reselect do nothing.
 */
package app.user.callbacks;

import app.donner.viewbinding.ActivitySignInBinding;
import com.garlavio.user.pages.SignInActivity;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class SignInTabListener implements TabLayout.OnTabSelectedListener {
   public final SignInActivity activity;

   public SignInTabListener(SignInActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onTabUnselected(TabLayout.Tab tab) {
   }

   @Override
   @SensorsDataInstrumented
   public final void onTabSelected(TabLayout.Tab tab) {
      SignInActivity activity = this.activity;
      ActivitySignInBinding binding = activity.binding;
      if (binding != null) {
         // Only two positions come out of this: the first tab gives 0, and any other tab, even a
         // third, gives 1. Offset 0 places the indicator exactly on the tab rather than partway.
         SignInActivity.setTabIndicator(activity, !kotlin.jvm.internal.Intrinsics.areEqual(binding.tabs.getTabAt(0), tab) ? 1 : 0, 0.0F);
         SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
      } else {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }

   @Override
   public final void onTabReselected(TabLayout.Tab tab) {
   }
}
