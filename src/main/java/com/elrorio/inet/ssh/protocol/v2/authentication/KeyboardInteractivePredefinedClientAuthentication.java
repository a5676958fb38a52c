/*
 * Gives keyboard-interactive responses from a list fixed at construction and ignores the request
 * name, instruction and prompts. The same list is returned for every info request. Its length and
 * order therefore have to fit what the server asks each time.
 */
package com.elrorio.inet.ssh.protocol.v2.authentication;

import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Factory;
import com.elrorio.inet.ssh.protocol.v2.messages.UserAuthInfoRequestPrompt;
import com.elrorio.util.Preconditions;

import java.util.Arrays;
import java.util.List;

public class KeyboardInteractivePredefinedClientAuthentication extends AbstractKeyboardInteractiveClientAuthentication {

    private final List<String> responses;

    public KeyboardInteractivePredefinedClientAuthentication(MessageCodec$Factory codecFactory, String username, List<String> responses) {
        super(codecFactory, username);
        Preconditions.checkNotNull(responses);
        this.responses = responses;
    }

    public KeyboardInteractivePredefinedClientAuthentication(MessageCodec$Factory codecFactory, String username, String... responses) {
        // Arrays.asList wraps the caller's array rather than copying it, so later writes to that
        // array show up in the responses.
        this(codecFactory, username, Arrays.asList(responses));
    }

    public static KeyboardInteractivePredefinedClientAuthentication defaultAuthentication(String username, List<String> responses) {
        return new KeyboardInteractivePredefinedClientAuthentication(KeyboardInteractiveMessages.defaultMessages(), username, responses);
    }

    @Override
    protected List<String> responsesFor(String name, String instruction, List<UserAuthInfoRequestPrompt> prompts) {
        // The prompt count is not compared with the list size; the list is returned as it stands.
        return responses;
    }
}
