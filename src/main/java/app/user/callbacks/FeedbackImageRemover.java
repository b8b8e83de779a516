/*
 * Removes a given media item from the feedback page's adapter, then refreshes the page's add and
 * send buttons.
 */
package app.user.callbacks;

import app.ui.list.MediaAdapter;
import com.garlavio.user.pages.FeedbackActivity;
import media.MediaItem;

public final class FeedbackImageRemover extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public final FeedbackActivity activity;

   public FeedbackImageRemover(FeedbackActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      MediaItem item = (MediaItem)value;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "it");
      MediaAdapter adapter = this.activity.adapter;
      if (adapter != null) {
         // The index is read before removal because notifyItemRemoved needs the old position. An
         // item not in the list gives -1, and the list is left alone.
         int index = adapter.mediaItems.indexOf(item);
         if (index >= 0) {
            adapter.mediaItems.remove(item);
            adapter.notifyItemRemoved(index);
         }

         // Both buttons are refreshed even when the item was not found.
         this.activity.updateAddButton();
         this.activity.updateSendButton();
         return kotlin.Unit.INSTANCE;
      } else {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
         throw null;
      }
   }
}
