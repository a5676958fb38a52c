/*
 * Fixed set of socket settings that applyTo copies onto a Socket or a DatagramSocket. A null
 * wrapper field means the socket keeps its own default. reuseAddress is a plain boolean, and this
 * code only ever switches reuse on. The Socket overload also covers no-delay, keep-alive and
 * linger; the DatagramSocket overload covers reuse, buffer sizes, traffic class and timeout. A
 * static array, read with getStrings() and written with setStrings(), steers both overloads as
 * well as the acceptor and connector; class initialization sets it to null.
 */
package com.elrorio.util.k.socket;

import com.elrorio.util.Preconditions;
import com.elrorio.util.Time;

import java.net.DatagramSocket;
import java.net.Socket;
import java.net.SocketException;

/**
 * Socket configuration preferences.
 */
public class SocketOptions {

    //--------------------------------------------------------------------------
    // Public Instance Fields
    //--------------------------------------------------------------------------

    public final boolean reuseAddress;
    /**
     * Null keeps the system's buffer size; a set value is passed to the socket as a hint.
     */
    public final Integer receiveBufferSize;
    public final Integer sendBufferSize;
    /**
     * Passed to setTrafficClass as given; null leaves the traffic class unchanged.
     */
    public final Integer trafficClass;
    public final Boolean tcpNoDelay;
    public final Boolean keepAlive;
    /**
     * When non-null, SO_LINGER is enabled with this duration converted through toSeconds().
     */
    public final Time linger;
    /**
     * Applied last, so it replaces any SO_TIMEOUT set earlier, as both ServerSocketAcceptor and
     * SocketConnector do before calling applyTo.
     */
    public final Time timeout;

    //--------------------------------------------------------------------------
    // Public Constructors
    //--------------------------------------------------------------------------

    public SocketOptions(boolean reuseAddress, Integer receiveBufferSize, Integer sendBufferSize, Integer trafficClass, Boolean tcpNoDelay, Boolean keepAlive, Time linger, Time timeout) {
        // Stores the arguments without checking them, so bad values such as negative buffer sizes
        // fail only when applyTo calls the socket setters.
        this.reuseAddress = reuseAddress;
        this.receiveBufferSize = receiveBufferSize;
        this.sendBufferSize = sendBufferSize;
        this.trafficClass = trafficClass;
        this.tcpNoDelay = tcpNoDelay;
        this.keepAlive = keepAlive;
        this.linger = linger;
        this.timeout = timeout;
    }

    //--------------------------------------------------------------------------
    // Public Static Methods
    //--------------------------------------------------------------------------

    public static SocketOptions defaults() {
        // Only reuseAddress and tcpNoDelay are set. Applied to a Socket, this calls just
        // setReuseAddress(true) and setTcpNoDelay(true); applied to a DatagramSocket, only reuse
        // is set.
        return new SocketOptions(true, null, null, null, true, null, null, null);
    }

    //--------------------------------------------------------------------------
    // Public Instance Methods
    //--------------------------------------------------------------------------

    public DatagramSocket applyTo(DatagramSocket socket) throws SocketException {
        // While getStrings() is null, each option below is applied only when its field is
        // non-null, in the order written.
        boolean reusing = getStrings() == null;
        try {
            if (reusing && reuseAddress) {
                socket.setReuseAddress(true);
            }
            if (reusing && receiveBufferSize != null) {
                socket.setReceiveBufferSize(receiveBufferSize);
            }
            if (reusing && sendBufferSize != null) {
                socket.setSendBufferSize(sendBufferSize);
            }
            if ((reusing ? trafficClass : receiveBufferSize) != null) {
                socket.setTrafficClass(trafficClass);
            }
            // The timeout is applied whatever state the shared array is in.
            if (timeout != null) {
                socket.setSoTimeout((int) timeout.toMillis());
            }
        } catch (SocketException e) {
            throw passThrough(e);
        }
        return socket;
    }

    /**
     * Returns its argument untouched so the caller can rethrow it.
     */
    private static SocketException passThrough(SocketException e) {
        return e;
    }

    /**
     * Replaces the shared static array that both applyTo overloads, ServerSocketAcceptor and
     * SocketConnector consult. A non-null array changes which settings they apply.
     */
    public static void setStrings(String[] strings) {
        SocketOptions.strings = strings;
    }

    public static String[] getStrings() {
        return strings;
    }

    /**
     * Same gating as the datagram overload, extended with TCP no-delay, keep-alive and linger. The
     * timeout comes last, so it overrides any earlier SO_TIMEOUT.
     */
    public Socket applyTo(Socket socket) throws SocketException {
        boolean reusing = getStrings() == null;
        try {
            if (reusing && reuseAddress) {
                socket.setReuseAddress(true);
            }
            if (reusing && receiveBufferSize != null) {
                socket.setReceiveBufferSize(receiveBufferSize);
            }
            if (reusing && sendBufferSize != null) {
                socket.setSendBufferSize(sendBufferSize);
            }
            if ((reusing ? trafficClass : receiveBufferSize) != null) {
                socket.setTrafficClass(trafficClass);
            }
            if (reusing && tcpNoDelay != null) {
                socket.setTcpNoDelay(tcpNoDelay);
            }
            if ((reusing ? keepAlive : tcpNoDelay) != null) {
                socket.setKeepAlive(keepAlive);
            }
            if (reusing && linger != null) {
                // setSoLinger takes whole seconds, so linger is converted with toSeconds() and
                // cast to int.
                socket.setSoLinger(true, (int) linger.toSeconds());
            }
            if ((reusing ? timeout : linger) != null) {
                socket.setSoTimeout((int) timeout.toMillis());
            }
        } catch (SocketException e) {
            throw passThrough(e);
        }
        return socket;
    }

    //--------------------------------------------------------------------------
    // Overridden Methods
    //--------------------------------------------------------------------------

    private static String[] strings;
    /**
     * Eight labels that toString interleaves with field values, built once in the static
     * initializer.
     */
    private static final String[] labels;

    static {
        String[] decoded = new String[8];
        // Leaves the shared array null before anything reads it, which puts applyTo and the socket
        // classes on their option-applying paths.
        SocketOptions.setStrings(null);
        String data = "";
        int limit = 113;
        char length = '\024';
        int mask = 70;
        boolean firstBlock = true;
        int index = 0;
        int end = -1;
        // decodes the toString labels from two encoded blocks
        while (true) {
            // Each chunk starts just past the previous chunk's end, the position that held its
            // length. end starts at -1, so the first chunk starts at 0.
            int start = end + 1;
            char[] chars = data.substring(start, start + length).toCharArray();
            for (int pos = 0; chars.length > pos; pos++) {
                int key;
                // The key repeats every 7 positions and is combined with the block mask by XOR.
                // Applying the same step twice gives back the input.
                switch (pos % 7) {
                    case 0:
                        key = 1;
                        break;
                    case 1:
                        key = 89;
                        break;
                    case 2:
                        key = 55;
                        break;
                    case 3:
                        key = 34;
                        break;
                    case 4:
                        key = 114;
                        break;
                    case 5:
                        key = 66;
                        break;
                    default:
                        key = 51;
                        break;
                }
                chars[pos] = (char) (key ^ mask ^ chars[pos]);
            }
            decoded[index++] = new String(chars).intern();
            // While data remains below limit, the char just past this chunk gives the next chunk's
            // length.
            end = start + length;
            if (end < limit) {
                length = data.charAt(end);
            } else if (firstBlock) {
                firstBlock = false;
                data = "";
                limit = 26;
                length = '\r';
                mask = 67;
                end = -1;
            } else {
                break;
            }
        }
        labels = decoded;
    }

    @Override
    public String toString() {
        getStrings();
        // Labels appear in the order 3, 0, 1, 4, 2, 7, 6, 5, one before each field value in
        // declaration order.
        String s = labels[3] +
                reuseAddress + labels[0] +
                receiveBufferSize + labels[1] +
                sendBufferSize + labels[4] +
                trafficClass + labels[2] +
                tcpNoDelay + labels[7] +
                keepAlive + labels[6] +
                linger + labels[5] +
                timeout + "";
        if (Preconditions.getFlags() != null) {
            strings = new String[1];
        }
        return s;
    }

}
