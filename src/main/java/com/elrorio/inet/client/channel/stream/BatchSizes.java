/*
 * Fixed byte sizes of a block's header, padding and trailer; payloadLength subtracts their 47-byte
 * sum, so 1024 gives 977.
 */
package com.elrorio.inet.client.channel.stream;

public class BatchSizes {
    public static final int HEADER_SIZE = 20;

    public static final int PADDING_SIZE = 8;

    public static final int TRAILER_SIZE = 19;

    private BatchSizes() {
    }

    public static int payloadLength(int blockSize) {
        return blockSize - HEADER_SIZE - PADDING_SIZE - TRAILER_SIZE;
    }
}
