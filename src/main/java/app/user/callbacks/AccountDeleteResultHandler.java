/*
 * Receives the result of the account deletion request on the confirm page. On success it starts a
 * sign-out coroutine in the profile view model's scope and sets the activity result to OK. On
 * failure it shows the result's user-facing message as a toast and leaves the result untouched.
 */
package app.user.callbacks;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

import app.user.coroutines.SignoutTask;
import com.garlavio.data.BaseResult;
import com.garlavio.user.pages.AccountDeleteConfirmActivity;
import com.garlavio.user.viewmodels.ProfileViewModel;
import toast.ToastUtils;

import java.util.Objects;

public final class AccountDeleteResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public final AccountDeleteConfirmActivity activity;

   public AccountDeleteResultHandler(AccountDeleteConfirmActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      BaseResult result = (BaseResult)value;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "it");
      if (result.isSucceed()) {
         ProfileViewModel viewModel = (ProfileViewModel)this.activity.viewModel.getValue();
         Objects.requireNonNull(viewModel);
         // launch returns at once, so the result is set before sign-out completes. The coroutine
         // lives in viewModelScope and is cancelled if the view model is cleared.
         BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new SignoutTask(viewModel).execute(continuation));
         // -1 is Activity.RESULT_OK, which the caller receives when this page finishes.
         this.activity.setResult(-1);
      } else {
         ToastUtils.show(this.activity, result.msgForUi());
      }

      return kotlin.Unit.INSTANCE;
   }
}
