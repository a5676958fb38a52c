/*
 * Message carrying a source port, a window size and flags, visited through DataVisitor. Apart from
 * the inherited addresses, windowSize is the only field that can change after construction; the
 * others are final. Labels for toString are decoded at class load from two encoded blocks.
 */
package com.elrorio.inet.net.connection.message;

public class DataMessage extends AddressedMessage<DataVisitor> {

    public final int sourcePort;
    /**
     * Not final, unlike sourcePort and flags, so a holder can update it after construction.
     * toString prints whatever value it holds at that moment.
     */
    public int windowSize;
    public final int flags;
    private static final String[] labels;

    // Decodes the labels used by toString from two encoded blocks.
    static {
        String[] decoded = new String[6];
        String encoded = "";
        int total = 78;
        int length = 0xe;
        int start = 0;
        int index = 0;
        // Tracks which block is decoding, so the else-if branch switches blocks only once and the
        // final else publishes labels.
        boolean secondPart = false;
        while (true) {
            int end = start + length;
            char[] chars = encoded.substring(start, end).toCharArray();
            for (int i = 0; i < chars.length; ++i) {
                char c = chars[i];
                int key;
                switch (i % 0x7) {
                    case 0:
                        key = 108;
                        break;
                    case 1:
                        key = 8;
                        break;
                    case 2:
                        key = 24;
                        break;
                    case 3:
                        key = 100;
                        break;
                    case 4:
                        key = 68;
                        break;
                    case 5:
                        key = 122;
                        break;
                    default:
                        key = 63;
                        break;
                }
                // One constant serves both blocks here, so only the string, chunk lengths and
                // total differ between them.
                chars[i] = (char)(key ^ 0x53 ^ c);
            }
            decoded[index++] = new String(chars).intern();
            if (end < total) {
                length = encoded.charAt(end);
                start = end + 1;
            } else if (!secondPart) {
                secondPart = true;
                encoded = "";
                total = 30;
                length = 0xd;
                start = 0;
            } else {
                labels = decoded;
                break;
            }
        }
    }

    public DataMessage(int messageId, int sourcePort, int windowSize, int flags) {
        super(messageId);

        this.sourcePort = sourcePort;
        this.windowSize = windowSize;
        this.flags = flags;
    }

    @Override
    public void accept(DataVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        // Prints the current windowSize, so two calls can differ if the field is changed in
        // between.
        return labels[3] + this.messageId + labels[5] + this.localAddress + labels[2] + this.remoteAddress + labels[4] + this.sourcePort + labels[0] + this.windowSize + labels[1] + this.flags + "";
    }
    
}
