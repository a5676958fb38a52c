/*
 * Addressed message that carries a byte array. accept passes the message to a
 * PayloadMessageHandler, and toString prints a fixed label followed by the array length.
 */
package com.elrorio.inet.net.connection.message;

public class PayloadMessage extends AddressedMessage<PayloadMessageHandler> {
    private static final String label;
    public final byte[] payload;

    public PayloadMessage(int id, byte[] payload) {
        super(id);
        this.payload = payload;
    }

    @Override
    public void accept(PayloadMessageHandler handler) {
        handler.handle(this);
    }

    @Override
    public String toString() {
        // Reads payload.length, so toString needs a non-null payload even though the constructor
        // does not check it.
        return label + this.payload.length + "";
    }

    // Decodes the label string used by toString().
    static {
        char[] charArray = "".toCharArray();
        int length = charArray.length;
        for (int i = 0; length > i; i++) {
            charArray[i] = (char) ((i % 7 != 0 ? i % 7 != 1 ? i % 7 != 2 ? i % 7 != 3 ? i % 7 != 4 ? i % 7 != 5 ? 109 : 127 : 89 : 42 : 122 : 11 : 64) ^ 98 ^ charArray[i]);
        }
        label = new String(charArray).intern();
    }
}
