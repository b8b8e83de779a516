/*
 * Envelope holding the list of Region entries under data, read through getData().getList().
 */
package com.garlavio.data;

import java.util.List;

public final class RegionsResult extends BaseResult {
    private Data data;

    public static final class Data {
        private List<Region> list;

        public final List<Region> getList() {
            return this.list;
        }
    }

    public final Data getData() {
        return this.data;
    }
}
