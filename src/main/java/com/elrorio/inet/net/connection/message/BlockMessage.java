/*
 * Message carrying a source port, a target port, a declared length and a byte payload, visited
 * through BlockVisitor. The declared length and the payload size are separate values, and toString
 * prints both. Its labels are decoded at class load from two encoded blocks in turn. toString may
 * also install a pool into the state shared by all AddressedMessage subclasses.
 */
package com.elrorio.inet.net.connection.message;

import com.elrorio.util.Preconditions;

public class BlockMessage extends AddressedMessage<BlockVisitor> {

    public final int sourcePort;
    public final int targetPort;
    /**
     * Stored as given; the constructor does not compare it with payload.length.
     */
    public final int length;
    /**
     * Assigned by reference, so later writes to the caller's array show up in this message.
     */
    public final byte[] payload;
    private static final String[] labels;

    // Decodes the labels used by toString from two encoded blocks.
    static {
        String[] decoded = new String[7];
        String encoded = "";
        int total = 83;
        int base = 119;
        int length = 0xe;
        int start = 0;
        int index = 0;
        // False while the first block decodes. It flips once so the next pass restarts on the
        // second block. index is not reset, so the second block's labels follow the first block's
        // in decoded.
        boolean secondPart = false;
        while (true) {
            int end = start + length;
            char[] chars = encoded.substring(start, end).toCharArray();
            for (int i = 0; i < chars.length; ++i) {
                char c = chars[i];
                int key;
                switch (i % 0x7) {
                    case 0:
                        key = 18;
                        break;
                    case 1:
                        key = 54;
                        break;
                    case 2:
                        key = 84;
                        break;
                    case 3:
                        key = 77;
                        break;
                    case 4:
                        key = 37;
                        break;
                    case 5:
                        key = 38;
                        break;
                    default:
                        key = 22;
                        break;
                }
                // The mask is key ^ base, and base changes between blocks, so the same position
                // decodes with a different mask in each block.
                chars[i] = (char)(key ^ base ^ c);
            }
            decoded[index++] = new String(chars).intern();
            if (end < total) {
                length = encoded.charAt(end);
                start = end + 1;
            } else if (!secondPart) {
                secondPart = true;
                encoded = "";
                total = 30;
                length = 0xf;
                base = 127;
                start = 0;
            } else {
                labels = decoded;
                break;
            }
        }
    }

    public BlockMessage(int messageId, int sourcePort, int targetPort, int length, byte[] payload) {
        super(messageId);

        this.sourcePort = sourcePort;
        this.targetPort = targetPort;
        this.length = length;
        this.payload = payload;
    }

    @Override
    public void accept(BlockVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        AddressedMessage.getPool();
        // payload.length is read directly, so a null payload makes toString throw
        // NullPointerException.
        String result = BlockMessage.labels[5] + this.messageId + BlockMessage.labels[2] + this.localAddress + BlockMessage.labels[4] + this.remoteAddress + BlockMessage.labels[3] + this.sourcePort + BlockMessage.labels[6] + this.targetPort + BlockMessage.labels[1] + this.length + BlockMessage.labels[0] + this.payload.length + "";
        // When Preconditions reports no state, this installs a new four-slot pool that every
        // AddressedMessage subclass then sees through getPool.
        if (Preconditions.getState() == null) {
            AddressedMessage.setPool(new Preconditions[4]);
        }
        return result;
    }
    
}
