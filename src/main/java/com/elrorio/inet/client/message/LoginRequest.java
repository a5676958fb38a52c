/*
 * Holds a user name and password as final strings; accept passes the request and its transport to
 * LoginRequestVisitor's visit.
 */
package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Logs the user in.
 */
public class LoginRequest extends Command2<LoginRequestVisitor> {
    public final String user;
    public final String password;

    /**
     * Neither value is checked, so null is stored as is.
     */
    public LoginRequest(String user, String password) {
        this.user = user;
        this.password = password;
    }

    @Override
    public void accept(LoginRequestVisitor visitor, MessageTransport<Settings2> conn) {
        visitor.visit(this, conn);
    }
}
