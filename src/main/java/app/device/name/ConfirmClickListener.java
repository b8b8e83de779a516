/*
 * Handles taps on the name dialog's confirm button. An empty name and a name too long in UTF-8
 * bytes are each rejected with a toast. Any other name is trimmed, passed to the callback, and the
 * dialog is cancelled. Toasts appear only when the activity is of the app's base activity type;
 * otherwise a rejected tap shows nothing. Every tap is reported to the analytics helper at the
 * end, whichever branch ran.
 */
package app.device.name;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import kotlin.jvm.functions.Function1;

import com.garlavio.base.page.DonnerActivity;
import com.garlavio.control.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import toast.ToastUtils;

import java.nio.charset.Charset;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements View.OnClickListener {
    public final BluetoothNameDialog dialog;
    public final Activity activity;
    public final Function1 callback;

    public ConfirmClickListener(BluetoothNameDialog dialog, Activity activity, Function1 callback) {
        this.dialog = dialog;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        //回调: 设备名称
        //关闭弹窗
        final BluetoothNameDialog dialog = this.dialog;
        final Activity activity = this.activity;
        final Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(callback, "$callback");

        // The checks use the raw text; trimming is applied only to the value handed to the
        // callback.
        String name = dialog.binding.inputField.getText().toString();
        if (TextUtils.isEmpty(name)) {
            final DonnerActivity donnerActivity = activity instanceof DonnerActivity ? (DonnerActivity) activity : null;
            if (donnerActivity != null) {
                String string = dialog.getContext().getString(R.string.device_name_empty);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.device_name_empty)");
                ToastUtils.show(donnerActivity, string, 1000);
            }
        } else {
            Charset charset = Charsets.UTF_8;
            byte[] bytes = name.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            // Byte length, not character length, is what counts. For example, ten CJK characters
            // take 30 bytes: they pass the 31-byte limit in other modes but fail the 24-byte limit
            // in mode 1.
            if (bytes.length > 31 || (dialog.mode == 1 && name.getBytes(charset).length > 24)) {
                //名称最长不超过31个字节, 模式1时不超过24个字节
                final DonnerActivity donnerActivity2 = activity instanceof DonnerActivity ? (DonnerActivity) activity : null;
                if (donnerActivity2 != null) {
                    String string = dialog.getContext().getString(R.string.device_name_long_tips);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.device_name_long_tips)");
                    ToastUtils.show(donnerActivity2, string, 1000);
                }
            } else {
                callback.invoke(StringsKt.trim(name).toString());
                // Closes the dialog after the callback has received the name; cancel() ends in
                // dismiss, which hides the keyboard.
                dialog.cancel();
            }
        }
        // Runs after every branch, including rejected input.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
