/*
 * ViewPager2 page callback whose onPageScrolled override is empty, so scroll progress is received
 * and ignored.
 */
package app.user.callbacks;

import androidx.viewpager2.widget.ViewPager2;

public final class PageScrollListener extends ViewPager2.OnPageChangeCallback {
    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
