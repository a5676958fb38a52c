package com.elrorio.inet.ssh.protocol.v2.authentication;

import com.elrorio.inet.ssh.protocol.v2.transport.TransportConnection;

/**
 * One way of authenticating the client user for a service over a transport connection.
 */
public interface ClientAuthentication {

    void applyTo(TransportConnection connection, String serviceName) throws Exception;

    /**
     * The server refused the credentials offered.
     */
    class InvalidCredentialsException extends Exception {
        public InvalidCredentialsException() {
        }
    }
}
