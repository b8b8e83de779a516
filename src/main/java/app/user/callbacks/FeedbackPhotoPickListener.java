/*
 * Turns a Uri picked in the photo picker into a media item through the feedback view model and
 * hands it to the page. When no item is produced, it shows an invalid-photo toast instead.
 */
package app.user.callbacks;

import android.net.Uri;

import app.webview.PhotoPicker;
import com.garlavio.control.R;
import com.garlavio.user.pages.FeedbackActivity;
import media.MediaItem;
import toast.ToastUtils;

public final class FeedbackPhotoPickListener implements PhotoPicker.PickCallback {
   public final FeedbackActivity activity;

   public FeedbackPhotoPickListener(FeedbackActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPicked(Uri uri) {
      MediaItem item = this.activity.getViewModel().mediaItemFrom(this.activity, uri, 0);
      FeedbackActivity activity = this.activity;
      // Any null item takes the toast branch, and onMediaPicked is not called.
      if (item == null) {
         ToastUtils.show(activity, R.string.photo_invalid);
      } else {
         FeedbackActivity.onMediaPicked(activity, item);
      }
   }
}
