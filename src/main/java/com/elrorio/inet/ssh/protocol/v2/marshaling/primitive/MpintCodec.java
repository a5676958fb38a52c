package com.elrorio.inet.ssh.protocol.v2.marshaling.primitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;

/**
 * The mpint wire type: a string holding the two's complement value, most significant byte first;
 * zero is the empty string.
 */
public class MpintCodec {

    private MpintCodec() {
    }

    public static BigInteger readValue(InputStream input) throws IOException {
        byte[] bytes = StringCodec.readValue(input);
        if (bytes.length == 0) {
            return BigInteger.ZERO;
        }
        return new BigInteger(bytes);
    }

    public static void writeValue(BigInteger value, OutputStream output) throws IOException {
        if (value.signum() == 0) {
            StringCodec.writeValue(new byte[0], output);
            return;
        }
        StringCodec.writeValue(value.toByteArray(), output);
    }
}
