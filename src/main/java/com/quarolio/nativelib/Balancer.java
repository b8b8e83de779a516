package com.quarolio.nativelib;

/**
 * Marker type with no members; JaltavikBalancerT implements it.
 */
public interface Balancer {
}
