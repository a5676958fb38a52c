/*
 * Pairs an extension reply body codec with its message class, both passed to
 * Preconditions.checkNotNull. There is no type string, because SshFxpExtendedReplyCodec matches
 * replies only by class. toString joins two labels, decoded once at class load, with the codec and
 * class.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.util.Preconditions;

public class SshFxpExtendedReplyCodec$Entry {
    private static final String[] LABELS = decodeLabels();
    public final SshFxpExtendedReplyCodec$TypeCodec codec;
    public final Class messageClass;

    public SshFxpExtendedReplyCodec$Entry(SshFxpExtendedReplyCodec$TypeCodec codec, Class messageClass) {
        Preconditions.checkNotNull(codec);
        this.codec = codec;
        Preconditions.checkNotNull(messageClass);
        this.messageClass = messageClass;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append(LABELS[1])
                .append(codec)
                .append(LABELS[0])
                .append(messageClass)
                .append("")
                .toString();
    }

    // Unpacks the length-prefixed encoded labels used by toString.
    private static String[] decodeLabels() {
        // Decodes two strings: the first segment is 17 characters, and decoding stops once a
        // segment ends at index 31 or later.
        String[] result = new String[2];
        String packed = "";
        int length = 17;
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = start + length;
            char[] data = packed.substring(start, end).toCharArray();
            for (int i = 0; i < data.length; i++)
                data[i] ^= (i % 7 == 0 ? 12 : i % 7 == 1 ? 93 : i % 7 == 2 ? 15 : i % 7 == 3 ? 11 : i % 7 == 4 ? 80 : i % 7 == 5 ? 109 : 52) ^ 0x2d;
            result[index++] = new String(data).intern();
            if (end >= 31)
                return result;
            length = packed.charAt(end);
        }
    }
}
