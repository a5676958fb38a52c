/*
 * Holds the settings for an SFTP session: an SSH configuration that must not be null, and a flag
 * for whether a response to the subsystem request is required. Both factory methods start from the
 * default SSH client configuration and set the flag to true. toString joins two labels, decoded
 * once by the static block, with the two field values.
 */
package com.elrorio.inet.sftp;

import com.elrorio.inet.ssh.SshConfiguration;
import com.elrorio.util.Preconditions;

public class SftpConfiguration {

    /**
     * Filled once by the static initializer; toString puts index 1 before the SSH configuration
     * and index 0 before the flag.
     */
    private static final String[] strings;

    public final SshConfiguration sshConfiguration;
    public final boolean subsystemResponseRequired;

    // Decodes the labels used by toString()
    static {
        String[] decoded = new String[2];
        char length = '\u001c';
        int end = -1;
        int index = 0;
        // Each pass cuts the next segment from the packed source, XORs every char with a key that
        // cycles every seven positions, and interns the result. The char just after a segment
        // gives the next segment's length, and decoding stops once a segment ends at or past
        // position 65.
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key = i % 7;
                chars[i] = (char) (chars[i] ^ ((key != 0
                        ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 33 : 27 : 60 : 115 : 76 : 26 : 91) ^ 0x68));
            }
            decoded[index++] = new String(chars).intern();
            if (end >= 65) {
                strings = decoded;
                break;
            }
            length = ""
                    .charAt(end);
        }
    }
    
    public SftpConfiguration(final SshConfiguration sshConfiguration, final boolean subsystemResponseRequired) {
        super();
        // Checked before assignment so that no instance ever holds a null SSH configuration.
        Preconditions.checkNotNull(sshConfiguration);
        this.sshConfiguration = sshConfiguration;
        this.subsystemResponseRequired = subsystemResponseRequired;
    }
    
    public static SftpConfiguration defaultConfiguration() {
        return new SftpConfiguration(SshConfiguration.defaultClientConfiguration(), true);
    }
    
    /**
     * The argument is passed unchanged to the SSH client defaults, which decide what it means.
     */
    public static SftpConfiguration defaultConfiguration(final String str) {
        return new SftpConfiguration(SshConfiguration.defaultClientConfiguration(str), true);
    }
    
    @Override
    public String toString() {
        return SftpConfiguration.strings[1] + this.sshConfiguration + SftpConfiguration.strings[0] + this.subsystemResponseRequired + "";
    }
}
