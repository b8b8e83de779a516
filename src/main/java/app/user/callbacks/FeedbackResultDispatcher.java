package app.user.callbacks;

import com.garlavio.user.pages.FeedbackActivity;

import listeners.UploadListener;
import upload.UploadItem;

/**
 * Upload listener for the feedback page that sends each finished upload result back to the
 * activity.
 */
public final class FeedbackResultDispatcher implements UploadListener {
   public final FeedbackActivity activity;

   public FeedbackResultDispatcher(FeedbackActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onResultReady(UploadItem item) {
      FeedbackActivity activity = this.activity;
      // Upload results can arrive off the main thread, so the handling is posted to the UI thread
      // before it touches any views.
      activity.runOnUiThread(new androidx.lifecycle.b_2(item, activity, 5));
   }
}
