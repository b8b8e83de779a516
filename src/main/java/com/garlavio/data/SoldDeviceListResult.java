/*
 * Wraps a BaseResult response that carries SoldDevice entries in data and paging details in page.
 * data and its list can be replaced through setters, while page has only a getter.
 */
package com.garlavio.data;

import java.util.List;

public final class SoldDeviceListResult extends BaseResult {
    public static final int $stable = 8;
    private Data data;
    private Page page;

    public static final class Data {
        public static final int $stable = 8;
        private List<SoldDevice> list;

        public final List<SoldDevice> getList() {
            return this.list;
        }

        /**
         * Stores the caller's list itself; no copy is made.
         */
        public final void setList(List<SoldDevice> list) {
            this.list = list;
        }
    }

    public final Data getData() {
        return this.data;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    /**
     * Paging of the list; null when the server sent none.
     */
    public final Page getPage() {
        return this.page;
    }
}
