package com.elrorio.ftpconfig;

/**
 * A shell command or the shell's arguments were wrong; the message says how.
 * Also holds the flags the shells read: mode and level non-zero, state zero.
 */
public class CommandException extends Exception {
    private static int mode = 1;
    private static int state;
    private static int level = 1;

    public CommandException(String message) {
        super(message);
    }

    public static int getMode() {
        return mode;
    }

    public static int getState() {
        return state;
    }

    public static void setState(int value) {
        state = value;
    }

    public static int getLevel() {
        return level;
    }
}
