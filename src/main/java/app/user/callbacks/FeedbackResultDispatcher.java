/*
 * Forwards each upload result to the feedback page by posting it to the UI thread. The page's
 * handling therefore runs on the main thread, whatever thread reports the result.
 */
package app.user.callbacks;

import com.garlavio.user.pages.FeedbackActivity;

import cloud.melsatia.UploadListener;
import app.model.UploadItem;
import app.support.compat.DispatchRunnable;

public final class FeedbackResultDispatcher implements UploadListener {
   public final FeedbackActivity activity;

   public FeedbackResultDispatcher(FeedbackActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onResult(UploadItem item) {
      FeedbackActivity activity = this.activity;
      activity.runOnUiThread(new DispatchRunnable(item, activity, 5));
   }
}
