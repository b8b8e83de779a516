/*
 * Function0 that opens the device scan screen from the given fragment. It does nothing while the
 * fragment has no context, and it returns Unit in both cases.
 */
package jaltavik.fragment;

import android.content.Context;
import android.content.Intent;

import com.garlavio.jaltavik.pages.DeviceScanActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScanLauncher extends Lambda implements Function0 {
    public final DeviceAddFragment fragment;

    @Override
    public final Object invoke() {
        Context context = fragment.getContext();
        if (context != null) {
            fragment.startActivity(new Intent(context, DeviceScanActivity.class));
        }
        return Unit.INSTANCE;
    }

    public ScanLauncher(DeviceAddFragment fragment) {
        // Declares an arity of zero for the Kotlin lambda base class.
        super(0);
        this.fragment = fragment;
    }

}
