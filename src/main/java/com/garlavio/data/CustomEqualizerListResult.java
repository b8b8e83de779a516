/*
 * Wraps the list of CustomBalancer presets in a nested Data. Both the list and the data have
 * setters, so a result can be built or edited in code as well as read from the server.
 */
package com.garlavio.data;

import com.quarolio.nativelib.CustomBalancer;

import java.util.List;

/**
 * The signed-in user's custom equalizers kept on the server.
 */
public final class CustomEqualizerListResult extends BaseResult {
    private Data data;

    public static final class Data {
        private List<CustomBalancer> list;

        public final List<CustomBalancer> getList() {
            return this.list;
        }

        public final void setList(List<CustomBalancer> list) {
            this.list = list;
        }
    }

    public final Data getData() {
        return this.data;
    }

    public final void setData(Data data) {
        this.data = data;
    }
}
