/*
 * Accepts a host key only if an SshHostKeys store holds that key for the host, and otherwise
 * reports rejection through the HostKeyVerificationService contract. The store is fixed at
 * construction and exposed through getKnownKeys.
 */
package com.elrorio.inet.ssh.util;

import com.elrorio.inet.ssh.protocol.v2.transport.keyexchange.HostKeyVerificationService;
import com.elrorio.util.Preconditions;

import java.net.InetAddress;
import java.security.PublicKey;

public class HostKeyFingerprintVerifier implements HostKeyVerificationService {
    private final SshHostKeys knownKeys;
    private static final String prefix;

    // Decodes the prefix used by toString().
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 87;
                    break;
                case 1:
                    key = 30;
                    break;
                case 2:
                    key = 81;
                    break;
                case 3:
                    key = 98;
                    break;
                case 4:
                    key = 118;
                    break;
                case 5:
                    key = 82;
                    break;
                default:
                    key = 85;
            }
            // Each character is XORed with a position key (index modulo 7) and with 73.
            chars[i] = (char) (chars[i] ^ key ^ 73);
        }
        prefix = new String(chars).intern();
    }

    public HostKeyFingerprintVerifier(com.elrorio.inet.ssh.util.SshHostKeys knownKeys) {
        Preconditions.checkNotNull(knownKeys);
        this.knownKeys = knownKeys;
    }

    @Override
    public void assertKeyValid(InetAddress host, PublicKey key) throws HostKeyVerificationService.OperationException {
        try {
            // The InvalidHostKeyException thrown here is caught just below. wrap returns it
            // unchanged because it is already an OperationException, and failures from contains
            // itself go through wrap as well.
            if(!this.knownKeys.contains(host, key)) {
                throw new HostKeyVerificationService.InvalidHostKeyException(host, key);
            }
        } catch (Exception e) {
            throw HostKeyVerificationService.OperationException.wrap(e);
        }
    }

    public SshHostKeys getKnownKeys() {
        return this.knownKeys;
    }

    @Override
    public String toString() {
        // The decoded prefix followed by the store's own string form.
        return prefix + this.knownKeys + "";
    }
}
