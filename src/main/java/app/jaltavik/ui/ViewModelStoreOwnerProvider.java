/*
 * Turns a provider into an owner producer by casting its result to ViewModelStoreOwner; a result
 * of another type throws ClassCastException. ConnectDeviceFragment wraps a FragmentOwnerProvider
 * with it.
 */
package app.jaltavik.ui;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda
        implements Function0 {
    public final Function0 provider;

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) provider.invoke();
    }

    public ViewModelStoreOwnerProvider(Function0 provider) {
        super(0);
        this.provider = provider;
    }
}
