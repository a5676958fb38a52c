/*
 * Message with only an id and the inherited addresses, visited through CloseVisitor; class loading
 * decodes the three labels that toString places between those values.
 */
package com.elrorio.inet.net.connection.message;

public class CloseMessage extends AddressedMessage<CloseVisitor> {

    private static final String[] labels;

    // Decodes the labels used by toString.
    static {
        String[] decoded = new String[3];
        String encoded = "";
        int length = 0x10;
        int start = 0;
        int index = 0;
        // Chunks are cut one after another, each length taken from the character after the
        // previous chunk. The loop ends when a chunk's end reaches the fixed total, so decoded
        // needs room for every chunk cut before then.
        while (true) {
            int end = start + length;
            char[] chars = encoded.substring(start, end).toCharArray();
            for (int i = 0; i < chars.length; ++i) {
                char c = chars[i];
                int key;
                switch (i % 0x7) {
                    case 0:
                        key = 75;
                        break;
                    case 1:
                        key = 64;
                        break;
                    case 2:
                        key = 93;
                        break;
                    case 3:
                        key = 14;
                        break;
                    case 4:
                        key = 114;
                        break;
                    case 5:
                        key = 69;
                        break;
                    default:
                        key = 28;
                        break;
                }
                // XOR with key ^ 0x7c is applied per character. The key repeats every seven
                // positions and restarts at position 0 in each chunk.
                chars[i] = (char)(c ^ (key ^ 0x7c));
            }
            decoded[index++] = new String(chars).intern();
            if (end >= 55) {
                labels = decoded;
                break;
            }
            length = encoded.charAt(end);
            start = end + 1;
        }
    }

    public CloseMessage(int messageId) {
        super(messageId);
    }

    @Override
    public void accept(CloseVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        // Prints the id, local address and remote address in that order, with each preceded by a
        // label picked by index.
        return CloseMessage.labels[0] + this.messageId + labels[1] + this.localAddress + labels[2] + this.remoteAddress + "";
    }
    
}
