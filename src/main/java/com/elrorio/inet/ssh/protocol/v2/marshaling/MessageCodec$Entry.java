/*
 * Binds one message code and a list of message classes to the codec for their bodies. MessageCodec
 * indexes each entry by code for reading and by every listed class for writing. The static block
 * builds the text used by toString().
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;

import java.util.Arrays;

public class MessageCodec$Entry {
    private static final String[] entryLabels;

    // Builds the label table used by toString()
    static {
        String[] stringArray = new String[3];
        char size = '\b';
        int end = -1;
        int count = 0;
        // Each pass cuts the next segment, whose length comes from the character just past the
        // previous one, XORs each char with a key picked by its position mod 7, and interns it.
        // The loop stops once the segment end reaches the limit.
        while (true) {
            int start = end + 1;
            end = size + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            int length = chars.length;
            for (int pos = 0; length > pos; pos++) {
                char ch = chars[pos];
                int slot = pos % 7;
                chars[pos] = (char) (ch ^ ((slot != 0
                        ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 19 : 93 : 44 : 85 : 117 : 45 : 57) ^ 0x7a));
            }
            String value = new String(chars).intern();
            int next = count + 1;
            stringArray[count] = value;
            if (end >= 46) {
                entryLabels = stringArray;
                break;
            }
            size = "".charAt(end);
            count = next;
        }
    }
    /**
     * MessageCodec reads the code as one unsigned byte and writes it through a byte cast, so only
     * values 0..255 round-trip.
     */
    public final int messageCode;
    /**
     * The array is stored as passed, and MessageCodec maps each listed class to this entry for
     * writing.
     */
    public final Class[] messageClasses;
    /**
     * Handles only the message body, because MessageCodec reads and writes the code byte itself.
     */
    public final Codec<Message> codec;

    public MessageCodec$Entry(int messageCode, Codec<Message> codec, Class... messageClasses) {
        this.messageCode = messageCode;
        // The classes array and the codec are each passed to Preconditions.checkNotNull before
        // being stored.
        Preconditions.checkNotNull(messageClasses);
        this.messageClasses = messageClasses;
        Preconditions.checkNotNull(codec);
        this.codec = codec;
    }

    @Override
    public String toString() {
        // Joins the labels with the code, the codec and the class list in that order.
        return new StringBuilder().append(entryLabels[2]).append(this.messageCode).append(entryLabels[0]).append(this.codec).append(entryLabels[1]).append(Arrays.toString(this.messageClasses)).append("").toString();
    }

}
