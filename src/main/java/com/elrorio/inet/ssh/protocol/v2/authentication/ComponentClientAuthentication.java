/*
 * Runs each ClientAuthentication in array order on the same connection and stops at the first one
 * that returns normally.
 */
package com.elrorio.inet.ssh.protocol.v2.authentication;

import com.elrorio.inet.ssh.protocol.v2.transport.TransportConnection;
import com.elrorio.util.Preconditions;

/**
 * Tries its authentications in turn until one is accepted; fails with the last refusal.
 */
public class ComponentClientAuthentication implements ClientAuthentication {
    private final ClientAuthentication[] authentications;

    public ComponentClientAuthentication(ClientAuthentication... authentications) {
        Preconditions.checkNotNull(authentications);
        this.authentications = authentications;
    }

    @Override
    public void applyTo(TransportConnection connection, String serviceName) throws Exception {
        // Thrown as is when the array is empty, so that no method is tried at all.
        ClientAuthentication.InvalidCredentialsException refusal = new ClientAuthentication.InvalidCredentialsException();
        for (ClientAuthentication authentication : authentications) {
            try {
                authentication.applyTo(connection, serviceName);
                return;
            } catch (ClientAuthentication.InvalidCredentialsException e) {
                refusal = e;
            }
        }
        throw refusal;
    }
}
