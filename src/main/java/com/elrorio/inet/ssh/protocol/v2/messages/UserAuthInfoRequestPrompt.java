package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.util.Preconditions;

/**
 * One prompt of a keyboard-interactive info request, and whether the answer may be echoed.
 */
public class UserAuthInfoRequestPrompt {

    public final String prompt;
    public final boolean echo;

    public UserAuthInfoRequestPrompt(String prompt, boolean echo) {
        Preconditions.checkNotNull(prompt);
        this.prompt = prompt;
        this.echo = echo;
    }

    public boolean matches(String regex) {
        return prompt.matches(regex);
    }
}
