/*
 * Message with only an id and the inherited addresses, visited through ErrorVisitor; class loading
 * decodes the three labels that toString places between those values.
 */
package com.elrorio.inet.net.connection.message;

public class ErrorMessage extends AddressedMessage<ErrorVisitor> {

    private static final String[] labels;

    // Decodes the labels used by toString.
    static {
        String[] decoded = new String[3];
        String encoded = "";
        int length = 0x14;
        int start = 0;
        int index = 0;
        // Walks the encoded string chunk by chunk, reading each next length from the character
        // that follows a chunk. It stops once a chunk's end reaches the total.
        while (true) {
            int end = start + length;
            char[] chars = encoded.substring(start, end).toCharArray();
            for (int i = 0; i < chars.length; ++i) {
                char c = chars[i];
                int key;
                switch (i % 0x7) {
                    case 0:
                        key = 116;
                        break;
                    case 1:
                        key = 125;
                        break;
                    case 2:
                        key = 21;
                        break;
                    case 3:
                        key = 86;
                        break;
                    case 4:
                        key = 89;
                        break;
                    case 5:
                        key = 39;
                        break;
                    default:
                        key = 27;
                        break;
                }
                // Each character is XORed with key ^ 0x67. The key is chosen by its position
                // modulo 7 within the chunk.
                chars[i] = (char)(c ^ (key ^ 0x67));
            }
            decoded[index++] = new String(chars).intern();
            if (end >= 59) {
                labels = decoded;
                break;
            }
            length = encoded.charAt(end);
            start = end + 1;
        }
    }

    public ErrorMessage(int messageId) {
        super(messageId);
    }

    @Override
    public void accept(ErrorVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        // Label order is 0, 2, 1, so the second stored label is printed last, before the remote
        // address.
        return ErrorMessage.labels[0] + this.messageId + labels[2] + this.localAddress + labels[1] + this.remoteAddress + "";
    }
    
}
