package com.elrorio.inet.sftp;

import com.elrorio.inet.sftp.protocol.v3.messages.StatusCode;

/**
 * An indication that the path representing a file system object is denied.
 */
public class SftpPermissionDeniedException extends RequestException {

    private static final String messageFormat;

    private String resource;

    // Decodes the obfuscated message format.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char c = chars[i];
            int keyIndex = i % 7;
            chars[i] = (char) (c ^ ((keyIndex != 0
                    ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? keyIndex != 4 ? keyIndex != 5 ? 89 : 55 : 115 : 127 : 108 : 110 : 69) ^ 0x50));
        }
        messageFormat = new String(chars).intern();
    }

    public SftpPermissionDeniedException(String resource) {
        super(StatusCode.SSH_FX_PERMISSION_DENIED.code, String.format(messageFormat, resource));
        this.resource = resource;
    }

    /**
     * Returns the path that the resource is requested from.
     *
     * @return The path to the remote repository object.
     */
    public String getResource() {
        return resource;
    }
}
