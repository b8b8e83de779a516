package app.user.callbacks;

import adapters.MediaAdapter;
import com.garlavio.user.pages.FeedbackActivity;
import media.MediaItem;

/**
 * Removes a media item from the feedback page's image list when the user deletes it.
 */
public final class FeedbackImageRemover extends cf.k_2 implements bf.l_2 {
   public final FeedbackActivity activity;

   public FeedbackImageRemover(FeedbackActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      MediaItem item = (MediaItem)value;
      vb.e_2.m(item, "it");
      MediaAdapter adapter = this.activity.adapter;
      if (adapter != null) {
         int index = adapter.items.indexOf(item);
         // An item that is not in the list sends no removal notification, but the list refresh and
         // submit-state update below still run.
         if (index >= 0) {
            adapter.items.remove(item);
            adapter.delegate.notifyItemRemoved(index);
         }

         this.activity.refreshImageList();
         this.activity.updateSubmitState();
         return qe.m_2.a;
      } else {
         vb.e_2.z("adapter");
         throw null;
      }
   }
}
