/*
 * Message with only an id and the inherited addresses, visited through PingVisitor; class loading
 * decodes the three labels that toString places between those values.
 */
package com.elrorio.inet.net.connection.message;

public class PingMessage extends AddressedMessage<PingVisitor> {

    private static final String[] labels;

    // Decodes the labels used by toString.
    static {
        String[] decoded = new String[3];
        String encoded = "";
        int length = 0x1d;
        int start = 0;
        int index = 0;
        // Cuts consecutive chunks, reading each following length from the character just after a
        // chunk. It ends once a chunk's end reaches the total.
        while (true) {
            int end = start + length;
            char[] chars = encoded.substring(start, end).toCharArray();
            for (int i = 0; i < chars.length; ++i) {
                char c = chars[i];
                int key;
                switch (i % 0x7) {
                    case 0:
                        key = 102;
                        break;
                    case 1:
                        key = 46;
                        break;
                    case 2:
                        key = 22;
                        break;
                    case 3:
                        key = 12;
                        break;
                    case 4:
                        key = 63;
                        break;
                    case 5:
                        key = 95;
                        break;
                    default:
                        key = 74;
                        break;
                }
                // Each character is XORed with key ^ 5, with the key picked by position modulo 7,
                // so the mask repeats every seven characters.
                chars[i] = (char)(c ^ (key ^ 5));
            }
            decoded[index++] = new String(chars).intern();
            if (end >= 68) {
                labels = decoded;
                break;
            }
            length = encoded.charAt(end);
            start = end + 1;
        }
    }

    public PingMessage(int messageId) {
        super(messageId);
    }

    @Override
    public void accept(PingVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        // The id and both addresses are printed in order, and each unset address appears as null.
        return PingMessage.labels[0] + this.messageId + labels[1] + this.localAddress + labels[2] + this.remoteAddress + "";
    }
    
}
