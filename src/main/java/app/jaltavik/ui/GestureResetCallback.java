/*
 * Handles confirmation of a reset dialog. It closes the dialog and reads two things from
 * GestureActivity: the device handle and the label of the selected tab. It turns that label into a
 * key-control index and asks the native layer to reset that control. A delayed config fetch on the
 * activity's handler follows only when the reset succeeds.
 */
package app.jaltavik.ui;

import android.os.Handler;

import com.garlavio.jaltavik.pages.GestureActivity;
import com.garlavio.base.page.DonnerActivity;
import com.garlavio.control.R;
import com.quarolio.nativelib.JaltavikUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.ble.DeviceServer;
import dialogs.CommonDialog;
import app.donner.viewbinding.ActivityGestureBinding;

public final class GestureResetCallback implements CommonDialog.ConfirmListener {
	/**
	 * Source of the server, tab list, binding and handler, all read again on each confirm.
	 */
	public final GestureActivity activity;

	public GestureResetCallback(GestureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirm(CommonDialog dialog) {
		int type;
		// The dialog is cancelled first, so it closes even if a later step throws.
		dialog.cancel();
		GestureActivity activity = this.activity;
		DeviceServer deviceServer = activity.server;
		// The server is a lateinit property; confirming before it is set throws the Kotlin
		// uninitialized-property exception.
		if (deviceServer == null) {
			Intrinsics.throwUninitializedPropertyAccessException("server");
			throw null;
		}
		long deviceId = deviceServer.handle;
		List list = activity.tabTitles;
		ActivityGestureBinding gestureActivityBinding = activity.binding;
		if (gestureActivityBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		// tabTitles holds string resource ids by tab position, so the id of the selected tab is
		// resolved to its label here.
		String gestureName = activity.getString(((Number) list.get(gestureActivityBinding.tabs.getSelectedTabPosition())).intValue());
		// Key control index expected by the native reset call
		if (Intrinsics.areEqual(gestureName, this.activity.getString(R.string.single_click))) {
			type = 0;
		} else {
			if (Intrinsics.areEqual(gestureName, this.activity.getString(R.string.double_click))) {
				type = 1;
			} else {
				if (Intrinsics.areEqual(gestureName, this.activity.getString(R.string.long_press_s))) {
					type = 3;
				} else {
					// Any label other than the three checked above gets index 2, while long press
					// uses 3.
					type = 2;
				}
			}
		}
		// A return of 0 means success. Only then is a config request posted on the activity
		// handler after 200 ms, and nothing happens if the handler is null.
		if (JaltavikUtils.resetKeyControl(deviceId, type) == 0) {
			DonnerActivity donnerActivity = this.activity;
			Handler handler = donnerActivity.handler;
			if (handler != null) {
				// The lambda captures deviceId, so the fetch targets the handle that was read when
				// confirm ran.
				handler.postDelayed(() -> JaltavikUtils.getConfig(deviceId), 200L);
			}
		}
	}
}
