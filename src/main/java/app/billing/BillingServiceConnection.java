/*
 * When the Google Play billing service binds, this connection wraps the received binder into a
 * service interface and keeps it in BillingServiceTracker's static billingService field for other
 * billing code to read. The wrapping calls the stub's static asInterface method by reflection
 * through BillingReflectionHelper, and ErrorReporter can switch that step off.
 */
package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.core.AppContextHolder;

import app.errors.ErrorReporter;

import vb.e_2;

public final class BillingServiceConnection implements ServiceConnection {
    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Disconnection only passes the name to e_2.m and leaves
        // BillingServiceTracker.billingService as it was.
        e_2.m(name, "name");
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        e_2.m(name, "name");
        e_2.m(service, "service");
        BillingServiceTracker tracker = BillingServiceTracker.INSTANCE;
        BillingReflectionHelper helper = BillingReflectionHelper.INSTANCE;
        AppContextHolder contextHolder = AppContextHolder.INSTANCE;
        Context context = AppContextHolder.getApplicationContext();
        // When ErrorReporter reports BillingReflectionHelper as disabled, the reflective call is
        // skipped and the stored service becomes null.
        boolean disabled = ErrorReporter.isDisabled(BillingReflectionHelper.class);
        Object billingService = null;
        if (!disabled) {
            try {
                // The helper is asked to invoke asInterface on the IInAppBillingService stub class
                // with the raw binder as the only argument; any Throwable is reported and the
                // result stays null.
                billingService = helper.invokeMethod(context, "com.android.vending.billing.IInAppBillingService$Stub", "asInterface", null,
                        new Object[]{service});
            } catch (Throwable e) {
                ErrorReporter.report(e, BillingReflectionHelper.class);
            }
        }
        // Written on every connection, so a failed or skipped wrap replaces an earlier service
        // with null.
        BillingServiceTracker.billingService = billingService;
    }
}
