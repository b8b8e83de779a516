/*
 * Shows a screen for when no device was found, with a list of sold devices. Tapping a device opens
 * the connect guide chosen by its name. onCreateView binds four child views by ID and keeps the
 * binding. onViewCreated then wires the title, a click listener, the list adapter and an observer
 * on the view model's sold-device data. If the data already holds a non-empty list, it is shown at
 * once; otherwise a load is started in the view model's scope.
 */
package app.jaltavik.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.viewbinding.ViewBindings;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.donner.viewbinding.DeviceNotFoundBinding;
import app.bluetooth.LoadSoldDevicesBlock;
import app.clicks.ViewClickListener;
import app.decoration.BottomPaddingDecoration;
import androidx.lifecycle.Observer;
import app.ui.list.SoldDeviceAdapter;
import toast.ToastUtils;
import com.garlavio.jaltavik.pages.JaltavikConnectGuideActivity;
import com.garlavio.bluetooth.viewmodels.DeviceViewModel;
import com.garlavio.control.R;
import com.garlavio.data.SoldDevice;
import com.garlavio.data.SoldDeviceListResult;
import com.garlavio.dhts300.pages.DhtS300ConnectGuideActivity;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import jaltavik.fragment.ActivityCreationExtrasLambda;
import jaltavik.fragment.ActivityViewModelFactoryLambda;
import jaltavik.fragment.ActivityViewModelStoreLambda;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class DeviceNotFoundFragment extends BaseFragment {
    public static final int ZERO = 0;
    /**
     * Set in onCreateView. Every use in onViewCreated first checks it and throws an
     * uninitialized-property error if it is still null.
     */
    public DeviceNotFoundBinding binding;
    public OnActionListener callback;
    /**
     * createViewModelLazy takes three producers in a fixed order: the view-model store, then the
     * creation extras, then the factory. The DeviceViewModel is not built until getViewModel first
     * reads it.
     */
    public final ViewModelLazy viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DeviceViewModel.class),
            new ActivityViewModelStoreLambda(this),
            new ActivityCreationExtrasLambda(this),
            new ActivityViewModelFactoryLambda(this));

    public interface OnActionListener {
        void onAction();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Each required view is looked up in turn, and i always holds the ID of the lookup in
        // progress. If, for example, device_list returns null, control falls out of the nested ifs
        // with i == R.id.device_list, and the exception names that resource.
        View inflate = layoutInflater.inflate(R.layout.fragment_device_not_found, viewGroup, false);
        int i = R.id.add_device;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.add_device);
        if (textView != null) {
            i = R.id.device_list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.device_list);
            if (recyclerView != null) {
                i = R.id.scan_again;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.scan_again);
                if (textView2 != null) {
                    i = R.id.scanning_text;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.scanning_text);
                    if (textView3 != null) {
                        // The binding is built only when all four views are found. The root is
                        // cast to LinearLayout, so the layout's root must be one.
                        DeviceNotFoundBinding deviceNotFoundBinding = new DeviceNotFoundBinding((LinearLayout) inflate, textView, recyclerView, textView2, textView3);
                        this.binding = deviceNotFoundBinding;
                        return deviceNotFoundBinding.getRoot();
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        DeviceNotFoundBinding deviceNotFoundBinding = this.binding;
        if (deviceNotFoundBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The title is the no-device string followed by a full-width question mark.
        deviceNotFoundBinding.titleText.setText(kotlin.jvm.internal.Intrinsics.stringPlus(getString(R.string.no_device_found), "？"));

        DeviceNotFoundBinding deviceNotFoundBinding2 = this.binding;
        if (deviceNotFoundBinding2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) deviceNotFoundBinding2.actionText).setOnClickListener(new ViewClickListener(this, 2));

        // Opens the connect guide that matches the tapped device's name.
        final class DeviceNameRouter extends Lambda implements Function1 {
            public DeviceNameRouter() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                // Names are compared in lower case with Locale.ROOT, so a match ignores case and
                // does not depend on the device's locale. A null name becomes null, matches
                // neither constant, and falls through to the toast.
                SoldDevice soldDevice2 = (SoldDevice) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(soldDevice2, "it");
                String deviceName = soldDevice2.getDeviceName();
                String lowerCase = deviceName != null ? deviceName.toLowerCase(Locale.ROOT) : null;
                String lowerCase2 = "Donner Dobuds ONE".toLowerCase(Locale.ROOT);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                if (kotlin.jvm.internal.Intrinsics.areEqual(lowerCase, lowerCase2)) {
                    JaltavikConnectGuideActivity.Launcher launcher = JaltavikConnectGuideActivity.launcher;
                    Context context = DeviceNotFoundFragment.this.getContext();
                    // getContext returns null once the fragment is detached. In that case the tap
                    // is ignored instead of starting the activity.
                    if (context != null) {
                        // Both guides are started with an empty string as their second argument.
                        JaltavikConnectGuideActivity.Launcher.start(context, "");
                    }
                } else {
                    String lowerCase3 = "Donner TV Soundbar 3.0".toLowerCase(Locale.ROOT);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase3, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    if (kotlin.jvm.internal.Intrinsics.areEqual(lowerCase, lowerCase3)) {
                        DhtS300ConnectGuideActivity.Launcher companion = DhtS300ConnectGuideActivity.launcher;
                        Context context2 = DeviceNotFoundFragment.this.getContext();
                        if (context2 != null) {
                            companion.start(context2, "");
                        }
                    } else {
                        // Any name that matches neither hard-coded device only shows a toast; no
                        // guide is opened.
                        ToastUtils.show(DeviceNotFoundFragment.this, "非耳机引导，未做");
                    }
                }
                return Unit.INSTANCE;
            }
        }
        // The router is handed to the adapter, which calls it with the tapped SoldDevice, so its
        // invoke always receives that type.
        DeviceNameRouter deviceNameRouter = new DeviceNameRouter();
        SoldDeviceAdapter soldDeviceAdapter = new SoldDeviceAdapter(deviceNameRouter);
        DeviceNotFoundBinding deviceNotFoundBinding3 = this.binding;
        if (deviceNotFoundBinding3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = (RecyclerView) deviceNotFoundBinding3.deviceList;
        requireContext();
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        DeviceNotFoundBinding deviceNotFoundBinding4 = this.binding;
        if (deviceNotFoundBinding4 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) deviceNotFoundBinding4.deviceList).addItemDecoration(new BottomPaddingDecoration());
        DeviceNotFoundBinding deviceNotFoundBinding5 = this.binding;
        if (deviceNotFoundBinding5 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) deviceNotFoundBinding5.deviceList).setAdapter(soldDeviceAdapter);
        // The observer is tied to the view lifecycle owner, so it stops when the view is destroyed
        // and does not outlive it across recreation.
        getViewModel().soldDevices.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object obj) {
                SoldDeviceListResult.Data data;
                List list = null;
                SoldDeviceListResult soldDeviceListResult = (SoldDeviceListResult) obj;
                Objects.requireNonNull(DeviceNotFoundFragment.this);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(soldDeviceAdapter, "adapter");
                // A null result, null data or null list leaves the adapter unchanged. Only a
                // non-null list replaces its contents.
                if (soldDeviceListResult != null && (data = soldDeviceListResult.getData()) != null) {
                    list = data.getList();
                }
                List list2 = list;
                if (list2 != null) {
                    soldDeviceAdapter.setDevices(list2);
                }
            }
        });
        // i is the size of the currently held list and stays 0 when any link in result, data or
        // list is null. For example, value == null gives i = 0, which triggers a fresh load below.
        int i = 0;
        SoldDeviceListResult value = getViewModel().soldDevices.getValue();
        SoldDeviceListResult.Data data = value != null ? value.getData() : null;
        List list = data != null ? data.getList() : null;
        if (list != null) {
            i = list.size();
        }
        if (i > 0) {
            SoldDeviceListResult value2 = getViewModel().soldDevices.getValue();
            List list2 = null;
            SoldDeviceListResult.Data data2 = value2 != null ? value2.getData() : null;
            if (data2 != null) {
                list2 = data2.getList();
            }
            if (list2 != null) {
                // When data is already cached, it is pushed to the adapter directly instead of
                // waiting for a load.
                soldDeviceAdapter.setDevices(list2);
            }
        } else {
            DeviceViewModel viewModel = getViewModel();
            Objects.requireNonNull(viewModel);
            // The load runs in the view model's scope, so it is cancelled when the view model is
            // cleared, not when this fragment's view goes away. Its result reaches the list
            // through the observer above.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadSoldDevicesBlock(viewModel, null));
        }
    }

    public final DeviceViewModel getViewModel() {
        // Reading the lazy the first time obtains the view model from its store; later calls
        // return that same cached instance.
        return (DeviceViewModel) this.viewModel.getValue();
    }
}
