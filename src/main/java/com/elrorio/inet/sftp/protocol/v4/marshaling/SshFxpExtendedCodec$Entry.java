/*
 * Holds one extension request mapping: the type string written on the wire, the codec for the
 * body, and the message class. SshFxpExtendedCodec indexes each entry both by type, for decoding,
 * and by class, for encoding, so one entry serves both directions. toString joins fixed labels,
 * decoded once at class load, with the three fields.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.util.Preconditions;

public class SshFxpExtendedCodec$Entry {
    private static final String[] LABELS = decodeLabels();
    public final String type;
    public final SshFxpExtendedCodec$TypeCodec codec;
    public final Class messageClass;

    /**
     * Each argument is passed to Preconditions.checkNotNull before it is stored.
     */
    public SshFxpExtendedCodec$Entry(String type, SshFxpExtendedCodec$TypeCodec codec, Class messageClass) {
        Preconditions.checkNotNull((Object) type);
        this.type = type;
        Preconditions.checkNotNull(codec);
        this.codec = codec;
        Preconditions.checkNotNull(messageClass);
        this.messageClass = messageClass;
    }

    @Override
    public String toString() {
        // The labels are used in the order 1, 2, 0, placed before the type, codec and class
        // respectively.
        return new StringBuilder()
                .append(LABELS[1])
                .append(type)
                .append("")
                .append(LABELS[2])
                .append(codec)
                .append(LABELS[0])
                .append(messageClass)
                .append("")
                .toString();
    }

    // Unpacks the length-prefixed encoded labels used by toString.
    private static String[] decodeLabels() {
        // Same scheme as the other decoders here: the first segment is 15 characters, each later
        // length comes from the character after a segment, and three strings are produced once a
        // segment ends at index 38 or later.
        String[] result = new String[3];
        String packed = "";
        int length = 15;
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = start + length;
            char[] data = packed.substring(start, end).toCharArray();
            for (int i = 0; i < data.length; i++)
                data[i] ^= (i % 7 == 0 ? 27 : i % 7 == 1 ? 127 : i % 7 == 2 ? 86 : i % 7 == 3 ? 35 : i % 7 == 4 ? 33 : i % 7 == 5 ? 32 : 25) ^ 0x64;
            result[index++] = new String(data).intern();
            if (end >= 38)
                return result;
            length = packed.charAt(end);
        }
    }
}
