/*
 * Message carrying source and target ports plus an int array of values, visited through
 * ListVisitor. toString prints the array's length and its contents. It also reads the pool shared
 * through AddressedMessage and replaces Preconditions state when a pool is present. Labels come
 * from two encoded blocks decoded at class load.
 */
package com.elrorio.inet.net.connection.message;

import com.elrorio.util.Preconditions;

import java.util.Arrays;

public class ListMessage extends AddressedMessage<ListVisitor> {

    public final int sourcePort;
    public final int targetPort;
    /**
     * Kept by reference. toString reads values.length and Arrays.toString(values), so a null array
     * makes toString throw NullPointerException.
     */
    public final int[] values;

    private static final String[] labels;

    // Decodes the labels used by toString from two encoded blocks.
    static {
        String[] decoded = new String[7];
        String encoded = "";
        int total = 90;
        int base = 62;
        int length = 0xe;
        int start = 0;
        int index = 0;
        // Set once after the first block runs out. That lets the next pass load the second block,
        // and lets the following exhaustion end the loop.
        boolean secondPart = false;
        while (true) {
            int end = start + length;
            char[] chars = encoded.substring(start, end).toCharArray();
            for (int i = 0; i < chars.length; ++i) {
                char c = chars[i];
                int key;
                switch (i % 0x7) {
                    case 0:
                        key = 96;
                        break;
                    case 1:
                        key = 106;
                        break;
                    case 2:
                        key = 47;
                        break;
                    case 3:
                        key = 16;
                        break;
                    case 4:
                        key = 75;
                        break;
                    case 5:
                        key = 10;
                        break;
                    default:
                        key = 24;
                        break;
                }
                // The mask is key ^ base. base changes for the second block, so the same position
                // in each block uses a different mask.
                chars[i] = (char)(key ^ base ^ c);
            }
            decoded[index++] = new String(chars).intern();
            if (end < total) {
                length = encoded.charAt(end);
                start = end + 1;
            } else if (!secondPart) {
                // Second block: a new string, total 53, first chunk length 0x27 and base 87. index
                // carries on so its labels follow the first block's.
                secondPart = true;
                encoded = "";
                total = 53;
                length = 0x27;
                base = 87;
                start = 0;
            } else {
                labels = decoded;
                break;
            }
        }
    }

    public ListMessage(int messageId, int sourcePort, int targetPort, int[] values) {
        super(messageId);

        this.sourcePort = sourcePort;
        this.targetPort = targetPort;
        this.values = values;
    }

    @Override
    public void accept(ListVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        // The pool is read before the string is built, so the check below uses the pool as it
        // stood at the start of this call.
        Preconditions[] pr = AddressedMessage.getPool();
        String result = labels[5] + this.messageId + labels[3] + this.localAddress + labels[4] + this.remoteAddress + labels[6] + this.sourcePort + labels[0] + this.targetPort + labels[1] + this.values.length + labels[2] + Arrays.toString(this.values) + "";
        // Only when some earlier call has installed a pool does this give Preconditions a new
        // five-slot state.
        if (pr != null) {
            Preconditions.setState(new int[5]);
        }
        return result;
    }
    
}
