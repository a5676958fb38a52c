/*
 * Addressed message that carries a long sequence number. accept dispatches it to a
 * SequencedMessageHandler, and toString joins four labels from a static table with the message id,
 * the local and remote addresses, and the sequence.
 */
package com.elrorio.inet.net.connection.message;

public class SequencedMessage extends AddressedMessage<SequencedMessageHandler> {
    private static final String[] labels;
    public final long sequence;

    public SequencedMessage(int id, long sequence) {
        super(id);
        this.sequence = sequence;
    }

    @Override
    public void accept(SequencedMessageHandler handler) {
        handler.handle(this);
    }

    @Override
    public String toString() {
        String[] parts = labels;
        // The labels are used in the order 2, 3, 0, 1, so table order is not print order; a change
        // to either must keep the two matched.
        return parts[2] + this.messageId + parts[3] + this.localAddress + parts[0] + this.remoteAddress + parts[1] + this.sequence + "";
    }

    // Decodes the label strings used by toString().
    static {
        // Builds the four-entry table at class load. Each step reads a length char, XORs that many
        // chars with a key and with a mask that repeats every seven positions, and stores the
        // result in the next slot. When the first source reaches its limit, it switches to a
        // second source with key 100 and limit 45, and stops at that source's end.
        String[] decoded = new String[4];
        String packed = "";
        int limit = 34;
        char length = '\u0015';
        int pos = -1;
        int count = 0;
        outer: while (true) {
            int key = 118;
            int start = pos + 1;
            String chunk = packed.substring(start, start + length);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int size = chars.length;
                for (int n = 0; size > n; n++) {
                    char ch = chars[n];
                    int mod = n % 7;
                    chars[n] = (char) (ch ^ ((mod != 0
                            ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 10 : 102 : 120 : 63 : 110 : 25 : 100)
                            ^ key));
                }
                String value = new String(chars).intern();
                int nextCount = count + 1;
                int next;
                if (pass != 0) {
                    decoded[count] = value;
                    pos = start + length;
                    if (pos < limit) {
                        length = packed.charAt(pos);
                        count = nextCount;
                        break;
                    }
                    limit = 45;
                    count = nextCount;
                    next = -1;
                    length = '\u001c';
                    packed = "";
                } else {
                    decoded[count] = value;
                    next = start + length;
                    if (next >= limit) {
                        labels = decoded;
                        break outer;
                    }
                    length = packed.charAt(next);
                    count = nextCount;
                }
                start = next + 1;
                chunk = packed.substring(start, start + length);
                key = 100;
                pass = 0;
            }
        }
    }
}
