/*
 * Holds the unchanging parts of a message: name, target, headers and body. Each subclass routes
 * itself to its own handler type through dispatch.
 */
package com.elrorio.inet.commands;

import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

import java.io.InputStream;

public abstract class BaseMessage<H extends Visitor> extends Registry {

    public final String name;
    public final String target;
    public final Header[] headers;
    public final InputStream body;

    /**
     * Every argument is null-checked before it is stored. Target comes first here, but the
     * subclasses take name first and swap the two in their super call.
     */
    public BaseMessage(String target, String name, Header[] headers, InputStream body) {
        Preconditions.checkNotNull((Object) name);
        this.name = name;
        Preconditions.checkNotNull((Object) target);
        this.target = target;
        Preconditions.checkNotNull(headers);
        this.headers = headers;
        Preconditions.checkNotNull(body);
        this.body = body;
    }

    public abstract void dispatch(H handler, MessageTransport<Registry> connection);
}
