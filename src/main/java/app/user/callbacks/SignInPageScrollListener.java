/*
 * Keeps the sign-in tab indicator following the pager while it scrolls. On each scroll event it
 * passes the page position and the fractional offset; the pixel offset is ignored.
 */
package app.user.callbacks;

import androidx.viewpager2.widget.ViewPager2;

import com.garlavio.user.pages.SignInActivity;

public final class SignInPageScrollListener extends ViewPager2.OnPageChangeCallback {
   public final SignInActivity activity;

   public SignInPageScrollListener(SignInActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      SignInActivity.setTabIndicator(this.activity, position, positionOffset);
   }
}
