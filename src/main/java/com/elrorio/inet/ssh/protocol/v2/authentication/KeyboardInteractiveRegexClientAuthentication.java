/*
 * Answers keyboard-interactive prompts by matching each prompt's text against an ordered list of
 * regex entries. The response of the first matching entry is used. responsesFor walks the prompts
 * in order and calls responseFor for each one, so the responses line up with the prompts. If no
 * entry matches a prompt, the whole request fails with an exception whose message is a fixed
 * prefix followed by that prompt text.
 */
package com.elrorio.inet.ssh.protocol.v2.authentication;

import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Factory;
import com.elrorio.inet.ssh.protocol.v2.messages.UserAuthInfoRequestPrompt;
import com.elrorio.util.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KeyboardInteractiveRegexClientAuthentication extends AbstractKeyboardInteractiveClientAuthentication {

    private static final String noMatchPrefix;

    static {
        // the message prefix is stored encoded and decoded at class load
        char[] chars = "".toCharArray();
        int count = chars.length;
        for (int pos = 0; count > pos; pos++) {
            char ch = chars[pos];
            int key = pos % 7;
            chars[pos] = (char) (ch ^ ((key != 0
                    ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 10 : 97 : 37 : 93 : 68 : 32 : 33) ^ 0x14));
        }
        noMatchPrefix = new String(chars).intern();
    }

    private final List<KeyboardInteractiveRegexClientAuthentication$Entry> entries;

    public KeyboardInteractiveRegexClientAuthentication(MessageCodec$Factory codecFactory, String username, List<KeyboardInteractiveRegexClientAuthentication$Entry> entries) {
        super(codecFactory, username);
        Preconditions.checkNotNull(entries);
        this.entries = entries;
    }

    public KeyboardInteractiveRegexClientAuthentication(MessageCodec$Factory codecFactory, String username, KeyboardInteractiveRegexClientAuthentication$Entry... entries) {
        // Arrays.asList keeps the caller's array as its backing store, so the entries are not
        // copied.
        this(codecFactory, username, Arrays.asList(entries));
    }

    /**
     * Entries are tried in list order and the first match wins, so specific patterns belong before
     * general ones. Because String.matches needs a full match, the regex "Password:" does not
     * match the prompt "Password: " with its trailing space.
     */
    private String responseFor(String prompt) throws Exception {
        for (KeyboardInteractiveRegexClientAuthentication$Entry entry: entries)
            if (prompt.matches(entry.regex))
                return entry.response;
        // No partial result is kept: one unmatched prompt aborts the whole responsesFor call.
        throw new Exception(noMatchPrefix + prompt);
    }

    /**
     * Both factories use the default keyboard-interactive message set, which joins the shared
     * authentication entries with the keyboard-interactive ones.
     */
    public static KeyboardInteractiveRegexClientAuthentication defaultAuthentication(String username, List<KeyboardInteractiveRegexClientAuthentication$Entry> entries) {
        return new KeyboardInteractiveRegexClientAuthentication(KeyboardInteractiveMessages.defaultMessages(), username, entries);
    }

    public static KeyboardInteractiveRegexClientAuthentication defaultAuthentication(String username, KeyboardInteractiveRegexClientAuthentication$Entry... entries) {
        return new KeyboardInteractiveRegexClientAuthentication(KeyboardInteractiveMessages.defaultMessages(), username, entries);
    }

    @Override
    protected List<String> responsesFor(String name, String instruction, List<UserAuthInfoRequestPrompt> prompts) throws Exception {
        List<String> responses = new ArrayList<String>(prompts.size());
        for (UserAuthInfoRequestPrompt prompt: prompts)
            responses.add(responseFor(prompt.prompt));
        return responses;
    }
}
