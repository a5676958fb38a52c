/*
 * Base codec whose checkCode accepts only status 1 (OK_CODE) and otherwise throws an IOException,
 * appending the received code to a prefix built in the static block. It differs from CodecBase
 * only in the accepted value, 1 instead of 5.
 */
package com.elrorio.inet.codec2;

import com.elrorio.inet.codec2.message.Message2;
import com.elrorio.util.io.Codec;

import java.io.IOException;

public abstract class HeaderCheckedCodec implements Codec<Message2> {

    /**
     * The first byte of a frame that subclasses of this base expect.
     */
    protected static final int OK_CODE = 0x01;

    private static final String errorPrefix2;

    static {
        char[] charArray = "".toCharArray();
        int bound = charArray.length;
        int index = 0;
        while (index < bound)
        {
            char character     = charArray[index];
            int index2         = index % 7;
            int shiftVal       = (index2 != 0) ? (index2 != 1) ? (index2 != 2) ? (index2 != 3) ? (index2 != 4) ? (index2 != 5) ? 105 : 7
                    : 76 : 93 : 96 : 78 : 80;

            charArray[index] = ((char) (character ^ (shiftVal ^ 0x42)));
            index += 1;
        }
        errorPrefix2 = new String(charArray).intern();
    }

    @SuppressWarnings("ThrowableInstanceNeverThrown")
    protected void checkCode(int code)
        throws IOException
    {
        // For example, a frame starting with 5 fails here, although CodecBase would accept it.
        if (code != OK_CODE) {
            throw new IOException(errorPrefix2 + code);
        }
    }
}
