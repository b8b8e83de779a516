/*
 * Shows an empty view that drives a device scan. Once its view exists, it observes
 * DeviceScanViewModel's state, hands each state to the optional listener, and launches a scan job.
 * The view model comes from a lazy chain built in the constructor, where one owner lazy, resolving
 * to this fragment, feeds the store, creation extras and factory suppliers.
 */
package jaltavik.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import device.scan.DeviceScanState;
import device.scan.DeviceScanViewModel;
import device.scan.StartScanLeAction;

public final class StatusFragment extends InjectableFragmentBase {

    public static final int INITIAL_STATE = 0;

    public final ViewModelLazy viewModel;

    public Observer<Object> observer;

    public StatusListener listener;

    public StatusFragment() {
        FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
        // NONE makes the lazy unsynchronized, so the owner must be resolved on one thread. It
        // resolves once and all three suppliers reuse it.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerSupplier(fragmentSupplier));
        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DeviceScanViewModel.class), new ViewModelStoreSupplier(owner), new CreationExtrasSupplier(owner), new ViewModelFactorySupplier(this, owner));
    }

    public final DeviceScanViewModel getViewModel() {
        // The first call fetches or creates the view model through this fragment's store, so the
        // fragment must be attached by then. ViewModelLazy caches the instance for later calls.
        return (DeviceScanViewModel) this.viewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // A bare View on the wrapped context. requireContext throws if getContext returns null.
        return new View(requireContext());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        this.observer = new Observer<Object>() {
            @Override
            public final void onChanged(Object o) {
                // The cast assumes stateData only ever holds DeviceScanState values.
                DeviceScanState it = (DeviceScanState) o;
                // The listener is read on every change, so it can be set or cleared at any time. A
                // null listener drops the state.
                StatusListener listener = StatusFragment.this.listener;
                if (listener != null) {
                    listener.onStatusChanged(it);
                }
            }
        };
        // Bound to the view lifecycle, so delivery stops when the view is destroyed and resumes
        // with the next view's registration.
        getViewModel().stateData.observe(getViewLifecycleOwner(), this.observer);
        // Each new view launches another job. The job is cancelled with the view model's scope,
        // not with the view.
        DeviceScanViewModel scanViewModel = getViewModel();
        // Starts the scan job in the view model's coroutine scope
        BuildersKt.launch(ViewModelKt.getViewModelScope(scanViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartScanLeAction(scanViewModel, null));
    }

    @Override
    public final void onDestroy() {
        // Only drops the stored reference. The LiveData registration already ends with the view
        // lifecycle.
        this.observer = null;
        super.onDestroy();
    }

    public interface StatusListener {
        void onStatusChanged(DeviceScanState deviceScanState);
    }
}
