package com.quarolio.nativelib;

import android.os.Parcelable;

/**
 * Marker type of the two balancer kinds (JaltavikBalancerT, CustomBalancer); Parcelable, so either
 * travels as an extra.
 */
public interface Balancer extends Parcelable {
}
