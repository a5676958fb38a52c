/*
 * Base class for every protocol message. It keeps one static text slot shared by all subclasses
 * and sets it to the empty string on load if it is still null.
 */
package com.elrorio.inet.scp.protocol.messages;

public abstract class Message {
    private static String text;

    public static String getText() {
        return text;
    }

    public static void setText(String text) {
        Message.text = text;
    }

    static {
        String text = Message.getText();
        if (text == null)
            Message.setText("");
    }
}
