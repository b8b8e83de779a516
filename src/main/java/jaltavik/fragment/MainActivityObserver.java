/*
 * Observes a value for MainActivity and acts according to the int given at construction, so one
 * class serves two observers. Type 0 passes the value to updateUser as a User. Any other type
 * ignores the value and toggles the start drawer.
 */
package jaltavik.fragment;

import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;

import app.donner.viewbinding.ContainerBinding;
import app.donner.viewbinding.DrawerStartBinding;
import com.garlavio.data.User;
import com.garlavio.main.pages.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityObserver implements Observer {
    /**
     * 0 selects the user update; every other value, e.g. 1 or -1, selects the drawer toggle.
     */
    public final int type;
    public final MainActivity activity;

    public MainActivityObserver(MainActivity mainActivity, int type) {
        this.type = type;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                MainActivity mainActivity = this.activity;
                // The cast throws ClassCastException if a type-0 observer receives anything but a
                // User; null passes the cast and reaches updateUser.
                User user = (User) obj;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.updateUser(user);
                return;
            }
            default: {
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // binding is read from the activity on each change, so it must be set before the
                // first value is delivered or this throws UninitializedPropertyAccessException.
                ContainerBinding binding = mainActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Toggle the drawer: close it when open, open it otherwise
                boolean drawerOpen = ((DrawerLayout) binding.second).isDrawerOpen(((DrawerStartBinding) binding.third).root);
                // Both branches act on the same drawer panel that was tested, so the open state
                // and the action always refer to one drawer.
                ContainerBinding currentBinding = mainActivity.binding;
                // The toggle depends on the state read just above; e.g. an open drawer is closed,
                // and a closed one is opened.
                if (drawerOpen) {
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((DrawerLayout) currentBinding.second).closeDrawer(((DrawerStartBinding) currentBinding.third).root);
                } else {
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((DrawerLayout) currentBinding.second).openDrawer(((DrawerStartBinding) currentBinding.third).root);
                }
                return;
            }
        }
    }
}
