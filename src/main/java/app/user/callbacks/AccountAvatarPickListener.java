/*
 * Handles the photo chosen for the account avatar. The picked Uri is turned into a file path, and
 * Glide loads that path into the avatar view. The path is then kept on the page's view model, and
 * the page's upload-or-save step is called. A null Uri changes nothing.
 */
package app.user.callbacks;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import app.donner.viewbinding.AccountBinding;
import app.logging.AppLog;
import app.webview.PhotoPicker;
import com.garlavio.user.pages.AccountActivity;

public final class AccountAvatarPickListener implements PhotoPicker.PickCallback {
   public final AccountActivity activity;

   public AccountAvatarPickListener(AccountActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPicked(Uri uri) {
      if (uri != null) {
         AccountActivity activity = this.activity;
         String path = AccountActivity.getRealPath(activity, uri);
         com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(activity);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requestManager, "with(activity)");
         com.bumptech.glide.RequestBuilder<Drawable> request = requestManager.load(path);
         AccountBinding binding = activity.binding;
         // binding is a late-initialised property, so a callback that arrives before it is set
         // throws the uninitialised-property exception. In that case the image is not loaded and
         // the path is not saved.
         if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         } else {
            request.into(binding.avatar);
            AppLog.facade.verbose("mmmmmm path is " + AccountActivity.getRealPath(activity, uri));
            // The picked file path is stored in the view model's avatarPath field, and the
            // submit on the next line reads from the view model.
            activity.getViewModel().avatarPath = path;
            AccountActivity.uploadAvatarOrSave(activity);
         }
      }
   }
}
