/*
 * A keyboard-interactive user-auth request. It adds a language tag and a list of submethods to the
 * user and service names checked in the base class, and handlerClass and accept route it with the
 * connection to its Handler.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;
import java.util.List;

public class SshMsgUserAuthRequestKeyboardInteractive extends SshMsgUserAuthRequest<SshMsgUserAuthRequestKeyboardInteractive.Handler> {

    public final String languageTag;
    /**
     * The list is held by reference, and an empty list passes the null check.
     */
    public final List<String> subMethods;

    public SshMsgUserAuthRequestKeyboardInteractive(String username, String serviceName, String languageTag, List<String> subMethods) {
        // The base constructor runs first, so a null user or service name fails before the
        // language tag or submethods are checked.
        super(username, serviceName);
        Preconditions.checkNotNull(languageTag);
        this.languageTag = languageTag;
        Preconditions.checkNotNull(subMethods);
        this.subMethods = subMethods;
    }

    @Override
    public Class<Handler> handlerClass() {
        return Handler.class;
    }

    @Override
    public void accept(Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }

    public interface Handler extends Message$HandlerBase {
        void handle(SshMsgUserAuthRequestKeyboardInteractive message, MessageTransport<Message> connection);
    }
}
