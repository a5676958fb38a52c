/*
 * Encodes bytes as base64 without line breaks and decodes with the MIME decoder, which skips line
 * breaks and other characters outside the alphabet.
 */
package com.elrorio.util;

import java.util.Base64;

/**
 * Bytes as base64 text and back.
 */
public final class Base64Format {

    private Base64Format() {
    }

    public static String formatData(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] parseData(String text) {
        return Base64.getMimeDecoder().decode(text);
    }
}
