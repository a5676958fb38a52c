package com.elrorio.util;

/**
 * Turns bytes into text and back.
 */
public interface ByteStringCodec {
    String format(byte[] bytes);

    byte[] parse(String text);
}
