/*
 * Handles the feedback submission result. Loading is dismissed first in every case. Success opens
 * the success page and finishes the feedback page; failure shows the server message as a toast
 * when there is one.
 */
package app.user.callbacks;

import android.content.Intent;
import android.text.TextUtils;

import com.garlavio.data.BaseResult;
import com.garlavio.user.pages.FeedbackActivity;
import com.garlavio.user.pages.FeedbackSuccessActivity;
import app.util.BundleUtils;
import toast.ToastUtils;

public final class FeedbackSubmitHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public final FeedbackActivity activity;

   public FeedbackSubmitHandler(FeedbackActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      BaseResult result = (BaseResult)value;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "it");
      BundleUtils.dismissLoading(this.activity);
      if (result.isSucceed()) {
         FeedbackActivity activity = this.activity;
         activity.startActivity(new Intent(activity, FeedbackSuccessActivity.class));
         this.activity.finish();
      } else if (!TextUtils.isEmpty(result.getMsg())) {
         FeedbackActivity activity = this.activity;
         String msg = result.getMsg();
         String text = msg;
         // The message is read again here, and the empty-string fallback keeps the value passed to
         // the toast non-null.
         if (msg == null) {
            text = "";
         }

         ToastUtils.show(activity, text);
      }

      return kotlin.Unit.INSTANCE;
   }
}
