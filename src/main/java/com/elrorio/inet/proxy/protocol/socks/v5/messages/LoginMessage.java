/*
 * Holds a user name and password as two immutable fields for the SOCKS v5 user name and password
 * step.
 */
package com.elrorio.inet.proxy.protocol.socks.v5.messages;

import com.elrorio.inet.codec2.message.Message2;

/**
 * User name and password authentication (RFC 1929).
 */
public class LoginMessage extends Message2 {
    public final String login;
    public final String password;

    public LoginMessage(String login, String password) {
        this.login = login;
        this.password = password;
    }

    @Override
    public String toString() {
        // The password is left out of the text.
        return "login " + login;
    }
}
