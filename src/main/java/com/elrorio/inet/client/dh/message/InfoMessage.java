/*
 * Holds one text string; toString returns it unchanged, so the message prints as its text.
 */
package com.elrorio.inet.client.dh.message;

import com.elrorio.inet.client.message.Settings2;

/**
 * Information text from the server.
 */
public class InfoMessage extends Settings2 {
    public final String text;

    public InfoMessage(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
