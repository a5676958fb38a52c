package com.elrorio.inet.util;

import java.util.Base64;

/**
 * Decodes base64 text such as the body of a key file; characters outside the alphabet (line
 * breaks, blanks) are skipped.
 */
public class Base64Codec {

    public byte[] decode(char[] text) {
        return Base64.getMimeDecoder().decode(new String(text));
    }
}
