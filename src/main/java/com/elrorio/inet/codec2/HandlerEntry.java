/*
 * DispatchCodec keys its two lookup maps on type and messageClass, and all three fields are final,
 * so an entry cannot change after registration. The constructor passes the class and the codec to
 * Preconditions.checkNotNull before storing them, and type gets no range check here. toString
 * builds a description from three labels made in the static block plus the three fields.
 */
package com.elrorio.inet.codec2;

import com.elrorio.inet.codec2.message.Message2;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;

/**
 * Binds a message type code and a message class to the codec that handles it.
 */
public class HandlerEntry {

    /**
     * Only the low eight bits reach the wire, because DispatchCodec writes this value as a byte.
     */
    public final int type;
    /**
     * DispatchCodec matches this by exact class, not by subtype.
     */
    public final Class messageClass;
    /**
     * This codec handles only the message body; DispatchCodec writes and consumes the three header
     * bytes.
     */
    public final Codec<Message2> codec;

    public HandlerEntry(int type, Class messageClass, Codec<Message2> codec) {
        this.type = type;
        Preconditions.checkNotNull(messageClass);
        this.messageClass = messageClass;

        Preconditions.checkNotNull(codec);
        this.codec = codec;
    }

    /**
     * Three text fragments for toString, filled in by the static block below.
     */
    private static final String[] labels;

    // decodes the label table; each label's length is taken from the packed length string
    static {
        String[] labels1 = new String[3];
        char alphaAmount = '\b';
        int end = -1;
        int i24 = 0;
        while (true)
        {
            int start = end + 1;
            end = alphaAmount + start;
            char[] genChars      = ""
                    .substring(start, end).toCharArray();
            int m          = genChars.length;
            for (int j = 0; m > j; j++)
            {
                char encodedChar     = genChars[j];
                int  doubleReverseShift;

                switch (j % 7)
                {
                    case 0:
                        doubleReverseShift = 70;
                        break;
                    case 1:
                        doubleReverseShift = 112;
                        break;
                    case 2:
                        doubleReverseShift = 59;
                        break;
                    case 3:
                        doubleReverseShift = 113;
                        break;
                    case 4:
                        doubleReverseShift = 83;
                        break;
                    case 5:
                        doubleReverseShift = 19;
                        break;
                    default :
                        doubleReverseShift = 96;
                        break;
                }

                genChars[j] = ((char) (encodedChar ^ (doubleReverseShift ^ 0x1f)));
            }

            labels1[i24++] = new String(genChars).intern();
            if (end >= 37)
            {
                break;
            }
            alphaAmount = ""
                    .charAt(end);
        }
        labels = labels1;
    }

    @Override
    public String toString()
    {
        StringBuilder stringBuilder = new StringBuilder();

        // The labels are used in reverse index order: index 2 goes before type, index 1 before the
        // class, and index 0 before the codec.
        String label1 = labels[2];
        String label2 = labels[1];
        String label3 = labels[0];

        label1 += type;
        // Appending a Class uses Class.toString, which starts with "class " or "interface "
        // depending on the kind of type.
        label2 += messageClass;

        // The codec's own toString ends the text.
        stringBuilder.append(label1).append(label2).append(label3).append(codec);


        return stringBuilder.toString();
    }
}
