/*
 * Creates the sign-in pager's pages from a list of string resource ids. An entry equal to
 * R.string.verification becomes a SignInVerifyCodeFragment, and any other entry becomes a
 * SignInFragment. The page count is the list size.
 */
package app.user.callbacks;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.garlavio.control.R;
import com.garlavio.user.pages.SignInActivity;

import java.util.List;

public final class SignInPagerAdapter extends FragmentStateAdapter {
   public final List<Integer> pageTypes;

   public SignInPagerAdapter(SignInActivity activity, List<Integer> pageTypes) {
      super(activity);
      this.pageTypes = pageTypes;
   }

   @Override
   public final Fragment createFragment(int position) {
      return ((Number)this.pageTypes.get(position)).intValue() == R.string.verification ? new SignInVerifyCodeFragment() : new SignInFragment();
   }

   @Override
   public final int getItemCount() {
      return this.pageTypes.size();
   }
}
