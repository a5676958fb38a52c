package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;

public class MessageType {
    private static boolean debug = false;
    private static final String[] labels;

    public final int id;
    public final Class type;
    public final Codec<Settings2> codec;

    public MessageType(int id, Class type, Codec<Settings2> codec) {
        this.id = id;
        Preconditions.checkNotNull(type);
        this.type = type;
        Preconditions.checkNotNull(codec);
        this.codec = codec;
    }

    public static void setDebug(boolean debug) {
        MessageType.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isNotDebug() {
        return !isDebug();
    }

    @Override
    public String toString() {
        return labels[1] + id + labels[0] + type + labels[2] + codec + "";
    }

    // Decodes the encoded string table
    static {
        String[] result = new String[3];
        char length = '\u000f';
        int end = -1;
        int position = 0;
        while (true) {
            int segmentStart = end + 1;
            end = length + segmentStart;
            char[] chars = ""
                    .substring(segmentStart, end).toCharArray();
            int count = chars.length;
            for (int j = 0; count > j; j++) {
                char ch = chars[j];
                int keyIndex = j % 7;
                chars[j] = (char) (ch ^ ((keyIndex != 0
                        ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? keyIndex != 4 ? keyIndex != 5 ? 33 : 115 : 14 : 101 : 56 : 72 : 85) ^ 0x42));
            }
            String decodedValue = new String(chars).intern();
            int nextPosition = position + 1;
            result[position] = decodedValue;
            if (end >= 44) {
                labels = result;
                break;
            }
            length = ""
                    .charAt(end);
            position = nextPosition;
        }
    }
}
