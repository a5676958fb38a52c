/*
 * Base type for messages that carry an integer id plus a local and a remote socket address, handed
 * to a visitor type that each subclass picks through H. Subclasses pass their id to the
 * constructor, and callers set the two address fields afterwards. accept sends the message to that
 * visitor. A static Preconditions array lives here and is read or replaced through getPool and
 * setPool, including from the toString of some subclasses.
 */
package com.elrorio.inet.net.connection.message;

import com.elrorio.util.Preconditions;

import java.net.InetSocketAddress;

public abstract class AddressedMessage<H extends MessageVisitor> {

    /**
     * Shared by every subclass through the static accessors, so a change made by one message is
     * seen by all.
     */
    private static Preconditions[] pool;
    private static final String[] labels;

    // Decodes the labels used by toString.
    static {
        String[] decoded = new String[3];
        // Clears the shared pool when the class loads, before any subclass can read it.
        setPool(null);
        String encoded = "";
        int length = 0xb;
        int start = 0;
        int index = 0;
        // Each pass cuts one chunk. A chunk's length is the character stored right after the
        // previous chunk, so start skips that character. The loop stops once a chunk's end reaches
        // the fixed total.
        while (true) {
            int end = start + length;
            char[] chars = encoded.substring(start, end).toCharArray();
            for (int i = 0; i < chars.length; ++i) {
                char c = chars[i];
                int key;
                // The key depends on the position modulo 7, so the XOR mask repeats every seven
                // characters within a chunk.
                switch (i % 0x7) {
                    case 0:
                        key = 72;
                        break;
                    case 1:
                        key = 28;
                        break;
                    case 2:
                        key = 60;
                        break;
                    case 3:
                        key = 68;
                        break;
                    case 4:
                        key = 28;
                        break;
                    case 5:
                        key = 94;
                        break;
                    default:
                        key = 69;
                        break;
                }
                chars[i] = (char)(c ^ (0x3f ^ key));
            }
            // Each decoded chunk fills the next slot, so the array must have room for every chunk.
            decoded[index++] = new String(chars).intern();
            if (end >= 50) {
                labels = decoded;
                break;
            }
            length = encoded.charAt(end);
            start = end + 1;
        }
    }

    protected AddressedMessage(int messageId) {
        this.messageId = messageId;
    }

    public static void setPool(Preconditions[] pool) {
        AddressedMessage.pool = pool;
    }

    /**
     * Both addresses stay null until a caller assigns them, and toString then prints null.
     */
    public InetSocketAddress localAddress;
    public InetSocketAddress remoteAddress;
    public final int messageId;

    /**
     * Each subclass binds H to its own visitor type and calls that visitor's visit method with
     * itself.
     */
    public abstract void accept(H visitor);

    @Override
    public String toString() {
        // Labels are picked by index, not stored in print order, so these indices decide the
        // printed layout.
        return AddressedMessage.labels[0] + this.messageId + AddressedMessage.labels[2] + this.localAddress + labels[1] + this.remoteAddress + "";
    }

    public static Preconditions[] getPool() {
        return AddressedMessage.pool;
    }
    
}
