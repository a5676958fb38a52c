package com.elrorio.inet.scp.protocol.marshaling;

/**
 * The options of a remote scp command line, each a single letter after a dash.
 */
public enum CommandOption {
    READ('f'),
    WRITE('t'),
    RECURSIVE('r'),
    PRESERVE_FILE_ATTRIBUTES('p'),
    TARGET_DIRECTORY('d');

    public final char value;

    CommandOption(char value) {
        this.value = value;
    }

    public static CommandOption optionFor(char value) {
        for (CommandOption option : values()) {
            if (option.value == value) {
                return option;
            }
        }
        throw new IllegalArgumentException(String.valueOf(value));
    }
}
