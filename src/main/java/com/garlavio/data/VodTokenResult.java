/*
 * Adds a VodToken payload, read through getData, to what BaseResult provides.
 */
package com.garlavio.data;

public final class VodTokenResult extends BaseResult {
    public static final int $stable = 0;
    private VodToken data;

    public final VodToken getData() {
        return this.data;
    }
}
