/*
 * Request failure carrying the SFTP no-such-file status code, a fixed message decoded once in the
 * static block, and the name of the missing file. That name is not checked and may be null.
 */
package com.elrorio.inet.sftp;

import com.elrorio.inet.sftp.protocol.v3.messages.StatusCode;

public class SftpFileNotFoundException extends RequestException {

    private static final String message;
    private String filename;

    static {
        char[] chars = "".toCharArray();
        // Each char is XORed with a key that cycles every seven positions.
        for (int i = 0; i < chars.length; i++) {
            int key = i % 7;
            chars[i] = (char) (chars[i] ^ ((key != 0
                    ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 89 : 39 : 123 : 38 : 98 : 23 : 49) ^ 0x1b));
        }
        message = new String(chars).intern();
    }

    public SftpFileNotFoundException(String filename) {
        super(StatusCode.SSH_FX_NO_SUCH_FILE.code, SftpFileNotFoundException.message);
        this.filename = filename;
    }

    public String getFilename() {
        return this.filename;
    }
}
