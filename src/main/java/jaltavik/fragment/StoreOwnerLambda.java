/*
 * Invokes the wrapped producer and casts its result to ViewModelStoreOwner, so a producer
 * returning anything else fails with ClassCastException when the owner Lazy is first read.
 */
package jaltavik.fragment;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreOwnerLambda extends Lambda implements Function0 {
    public final Function0 producer;

    public StoreOwnerLambda(Function0 function0) {
        super(0);
        this.producer = function0;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.producer.invoke();
    }
}
