package app.user.callbacks;

import app.viewbinding.SignInBinding;
import com.garlavio.user.pages.SignInActivity;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Tab listener for the sign-in screen that moves the indicator when a tab is selected.
 */
public final class SignInTabListener implements TabLayout.d_2 {
   public final SignInActivity activity;

   public SignInTabListener(SignInActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void b(TabLayout.Tab tab) {
   }

   @Override
   @SensorsDataInstrumented
   public final void c(TabLayout.Tab tab) {
      SignInActivity activity = this.activity;
      SignInBinding binding = activity.binding;
      if (binding != null) {
         // The indicator uses index 0 only for the first tab and 1 for every other tab, with zero
         // scroll offset. This assumes the screen has two tabs.
         SignInActivity.access$setTabIndicator(activity, !kotlin.jvm.internal.Intrinsics.areEqual(binding.tabLayout.i(0), tab) ? 1 : 0, 0.0F);
         // The analytics tracking runs only after the indicator has been updated.
         SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
      } else {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }

   @Override
   public final void a() {
   }
}
