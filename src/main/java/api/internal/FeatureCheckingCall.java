/*
 * Abstract n0_2 whose subclasses decide, for a given u_2 client, whether a feature is available
 * and which d_2 features it requires.
 */
package api.internal;

import api.internal.n0_2;
import api.internal.u_2;

import z9.d_2;

public abstract class FeatureCheckingCall extends n0_2 {
    public FeatureCheckingCall(int i) {
        super(i);
    }

    public abstract boolean isFeatureAvailable(u_2<?> client);

    public abstract d_2[] getRequiredFeatures(u_2<?> client);
}
