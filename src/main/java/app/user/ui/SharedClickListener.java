/*
 * Opens a mail app on a blank new message when a view is clicked, then reports the click to the
 * analytics tracker. One shared instance serves every view it is set on.
 */
package app.user.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Help centre's "Email" entry: opens the phone's mail app on a new message.
 */
public final class SharedClickListener implements View.OnClickListener {
   public static final SharedClickListener INSTANCE = new SharedClickListener();

   private SharedClickListener() {
   }

   @Override
   public final void onClick(View view) {
      Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
      // NEW_TASK lets startActivity work from a view whose context is not an activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      view.getContext().startActivity(intent);
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }
}
