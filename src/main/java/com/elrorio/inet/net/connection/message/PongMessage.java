/*
 * Message with only an id and the inherited addresses, visited through PongVisitor; class loading
 * decodes the three labels that toString places between those values.
 */
package com.elrorio.inet.net.connection.message;

public class PongMessage extends AddressedMessage<PongVisitor> {

    private static final String[] labels;

    // Decodes the labels used by toString.
    static {
        String[] decoded = new String[3];
        String encoded = "";
        int length = 0x15;
        int start = 0;
        int index = 0;
        // Each pass cuts one chunk. The character after it gives the next chunk's length, and the
        // loop ends when a chunk's end reaches the total.
        while (true) {
            int end = start + length;
            char[] chars = encoded.substring(start, end).toCharArray();
            for (int i = 0; i < chars.length; ++i) {
                char c = chars[i];
                int key;
                switch (i % 0x7) {
                    case 0:
                        key = 48;
                        break;
                    case 1:
                        key = 84;
                        break;
                    case 2:
                        key = 89;
                        break;
                    case 3:
                        key = 11;
                        break;
                    case 4:
                        key = 41;
                        break;
                    case 5:
                        key = 46;
                        break;
                    default:
                        key = 16;
                        break;
                }
                // XOR with key ^ 0x77, where the key cycles through seven values by position
                // within the chunk.
                chars[i] = (char)(c ^ (key ^ 0x77));
            }
            decoded[index++] = new String(chars).intern();
            if (end >= 53) {
                labels = decoded;
                break;
            }
            length = encoded.charAt(end);
            start = end + 1;
        }
    }

    public PongMessage(int messageId) {
        super(messageId);
    }

    @Override
    public void accept(PongVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        // Label order is 1, 2, 0, so the first stored label is printed last, before the remote
        // address.
        return PongMessage.labels[1] + this.messageId + labels[2] + this.localAddress + labels[0] + this.remoteAddress + "";
    }
    
}
