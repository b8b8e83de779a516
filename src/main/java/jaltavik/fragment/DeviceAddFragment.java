/*
 * Fragment for adding a device. It inflates the add-device layout, binds four required child views
 * into a TwoLineBinding, and attaches click listeners to two of them. Its MainViewModel is created
 * lazily through the three producer classes. Each producer reads from the host activity, so the
 * fragment uses the activity-scoped instance. The first access to viewModel must happen while the
 * fragment is attached, because every producer calls requireActivity.
 */
package jaltavik.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.jaltavik.ui.ViewClickListener2;
import app.clicks.ViewClickListener;
import app.donner.viewbinding.TwoLineBinding;

import com.garlavio.control.R;
import com.garlavio.main.viewmodels.MainViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.FragmentViewModelLazyKt;

public final class DeviceAddFragment extends InjectableActivity {

    /**
     * Set only when onCreateView finds every required view. onViewCreated dereferences it, so it
     * relies on that successful inflate.
     */
    public TwoLineBinding binding;

    // Shares the activity's MainViewModel
    public final ViewModelLazy viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(MainViewModel.class), new StoreProducer(this),
            new ExtrasProducer(this), new FactoryProducer(this));

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_devices, container, false);
        // Holds the id currently being looked up, and each successful find advances it to the next
        // id. On failure it names the first absent view. For example, if add_device_title is
        // missing, the exception names add_device_title.
        int missingId = R.id.add_device;
        AppCompatImageView addDevice = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.add_device);
        if (addDevice != null) {
            missingId = R.id.add_device_title;
            TextView addDeviceTitle = (TextView) ViewBindings.findChildViewById(view, R.id.add_device_title);
            if (addDeviceTitle != null) {
                missingId = R.id.drawer_start_view;
                AppCompatImageView drawerStartView = (AppCompatImageView) ViewBindings.findChildViewById(view,
                        R.id.drawer_start_view);
                if (drawerStartView != null) {
                    missingId = R.id.title;
                    RelativeLayout title = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.title);
                    if (title != null) {
                        binding = new TwoLineBinding((ConstraintLayout) view, addDevice, addDeviceTitle,
                                drawerStartView, title);
                        return binding.getRoot();
                    }
                }
            }
        }
        // Failure path: the missing view's resource name goes into a NullPointerException, so a
        // layout that lacks any of the four views fails right away.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Listeners are attached after the superclass call. binding is non-null here because
        // onCreateView throws rather than return without it.
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatImageView) binding.primaryView).setOnClickListener(new ViewClickListener(this, 11));
        ((AppCompatImageView) binding.icon_start).setOnClickListener(new ViewClickListener2(this, 6));
    }

    /**
     * Supplies the host activity's ViewModelStore, so the view model lives as long as the activity
     * and is shared with it. requireActivity throws if the fragment is detached.
     */
    public static final class StoreProducer extends Lambda implements Function0 {
        public final Fragment fragment;

        public StoreProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
            return viewModelStore;
        }
    }

    /**
     * Supplies the host activity's default creation extras, matching the activity-scoped store.
     */
    public static final class ExtrasProducer extends Lambda implements Function0 {
        public final Fragment fragment;

        public ExtrasProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            CreationExtras defaultViewModelCreationExtras = fragment.requireActivity()
                    .getDefaultViewModelCreationExtras();
            return defaultViewModelCreationExtras;
        }
    }

    /**
     * Supplies the host activity's default factory, which builds the MainViewModel on first
     * request.
     */
    public static final class FactoryProducer extends Lambda implements Function0 {
        public final Fragment fragment;

        public FactoryProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity()
                    .getDefaultViewModelProviderFactory();
            return defaultViewModelProviderFactory;
        }
    }

}
