/*
 * Holds, in final fields, an n0_2 owner, an integer client id and an aa.c_2 listener.
 */
package api.internal;

import api.internal.n0_2;

public final class ClientRegistration {
    public final int clientId;
    public final aa.c_2<?> listener;
    public final n0_2 owner;

    public ClientRegistration(n0_2 owner, int clientId, aa.c_2<?> listener) {
        this.owner = owner;
        this.clientId = clientId;
        this.listener = listener;
    }
}
