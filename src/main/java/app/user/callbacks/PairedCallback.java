package app.user.callbacks;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

/**
 * The sign-in page's tab titles: first is the page, second the list of title string ids, one per
 * tab. (The library cases R8 merged into this class stand in PairedCallbackLibraryCases.)
 */
public final class PairedCallback implements TabLayoutMediator.TabConfigurationStrategy {
   public final Object first;
   public final Object second;

   public PairedCallback(Object first, Object second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final void onConfigureTab(TabLayout.Tab tab, int position) {
      List<?> titles = (List<?>)this.second;
      tab.setText((Integer)titles.get(position));
   }
}
