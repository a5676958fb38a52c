/*
 * Message carrying a long timestamp alongside the id and addresses, visited through TimeVisitor.
 * Class loading decodes four labels from two encoded blocks. toString places them before the id,
 * the two addresses and the timestamp.
 */
package com.elrorio.inet.net.connection.message;

public class TimeMessage2 extends AddressedMessage<TimeVisitor> {

    /**
     * Stored exactly as passed; no unit or range is checked here.
     */
    public final long timestamp;

    private static final String[] labels;

    // Decodes the labels used by toString from two encoded blocks.
    static {
        String[] decoded = new String[4];
        String encoded = "";
        int total = 34;
        int base = 27;
        int length = 0xc;
        int start = 0;
        int index = 0;
        // Marks the switch to the second block. The first time the chunks run out it loads that
        // block, and the second time it publishes labels.
        boolean secondPart = false;
        while (true) {
            int end = start + length;
            char[] chars = encoded.substring(start, end).toCharArray();
            for (int i = 0; i < chars.length; ++i) {
                char c = chars[i];
                int key;
                switch (i % 0x7) {
                    case 0:
                        key = 2;
                        break;
                    case 1:
                        key = 72;
                        break;
                    case 2:
                        key = 15;
                        break;
                    case 3:
                        key = 29;
                        break;
                    case 4:
                        key = 41;
                        break;
                    case 5:
                        key = 68;
                        break;
                    default:
                        key = 19;
                        break;
                }
                // The mask is base ^ key. base changes from 27 to 14 for the second block, so
                // equal positions decode differently in each block.
                chars[i] = (char)(base ^ key ^ c);
            }
            decoded[index++] = new String(chars).intern();
            if (end < total) {
                length = encoded.charAt(end);
                start = end + 1;
            } else if (!secondPart) {
                // Second block: a new string, total 44 and first chunk length 0x10. start resets
                // and index continues into decoded.
                secondPart = true;
                encoded = "";
                total = 44;
                length = 0x10;
                base = 14;
                start = 0;
            } else {
                labels = decoded;
                break;
            }
        }
    }

    public TimeMessage2(int messageId, long timestamp) {
        super(messageId);

        this.timestamp = timestamp;
    }

    @Override
    public void accept(TimeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        // Labels are used in reverse of their stored order: 3, 2, 1, then 0 before the timestamp.
        return TimeMessage2.labels[3] + this.messageId + labels[2] + this.localAddress + labels[1] + this.remoteAddress + labels[0] + this.timestamp + "";
    }
    
}
