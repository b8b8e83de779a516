/*
 * Opens the dialer with no number filled in when a view is clicked, then reports the click to the
 * analytics tracker. One shared instance serves every view.
 */
package app.user.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Help centre's "Phone" entry: opens the phone's dialer.
 */
public final class StaticClickListener implements View.OnClickListener {
   public static final StaticClickListener INSTANCE = new StaticClickListener();

   private StaticClickListener() {
   }

   @Override
   public final void onClick(View view) {
      Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"));
      // NEW_TASK lets startActivity work when the view's context is not an activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      view.getContext().startActivity(intent);
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }
}
