package app.user.callbacks;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import app.donner.viewbinding.AccountBinding;
import app.logging.AppLog;
import app.webview.PhotoPicker;
import com.garlavio.user.pages.AccountActivity;

/**
 * Callback for the account page's photo picker: shows the picked image in the avatar view and
 * submits the account changes.
 */
public final class AccountAvatarPickListener implements PhotoPicker.PickCallback {
   public final AccountActivity activity;

   public AccountAvatarPickListener(AccountActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPicked(Uri uri) {
      // A null uri means nothing was picked, so nothing is loaded or submitted.
      if (uri != null) {
         AccountActivity activity = this.activity;
         String path = AccountActivity.access$getFilePathFromUri(activity, uri);
         com.bumptech.glide.i_2 requestManager = com.bumptech.glide.b_2.d(activity).g(activity);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requestManager, "with(activity)");
         com.bumptech.glide.h_2<Drawable> request = requestManager.l(path);
         AccountBinding binding = activity.binding;
         // The binding is set once the page has its views; reaching here without it is treated as
         // a fatal state and throws.
         if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         } else {
            request.A(binding.avatar);
            AppLog.facade.verbose("mmmmmm path is " + AccountActivity.access$getFilePathFromUri(activity, uri));
            // The picked file path is stored in the view model's pendingPhone field, and the
            // submit on the next line reads from the view model.
            activity.getViewModel().pendingPhone = path;
            AccountActivity.submitAccountChanges(activity);
         }
      }
   }
}
