/*
 * Supplies the sign-up ViewPager2 pages from a list of string resource ids. The page count is the
 * list size. An id equal to R.string.verification yields a SignInVerifyCodeFragment, and any other
 * id yields a SignUpFragment.
 */
package app.user.callbacks;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.garlavio.control.R;
import com.garlavio.user.pages.SignUpActivity;

import java.util.List;

public final class SignUpPagerAdapter extends FragmentStateAdapter {
    private final List<Integer> items;

    @Override public final int getItemCount() {
        return this.items.size();
    }

    @Override public final Fragment createFragment(int position) {
        // Each call builds a new fragment, so the same id at two positions gives two separate
        // instances.
        if (this.items.get(position).intValue() == R.string.verification) {
            return new SignInVerifyCodeFragment();
        }
        return new SignUpFragment();
    }

    public SignUpPagerAdapter(SignUpActivity signUpActivity, List<Integer> list) {
        // The activity is passed to FragmentStateAdapter, which hosts the pages with its fragment
        // manager and lifecycle.
        super(signUpActivity);
        this.items = list;
    }
}
