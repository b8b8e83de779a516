/*
 * Starts the upload of one media item chosen on the feedback page by passing it to the page's view
 * model.
 */
package app.user.callbacks;

import com.garlavio.user.pages.FeedbackActivity;
import media.MediaItem;

import java.util.Arrays;
import java.util.Objects;

public final class ImageSelectHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public final FeedbackActivity activity;

   public ImageSelectHandler(FeedbackActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      MediaItem item = (MediaItem)value;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "it");
      FeedbackActivity activity = this.activity;
      // The field is final, so this fails with NullPointerException only when a null activity was
      // given to the constructor.
      Objects.requireNonNull(activity);
      MediaItem[] items = new MediaItem[]{item};
      // uploadItems takes variable arguments, so the single item is passed as a one-element array.
      activity.getViewModel().uploadItems(Arrays.copyOf(items, 1));
      return kotlin.Unit.INSTANCE;
   }
}
