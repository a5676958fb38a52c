/*
 * Message carrying a source port and a target port, visited through OpenVisitor. Class loading
 * decodes five labels from two encoded blocks. toString places them between the id, the addresses
 * and the two ports.
 */
package com.elrorio.inet.net.connection.message;

public class OpenMessage extends AddressedMessage<OpenVisitor> {

    public final int sourcePort;
    public final int targetPort;
    private static final String[] labels;

    // Decodes the labels used by toString from two encoded blocks.
    static {
        String[] decoded = new String[5];
        String encoded = "";
        int total = 67;
        int base = 114;
        int length = 0xd;
        int start = 0;
        int index = 0;
        // Marks which block is decoding. When a block's chunks run out, the first exhaustion loads
        // the second block and the second one publishes labels.
        boolean secondPart = false;
        while (true) {
            int end = start + length;
            char[] chars = encoded.substring(start, end).toCharArray();
            for (int i = 0; i < chars.length; ++i) {
                char c = chars[i];
                int key;
                switch (i % 0x7) {
                    case 0:
                        key = 105;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 2:
                        key = 127;
                        break;
                    case 3:
                        key = 6;
                        break;
                    case 4:
                        key = 8;
                        break;
                    case 5:
                        key = 21;
                        break;
                    default:
                        key = 13;
                        break;
                }
                // The mask is key ^ base. base moves from 114 to 96 for the second block, so equal
                // positions decode with different masks.
                chars[i] = (char)(c ^ (key ^ base));
            }
            decoded[index++] = new String(chars).intern();
            if (end < total) {
                length = encoded.charAt(end);
                start = end + 1;
            } else if (!secondPart) {
                secondPart = true;
                encoded = "";
                total = 31;
                length = 0xe;
                base = 96;
                start = 0;
            } else {
                labels = decoded;
                break;
            }
        }
    }

    public OpenMessage(int messageId, int sourcePort, int targetPort) {
        super(messageId);

        this.sourcePort = sourcePort;
        this.targetPort = targetPort;
    }

    @Override
    public void accept(OpenVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        // Labels are taken in the order 1, 4, 2, 0, 3, so the stored order differs from the
        // printed order.
        return labels[1] + this.messageId + labels[4] + this.localAddress + labels[2] + this.remoteAddress + labels[0] + this.sourcePort + labels[3] + this.targetPort + "";
    }
    
}
