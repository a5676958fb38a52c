/*
 * A keyboard-interactive info request carrying a name, an instruction, a language tag and the
 * prompts to show, each prompt with its echo flag. handlerClass names its Handler, and accept
 * passes this message and the connection to it.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;
import java.util.List;

public class SshMsgUserAuthInfoRequest extends Message<SshMsgUserAuthInfoRequest.Handler> {

    public final String name;
    public final String instruction;
    public final String languageTag;
    /**
     * The list is kept by reference in the given order. The constructor checks only that the list
     * itself is non-null, so an empty list, or one holding null entries, is accepted.
     */
    public final List<UserAuthInfoRequestPrompt> prompts;

    public SshMsgUserAuthInfoRequest(String name, String instruction, String languageTag, List<UserAuthInfoRequestPrompt> prompts) {
        Preconditions.checkNotNull(name);
        this.name = name;
        Preconditions.checkNotNull(instruction);
        this.instruction = instruction;
        Preconditions.checkNotNull(languageTag);
        this.languageTag = languageTag;
        Preconditions.checkNotNull(prompts);
        this.prompts = prompts;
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
        void handle(SshMsgUserAuthInfoRequest message, MessageTransport<Message> connection);
    }
}
