/*
 * Confirm handler for a common dialog. It closes the dialog, then launches a SignoutTask for the
 * account page's profile view model in that view model's coroutine scope.
 */
package app.user.callbacks;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

import com.garlavio.user.pages.AccountActivity;
import com.garlavio.user.viewmodels.ProfileViewModel;

import app.user.coroutines.SignoutTask;
import dialogs.CommonDialog;

public final class RefreshProfileListener implements CommonDialog.ConfirmListener {
   public final AccountActivity activity;

   public RefreshProfileListener(AccountActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onConfirm(CommonDialog dialog) {
      // The dialog is closed before the launch, so it is gone whether or not the sign-out later
      // succeeds.
      dialog.cancel();
      AccountActivity account = this.activity;
      ProfileViewModel model = account.getViewModel();
      BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new SignoutTask(model).execute(continuation));
   }
}
