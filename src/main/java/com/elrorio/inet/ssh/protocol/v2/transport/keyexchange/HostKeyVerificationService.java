/*
 * Defines the check that key exchange runs on a server's host key, together with the exceptions
 * used to report a failure. An implementation accepts a host and key by returning normally and
 * rejects them by throwing OperationException or its subclass InvalidHostKeyException. NULL is an
 * implementation whose check is empty, so it accepts any key.
 */
package com.elrorio.inet.ssh.protocol.v2.transport.keyexchange;

import com.elrorio.util.Preconditions;

import java.net.InetAddress;
import java.security.PublicKey;

public interface HostKeyVerificationService {
    HostKeyVerificationService NULL = new HostKeyVerificationService() {
        @Override
        public void assertKeyValid(InetAddress host, PublicKey key) {
        }
    };

    /**
     * Rejection must be signalled by throwing; callers treat a normal return as acceptance.
     */
    void assertKeyValid(InetAddress address, PublicKey key) throws HostKeyVerificationService.OperationException;

    /**
     * Carries the rejected host and key; both must be non-null, and every instance shares the one
     * message decoded when the class loads.
     */
    public static class InvalidHostKeyException extends HostKeyVerificationService.OperationException {
        private static final long serialVersionUID = 1361814658990574111L;
        private static final String message;
        public final InetAddress host;
        public final PublicKey key;

        // Decodes the exception message.
        static {
            char[] chars = "".toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 7;
                        break;
                    case 1:
                        key = 30;
                        break;
                    case 2:
                        key = 69;
                        break;
                    case 3:
                        key = 77;
                        break;
                    case 4:
                        key = 84;
                        break;
                    case 5:
                        key = 79;
                        break;
                    default:
                        key = 50;
                }
                // Each character is XORed with a key picked by its position modulo 7 and with 89.
                chars[i] = (char) (chars[i] ^ key ^ 89);
            }
            message = new String(chars).intern();
        }

        public InvalidHostKeyException(InetAddress host, PublicKey key) {
            super(message);
            Preconditions.checkNotNull(host);
            this.host = host;
            Preconditions.checkNotNull(key);
            this.key = key;
        }

    }

    public static class OperationException extends Exception {
        private static final long serialVersionUID = -8196168395850634791L;

        public OperationException() {
        }

        public OperationException(String message) {
            super(message);
        }

        public OperationException(String message, Throwable cause) {
            super(message, cause);
        }

        /**
         * The message comes from the cause, or from the cause's toString when it has none. For
         * example, an IllegalStateException without a message yields its class name. A null cause
         * fails at getMessage.
         */
        public OperationException(Throwable cause) {
            super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
        }

        /**
         * An exception that is already an OperationException comes back unchanged. Any other is
         * wrapped in a new OperationException only when
         * ComponentClientKeyExchangeFactory$Entry.getFlags() returns null.
         */
        public static HostKeyVerificationService.OperationException wrap(Throwable xcp) {
            return ComponentClientKeyExchangeFactory$Entry.getFlags() == null && !(xcp instanceof HostKeyVerificationService.OperationException)?new HostKeyVerificationService.OperationException(xcp):(HostKeyVerificationService.OperationException)xcp;
        }
    }
}
