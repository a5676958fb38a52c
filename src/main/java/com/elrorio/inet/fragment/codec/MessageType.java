/*
 * Ties a numeric message type id to a message class and the codec for that class, and
 * MessageRegistry indexes types by the first two. The class also holds the static guards array
 * that the codecs and the registry read to choose their branches. The static initializer sets
 * guards to a two-element array before it decodes the toString labels. As a result, the array is
 * non-null once the class is initialized, until some code calls setGuards.
 */
package com.elrorio.inet.fragment.codec;

import com.elrorio.inet.net.connection.message.AddressedMessage;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;

public class MessageType {

    public final int typeId;
    public final Class messageClass;
    public final Codec<AddressedMessage> codec;

    /**
     * Rejects a null class or codec through Preconditions.checkNotNull. The typeId is not
     * range-checked, even though the registry writes only its low 8 bits.
     */
    public MessageType(int typeId, Class messageClass, Codec<AddressedMessage> codec) {
        this.typeId = typeId;
        Preconditions.checkNotNull(messageClass);
        this.messageClass = messageClass;
        Preconditions.checkNotNull(codec);
        this.codec = codec;
    }

    /**
     * Shared by every codec in the package, and replaced by DataMessageCodec.read when the
     * Preconditions flags are null.
     */
    private static Preconditions[] guards;

    public static Preconditions[] getGuards() {
        return guards;
    }

    public static void setGuards(Preconditions[] value) {
        guards = value;
    }

    /**
     * Filled by the static initializer and joined into toString in the order 1, 2, 0.
     */
    private static final String[] labels;

    // Decodes the label strings used by toString.
    static {
        String[] decoded = new String[3];
        setGuards(new Preconditions[2]);
        int end = -1;
        char length = '\b';
        int index = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            // Each chunk's length is the char just before it, beginning with the initial length of
            // 8.
            char[] chars = "".substring(start, end)
                    .toCharArray();
            int size = chars.length;
            for (int k = 0; size > k; k++) {
                char ch = chars[k];
                int mod = k % 7;
                int key = 4;
                if (mod != 0) {
                    if (mod != 1) {
                        if (mod != 2) {
                            key = mod != 3 ? mod != 4 ? mod != 5 ? 9 : 126 : 82 : 34;
                        }
                    } else {
                        key = 104;
                    }
                } else {
                    key = 16;
                }
                chars[k] = (char) (ch ^ (8 ^ key));
            }
            String value = new String(chars).intern();
            int next = index + 1;
            decoded[index] = value;
            // Decoding stops once a chunk ends at or beyond position 36.
            if (end >= 36) {
                labels = decoded;
                break;
            }
            length = "".charAt(end);
            index = next;
        }
    }

    @Override
    public String toString() {
        return labels[1] + typeId
                + labels[2] + messageClass
                + labels[0] + codec
                + "";
    }
}
