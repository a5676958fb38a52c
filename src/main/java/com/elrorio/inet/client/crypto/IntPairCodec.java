/*
 * Encodes an IntPair message as two ints in sequence and decodes it back. On read, when
 * MessageType.isDebug is false and no bytes are available after the first int, the second value
 * falls back to a default.
 */
package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.IntPair;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.IntCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IntPairCodec implements Codec<Settings2> {

    /**
     * Second value used on read when no bytes remain after the first int.
     */
    private static final int defaultCount = 10;

    @Override
    public Settings2 read(InputStream in) throws IOException {
        boolean debug = MessageType.isDebug();
        int first = IntCodec.readInt(in);
        int second = in.available();
        if (!debug) {
            if (second > 0) {
                second = IntCodec.readInt(in);
            } else {
                second = defaultCount;
            }
        }
        return new IntPair(first, second);
    }

    @Override
    public void write(Settings2 message, OutputStream out) throws IOException {
        IntPair pair = (IntPair) message;
        // Both ints are always written, so a reader of these bytes finds bytes available and takes
        // the readInt branch.
        IntCodec.writeInt(pair.first, out);
        IntCodec.writeInt(pair.second, out);
    }
}
