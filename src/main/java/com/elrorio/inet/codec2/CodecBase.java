/*
 * Base for codec2 message codecs. It supplies the status-byte check that DispatchCodec,
 * EndpointCodec and IntArrayCodec run first on read. It also holds a process-wide static holder
 * array that those codecs and AddressCodec read to choose branches. The static initializer sets
 * the holder to null and builds the error prefix used by checkCode.
 */
package com.elrorio.inet.codec2;

import com.elrorio.inet.codec2.message.Message2;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;

import java.io.IOException;

public abstract class CodecBase implements Codec<Message2> {

    /**
     * The holder is static and unsynchronized, so every codec in the JVM shares it; IntArrayCodec
     * may replace it after a read.
     */
    public static void setHolder(Preconditions[] holder) {
        CodecBase.holder = holder;
    }

    public static Preconditions[] getHolder() {
        return holder;
    }

    static {

        setHolder(null);

        char[] charArray = "".toCharArray();
        int charLength  = charArray.length;
        int index        = 0;
        while(index < charLength)
        {
            char character = charArray[index];
            int xorKey;
            switch (index % 7) {
            case 0:
                xorKey = 61;
                break;

            case 1:
                xorKey = 9;
                break;

            case 2:
                xorKey = 34;
                break;

            case 3:
                xorKey = 40;
                break;

            case 4:
                xorKey = 118;
                break;

            case 5:
                xorKey = 120;
                break;

            default:
                xorKey = 115;
                break;
            }

            charArray[index] = (char)(character ^ (xorKey ^ 0x1c));
            index++;
        }

        errorPreffix = new String(charArray).intern();

    }

    private static final String errorPreffix;

    /**
     * Writers emit this status byte first, and checkCode requires it on read.
     */
    protected static final int ACK_CODE = 0x05;

    private static Preconditions[] holder;


    @SuppressWarnings("ThrowableInstanceNeverThrown")
    protected void checkCode(int resolutionCode)
        throws IOException
    {
        // Any other value, for example 0 or 1, fails with an IOException whose message ends with
        // the received code.
        if (resolutionCode != ACK_CODE)
        {
            throw new IOException(errorPreffix + resolutionCode);
        }
    }
}
