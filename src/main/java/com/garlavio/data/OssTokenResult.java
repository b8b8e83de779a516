/*
 * Wraps an OssToken as the data of a BaseResult response; getData returns null when data was never
 * filled.
 */
package com.garlavio.data;

public final class OssTokenResult extends BaseResult {
    public static final int $stable = 0;
    private OssToken data;

    public final OssToken getData() {
        return this.data;
    }
}
