/*
 * Represents an IOException for key data that could not be parsed. It also holds a static string
 * array that other classes in this package read through getMessages and can replace through
 * setMessages.
 */
package com.elrorio.inet.ssh.util.keyreader;

import java.io.IOException;

public class FormatException extends IOException {

    private static String messages[];

    public FormatException() {
        super();
    }

    public FormatException(String s) {
        super(s);
    }

    public FormatException(String s, Throwable throwable) {
        super(s, throwable);
    }

    public FormatException(Throwable throwable) {
        // If the cause has no message, its toString is used: wrapping a bare NullPointerException
        // gives the message "java.lang.NullPointerException".
        super(throwable.getMessage() == null ? throwable.toString() : throwable.getMessage(), throwable);
    }

    public static void setMessages(String messages[]) {
        FormatException.messages = messages;
    }

    public static String[] getMessages() {
        return messages;
    }


    static {
        if(getMessages() != null)
            setMessages(new String[3]);
    }
}
