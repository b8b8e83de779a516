/*
 * Packs a task id with up to two object references, so one Runnable class can carry several
 * unrelated UI callbacks. run switches on taskId, casts payload and extra to the types that branch
 * expects, and acts on them; an id with no case does nothing. Only the casts tie an id to its
 * objects, so a runnable built with objects of the wrong types fails with a ClassCastException
 * when it runs, not when it is built. All three fields are final, so each instance keeps the
 * references it was given.
 */
package app.support.compat;


import android.content.Intent;
import app.model.UploadItem;
import com.garlavio.user.pages.FeedbackActivity;
import java.util.ArrayList;
import media.MediaItem;
import webview.bridge.BridgeScriptKt;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import com.garlavio.jaltavik.pages.DeviceScanActivity;
import com.garlavio.control.R;
import com.garlavio.data.DeviceListResult;
import com.garlavio.data.QuarolioDeviceInfo;
import com.garlavio.main.pages.MainActivity;
import com.garlavio.ui.views.YYButton;
import com.garlavio.ui.views.YYEditLayout;
import keyboard.TextViewUtils;

import app.jaltavik.ui.DeviceNotFoundFragment;
import app.jaltavik.ui.DeviceScanCallback;


import device.scan.DeviceListAdapter;
import device.scan.DeviceScanState;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import app.donner.viewbinding.JaltavikFragmentBinding;
import app.donner.viewbinding.ActivityDeviceScanBinding;

import kotlin.jvm.internal.Intrinsics;

import app.logging.AppLog;
import app.ble.DeviceServer;
import app.ble.DeviceManager;
import app.ble.ServerListener;
import jaltavik.fragment.JaltavikFragment;
import model.AncItem;
import model.RantionDevice;
import app.donner.viewbinding.ActivityGestureSetBinding;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; no check is made on it when the runnable is built.
     */
    public final int taskId;
    /**
     * The object a branch mainly acts on: the scan state, server, fragment, main activity, upload
     * state, edit layout, or the object handed to injectBridgeScript, depending on taskId.
     */
    public final Object payload;
    /**
     * The second argument, or null from the two-argument constructor. Cases 1 and 5 read the
     * activity from it, cases 2 to 4 the value their callback works on, and cases 9 and 10 ignore
     * it.
     */
    public final Object extra;

    /**
     * Arguments come in payload, extra, id order, unlike the field order; swapping payload and
     * extra still compiles but breaks the casts in run.
     */
    public DispatchRunnable(Object payload, Object extra, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
        this.extra = extra;
    }

    /** The form for the runnables that carry one object (ids 6-9). */
    public DispatchRunnable(Object payload, int taskId) {
        this(payload, null, taskId);
    }

    /**
     * Every case ends in a return or a throw, so no id falls through into the next, and the order
     * of the cases does not matter.
     */
    @Override
    public final void run() {
        // Ids 1-5, 9 and 10 are the app's runnables; any other id does nothing here (the library ids
        // the first commit merged in are in DispatchRunnableLibraryParts).
        switch (this.taskId) {
            // Redraws the scan screen for a DeviceScanState, with the DeviceScanActivity as extra;
            // a state of none of the four checked kinds changes nothing.
            case 1:
                DeviceScanState deviceScanState = (DeviceScanState) this.payload;
                DeviceScanActivity activity = (DeviceScanActivity) this.extra;
                // checkNotNullParameter throws for a null activity before any view is touched.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Idle: the device layout goes GONE and the empty layout is shown with only its
                // title, which gets the not-supported tip; its content and action stay GONE.
                if (deviceScanState instanceof DeviceScanState.IdleState) {
                    ActivityDeviceScanBinding deviceScanBinding = activity.binding;
                    // A null binding throws here instead of being skipped, and the same check
                    // repeats before each later binding read.
                    Intrinsics.checkNotNull(deviceScanBinding);
                    ActivityDeviceScanBinding deviceScanBinding2 = deviceScanBinding;
                    View deviceLayout = deviceScanBinding2.deviceLayout;
                    Intrinsics.checkNotNullExpressionValue(deviceLayout, "binding.deviceLayout");
                    deviceLayout.setVisibility(8);
                    ActivityDeviceScanBinding deviceScanBinding3 = activity.binding;
                    Intrinsics.checkNotNull(deviceScanBinding3);
                    ActivityDeviceScanBinding deviceScanBinding4 = deviceScanBinding3;
                    ActivityGestureSetBinding activityGestureSetBinding = deviceScanBinding4.emptyLayout;
                    View root = activityGestureSetBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "root");
                    root.setVisibility(0);
                    View title = (TextView) activityGestureSetBinding.title;
                    Intrinsics.checkNotNullExpressionValue(title, "title");
                    title.setVisibility(0);
                    View content = (TextView) activityGestureSetBinding.content;
                    Intrinsics.checkNotNullExpressionValue(content, "content");
                    content.setVisibility(8);
                    View action = (YYButton) activityGestureSetBinding.action;
                    Intrinsics.checkNotNullExpressionValue(action, "action");
                    action.setVisibility(8);
                    ((TextView) activityGestureSetBinding.title).setText(activity.getString(R.string.not_support_ble_tips));
                } else if (deviceScanState instanceof DeviceScanState.ScanningState) {
                    activity.showLoading();
                } else if (deviceScanState instanceof DeviceScanState.ErrorState) {
                    String str = ((DeviceScanState.ErrorState) deviceScanState).message;
                    Log.d("QuarolioServer", "showError: ");
                    ActivityDeviceScanBinding deviceScanBinding5 = activity.binding;
                    Intrinsics.checkNotNull(deviceScanBinding5);
                    ActivityDeviceScanBinding deviceScanBinding6 = deviceScanBinding5;
                    View deviceLayout2 = deviceScanBinding6.deviceLayout;
                    Intrinsics.checkNotNullExpressionValue(deviceLayout2, "binding.deviceLayout");
                    deviceLayout2.setVisibility(8);
                    ActivityDeviceScanBinding deviceScanBinding7 = activity.binding;
                    Intrinsics.checkNotNull(deviceScanBinding7);
                    ActivityDeviceScanBinding deviceScanBinding8 = deviceScanBinding7;
                    ActivityGestureSetBinding activityGestureSetBinding2 = deviceScanBinding8.emptyLayout;
                    View root2 = activityGestureSetBinding2.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root2, "root");
                    root2.setVisibility(0);
                    View title2 = (TextView) activityGestureSetBinding2.title;
                    Intrinsics.checkNotNullExpressionValue(title2, "title");
                    title2.setVisibility(0);
                    View content2 = (TextView) activityGestureSetBinding2.content;
                    Intrinsics.checkNotNullExpressionValue(content2, "content");
                    content2.setVisibility(8);
                    View action2 = (YYButton) activityGestureSetBinding2.action;
                    Intrinsics.checkNotNullExpressionValue(action2, "action");
                    action2.setVisibility(8);
                    ((TextView) activityGestureSetBinding2.title).setText(str);
                } else if (deviceScanState instanceof DeviceScanState.ScanResultsState) {
                    DeviceScanState.ScanResultsState scanResultsState = (DeviceScanState.ScanResultsState) deviceScanState;
                    Map<String, RantionDevice> map = scanResultsState.scanResults;
                    AppLog.facade.verbose("xxxxxx--------showResults");
                    // On finish the animation is swapped for the finished one with repeat count 0,
                    // so it plays once, and the scan-again action becomes VISIBLE.
                    if (scanResultsState.finished) {
                        ActivityDeviceScanBinding deviceScanBinding9 = activity.binding;
                        Intrinsics.checkNotNull(deviceScanBinding9);
                        ActivityDeviceScanBinding deviceScanBinding10 = deviceScanBinding9;
                        View deviceLayout3 = deviceScanBinding10.deviceLayout;
                        Intrinsics.checkNotNullExpressionValue(deviceLayout3, "binding.deviceLayout");
                        deviceLayout3.setVisibility(0);
                        ActivityDeviceScanBinding deviceScanBinding11 = activity.binding;
                        Intrinsics.checkNotNull(deviceScanBinding11);
                        ActivityDeviceScanBinding deviceScanBinding12 = deviceScanBinding11;
                        View scanAgain = deviceScanBinding12.scanAgain;
                        Intrinsics.checkNotNullExpressionValue(scanAgain, "binding.scanAgain");
                        scanAgain.setVisibility(0);
                        ActivityDeviceScanBinding deviceScanBinding13 = activity.binding;
                        Intrinsics.checkNotNull(deviceScanBinding13);
                        ActivityDeviceScanBinding deviceScanBinding14 = deviceScanBinding13;
                        deviceScanBinding14.scanningText.setText(R.string.finished_scan);
                        ActivityDeviceScanBinding deviceScanBinding15 = activity.binding;
                        Intrinsics.checkNotNull(deviceScanBinding15);
                        ActivityDeviceScanBinding deviceScanBinding16 = deviceScanBinding15;
                        deviceScanBinding16.scanView.setRepeatCount(0);
                        ActivityDeviceScanBinding deviceScanBinding17 = activity.binding;
                        Intrinsics.checkNotNull(deviceScanBinding17);
                        ActivityDeviceScanBinding deviceScanBinding18 = deviceScanBinding17;
                        deviceScanBinding18.scanView.setAnimation("scan/bluetooth_scan_finished.json");
                        ActivityDeviceScanBinding deviceScanBinding19 = activity.binding;
                        Intrinsics.checkNotNull(deviceScanBinding19);
                        ActivityDeviceScanBinding deviceScanBinding20 = deviceScanBinding19;
                        deviceScanBinding20.scanView.playAnimation();
                    }
                    if (!map.isEmpty()) {
                        for (RantionDevice device : map.values()) {
                        }
                        ActivityDeviceScanBinding deviceScanBinding21 = activity.binding;
                        Intrinsics.checkNotNull(deviceScanBinding21);
                        ActivityDeviceScanBinding deviceScanBinding22 = deviceScanBinding21;
                        // The list is made VISIBLE the first time a state with devices arrives;
                        // later states find it visible and leave it alone.
                        if (deviceScanBinding22.deviceList.getVisibility() != 0) {
                            ActivityDeviceScanBinding deviceScanBinding23 = activity.binding;
                            Intrinsics.checkNotNull(deviceScanBinding23);
                            ActivityDeviceScanBinding deviceScanBinding24 = deviceScanBinding23;
                            View deviceList = deviceScanBinding24.deviceList;
                            Intrinsics.checkNotNullExpressionValue(deviceList, "binding.deviceList");
                            deviceList.setVisibility(0);
                        }
                        // lastScanTime is stored on the activity. With it at 5000 ms, a state at
                        // 5100 is skipped (100 is not over 120) unless finished, while one at 5121
                        // refreshes and stores 5121.
                        long j = activity.lastScanTime;
                        // Refresh the list at most every 120 ms, and always once the scan has finished
                        if (j == 0 || System.currentTimeMillis() - j > 120 || scanResultsState.finished) {
                            AppLog.facade.verbose("xxxxxx--------showResults update item");
                            activity.lastScanTime = System.currentTimeMillis();
                            DeviceListAdapter adapter = activity.getDeviceAdapter();
                            Map<String, RantionDevice> scanResults = scanResultsState.scanResults;
                            // Every scanned device goes into the new list. A device with a
                            // non-empty sku is first linked to the server's device info, but only
                            // when the device list result is present and succeeded.
                            ArrayList arrayList2 = new ArrayList(scanResults.size());
                            for (Map.Entry<String, RantionDevice> entry : scanResults.entrySet()) {
                                if (!TextUtils.isEmpty(entry.getValue().sku)) {
                                    DeviceListResult value = activity.getViewModel().deviceListLiveData.getValue();
                                    if (value != null ? value.isSucceed() : false) {
                                        DeviceListResult value1 = activity.getViewModel().deviceListLiveData.getValue();
                                        if (value1 != null) {
                                            DeviceListResult.Data data = value1.getData();
                                            if (data != null) {
                                                Iterable<QuarolioDeviceInfo> list = data.getList();
                                                if (list != null) {
                                                    // Every info with the same sku gets this scan's
                                                    // type, name, advertisement bytes and address. If
                                                    // several match, the last one is what stays in the
                                                    // device's deviceInfo.
                                                    for (QuarolioDeviceInfo quarolioDeviceInfo : list) {
                                                        if (Intrinsics.areEqual(quarolioDeviceInfo.getSku(), entry.getValue().sku)) {
                                                            quarolioDeviceInfo.setType(entry.getValue().type);
                                                            quarolioDeviceInfo.setName(entry.getValue().bluetoothDevice.getName());
                                                            quarolioDeviceInfo.setAds(ArraysKt.toList(entry.getValue().scanRecord));
                                                            String address = entry.getValue().bluetoothDevice.getAddress();
                                                            // Throws if the Bluetooth device reports a null
                                                            // address.
                                                            Intrinsics.checkNotNullExpressionValue(address, "it.value.device.address");
                                                            quarolioDeviceInfo.setAddress(address);
                                                            entry.getValue().deviceInfo = quarolioDeviceInfo;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                arrayList2.add(entry.getValue());
                            }
                            Iterable list2 = CollectionsKt.toList(arrayList2);
                            Objects.requireNonNull(adapter);
                            ArrayList arrayList3 = new ArrayList();
                            Iterable iterable = list2;
                            // Keeps only the devices whose Bluetooth address is not yet in the
                            // adapter. A device already listed is left as it is in
                            // adapter.devices, and its row is not notified.
                            for (Object obj : iterable) {
                                Object match = null;
                                Iterator it2 = adapter.devices.iterator();
                                while (true) {
                                    if (!it2.hasNext()) {
                                        break;
                                    }
                                    Object next = it2.next();
                                    if (Intrinsics.areEqual(((RantionDevice) obj).bluetoothDevice.getAddress(), ((RantionDevice) next).bluetoothDevice.getAddress())) {
                                        match = next;
                                        break;
                                    }
                                }
                                if (match == null) {
                                    arrayList3.add(obj);
                                }
                            }
                            // Example: with 3 rows and 2 new devices, devices grows to 5 and
                            // notifyItemRangeInserted gets start 5 - 2 = 3 and count 2.
                            if (arrayList3.size() > 0) {
                                adapter.devices.addAll(arrayList3);
                                int size = adapter.devices.size();
                                int size2 = arrayList3.size();
                                // The new rows start where the list ended before the addAll.
                                adapter.notifyItemRangeInserted(size - size2, size2);
                            }
                        }
                    } else if (!scanResultsState.stopped) {
                        ActivityDeviceScanBinding deviceScanBinding25 = activity.binding;
                        Intrinsics.checkNotNull(deviceScanBinding25);
                        ActivityDeviceScanBinding deviceScanBinding26 = deviceScanBinding25;
                        deviceScanBinding26.deviceList.setVisibility(8);
                        ActivityDeviceScanBinding deviceScanBinding27 = activity.binding;
                        Intrinsics.checkNotNull(deviceScanBinding27);
                        ActivityDeviceScanBinding deviceScanBinding28 = deviceScanBinding27;
                        deviceScanBinding28.scanAgain.setVisibility(8);
                        ActivityDeviceScanBinding deviceScanBinding29 = activity.binding;
                        Intrinsics.checkNotNull(deviceScanBinding29);
                        ActivityDeviceScanBinding deviceScanBinding30 = deviceScanBinding29;
                        View notFoundLayout = deviceScanBinding30.notFoundLayout;
                        Intrinsics.checkNotNullExpressionValue(notFoundLayout, "binding.notFoundLayout");
                        notFoundLayout.setVisibility(0);
                        FragmentManager fm = activity.getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        DeviceNotFoundFragment deviceNotFoundFragment = new DeviceNotFoundFragment();
                        deviceNotFoundFragment.callback = new DeviceScanCallback(activity);
                        ft.replace(R.id.not_found_layout, deviceNotFoundFragment, null);
                        // commit schedules the transaction instead of running it at once. It
                        // throws IllegalStateException if the activity's state has already been
                        // saved.
                        ft.commit();
                    } else {
                        return;
                    }
                    return;
                }
                return;
            // Hands the message in extra to the server's listener; with no listener set, the
            // message is dropped.
            case 2:
                DeviceServer server = (DeviceServer) this.payload;
                String str2 = (String) this.extra;
                Intrinsics.checkNotNullParameter(server, "this$0");
                ServerListener serverListener = server.listener;
                if (serverListener != null) {
                    serverListener.onMessage(str2);
                    return;
                }
                return;
            // Shows the grade's value on the fragment's ancGradeView. A fragment whose binding is
            // not yet set throws UninitializedPropertyAccessException instead of being skipped.
            case 3:
                JaltavikFragment fragment = (JaltavikFragment) this.payload;
                AncItem grade = (AncItem) this.extra;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(grade, "$grade");
                JaltavikFragmentBinding jaltavikFragmentBinding = fragment.binding;
                if (jaltavikFragmentBinding != null) {
                    jaltavikFragmentBinding.ancGradeView.setValue(grade.getValue());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            // Passes the device in extra, together with the server DeviceManager.getServer returns
            // for it, to the main activity's handleDeviceData.
            case 4:
                MainActivity mainActivity = (MainActivity) this.payload;
                RantionDevice previousDevice = (RantionDevice) this.extra;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.handleDeviceData(DeviceManager.getServer(previousDevice), previousDevice);
                return;
            case 5: {
                // An upload state from the feedback view model: the row of the media item whose id
                // is the state's tag is rebound with it, and Send follows the uploaded urls.
                UploadItem upload = (UploadItem) this.payload;
                FeedbackActivity feedback = (FeedbackActivity) this.extra;
                ArrayList<MediaItem> mediaList = feedback.getViewModel().mediaList;
                // Every row whose media id matches is notified, so two items that share an id both
                // get the upload state as their change payload; the list index is used as the
                // adapter position.
                for (int i = 0; i < mediaList.size(); i++) {
                    if (TextUtils.equals(mediaList.get(i).id, upload.name)) {
                        feedback.adapter.notifyItemChanged(i, upload);
                    }
                }
                // The Send button is refreshed even when no row matched.
                feedback.updateSendButton();
                return;
            }
            case 10:
                // The page asked for the bridge: its script is run in the DonnerWebView.
                BridgeScriptKt.injectBridgeScript(this.payload);
                return;
            case 9: {
                // A cleared YYEditLayout field takes the focus and the keyboard back once the
                // page's keyboards have been hidden.
                YYEditLayout editLayout = (YYEditLayout) this.payload;
                // With no editText, the runnable does nothing.
                if (editLayout.editText != null) {
                    TextViewUtils.showKeyboard(editLayout.editText);
                }
                return;
            }
        }
    }
}
