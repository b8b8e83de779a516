/*
 * Value key built from an api, its options and a scope id. equals compares the three fields
 * pairwise through l_2.a, and hashCode returns a hash computed once from the same three.
 */
package api.internal;

import aa.a_2;

import ca.l_2;

import java.util.Arrays;

public final class ApiKey<O extends a_2.d_2> {
    public final a_2<O> api;
    public final int hash;
    public final O options;
    public final String scopeId;

    public ApiKey(a_2<O> api, O options, String scopeId) {
        this.api = api;
        this.options = options;
        this.scopeId = scopeId;
        // Arrays.hashCode accepts null elements, so a null options or scopeId still yields a hash.
        this.hash = Arrays.hashCode(new Object[]{api, options, scopeId});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApiKey)) {
            return false;
        }
        ApiKey apiKey = (ApiKey) obj;
        return l_2.a(this.api, apiKey.api) && l_2.a(this.options, apiKey.options) && l_2.a(this.scopeId, apiKey.scopeId);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
