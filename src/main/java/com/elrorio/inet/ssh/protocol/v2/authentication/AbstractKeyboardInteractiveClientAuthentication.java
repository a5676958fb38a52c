/*
 * Runs the client side of keyboard-interactive authentication for one username. applyTo() first
 * updates the session codec through init(), then sends one request and loops: each info request is
 * answered with the list that responsesFor() returns, and banners are absorbed by receive(). The
 * first reply that is neither ends the loop and must be a success.
 */
package com.elrorio.inet.ssh.protocol.v2.authentication;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Factory;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthInfoRequest;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthInfoResponse;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequestKeyboardInteractive;
import com.elrorio.inet.ssh.protocol.v2.messages.UserAuthInfoRequestPrompt;
import com.elrorio.inet.ssh.protocol.v2.transport.TransportConnection;
import com.elrorio.util.Preconditions;

import java.util.Collections;
import java.util.List;

/**
 * Keyboard-interactive authentication: answers each info request of the server with the
 * responses a subclass gives for its prompts, until the server succeeds or fails.
 */
public abstract class AbstractKeyboardInteractiveClientAuthentication extends AbstractClientAuthentication {
    protected final String username;

    protected AbstractKeyboardInteractiveClientAuthentication(MessageCodec$Factory codecFactory, String username) {
        super(codecFactory);
        Preconditions.checkNotNull((Object) username);
        this.username = username;
    }

    /**
     * Called once per info request with its name, instruction and prompts; the returned list is
     * sent as is, and any exception thrown here propagates out of applyTo().
     */
    protected abstract List<String> responsesFor(String name, String instruction, List<UserAuthInfoRequestPrompt> prompts) throws Exception;

    @Override
    public void applyTo(TransportConnection connection, String serviceName) throws Exception {
        init(connection);
        connection.write(new SshMsgUserAuthRequestKeyboardInteractive(username, serviceName, "", Collections.<String>emptyList()));
        Message message = receive(connection);
        while (message instanceof SshMsgUserAuthInfoRequest) {
            SshMsgUserAuthInfoRequest request = (SshMsgUserAuthInfoRequest) message;
            connection.write(new SshMsgUserAuthInfoResponse(responsesFor(request.name, request.instruction, request.prompts)));
            message = receive(connection);
        }
        // Any other reply, such as a failure, raises InvalidCredentialsException.
        assertSuccess(message);
    }

    @Override
    protected void init(TransportConnection connection) {
        super.init(connection);
        // Registers the factory's codecs on the session's message codec. This has to happen before
        // the request is written, or the replies to it could arrive before the codec knows them.
        codecFactory.update(connection.session().messageCodec);
    }
}
