/*
 * One-shot layout listener that places the sign-in tab indicator at a stored page position and
 * offset once the view tree has been laid out.
 */
package app.user.callbacks;

import android.view.ViewTreeObserver;

import app.donner.viewbinding.ActivitySignInBinding;
import com.garlavio.user.pages.SignInActivity;

public final class ScrollOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final SignInActivity activity;
   public final float offset;
   public final int position;

   public ScrollOnLayoutListener(SignInActivity activity, int position, float offset) {
      this.activity = activity;
      this.position = position;
      this.offset = offset;
   }

   @Override
   public void onGlobalLayout() {
      ActivitySignInBinding binding = this.activity.binding;
      if (binding != null) {
         // The listener is removed first so it runs only once. Otherwise every later layout pass
         // would reset the indicator to this stored position.
         binding.tabIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
         SignInActivity.setTabIndicator(this.activity, this.position, this.offset);
      } else {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }
}
