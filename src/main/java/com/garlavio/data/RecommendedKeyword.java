/*
 * Holds one recommended keyword as an id and its text, readable only through getters.
 */
package com.garlavio.data;

public final class RecommendedKeyword {
    public static final int $stable = 0;
    private String keywordContent;
    private String keywordId;

    public final String getKeywordContent() {
        return this.keywordContent;
    }

    public final String getKeywordId() {
        return this.keywordId;
    }
}
