/*
 * Wraps a BaseResult response whose data holds a list of RecommendedKeyword. Neither data nor the
 * list has a default value, so each getter returns null when its field was never filled.
 */
package com.garlavio.data;

import java.util.List;

public final class RecommendedKeywordListResult extends BaseResult {
    public static final int $stable = 8;
    private Data data;

    public static final class Data {
        public static final int $stable = 8;
        private List<RecommendedKeyword> list;

        public final List<RecommendedKeyword> getList() {
            return this.list;
        }
    }

    public final Data getData() {
        return this.data;
    }
}
