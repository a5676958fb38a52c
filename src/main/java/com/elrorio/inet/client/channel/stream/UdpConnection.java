/*
 * Implements Connection over a DatagramSocket, with PacketSender and PacketReceiver encoding and
 * decoding through the given codec and packet length. A ReentrantLock serializes send, so
 * concurrent callers never share the sender at once. receive takes no lock. Any failure, unchecked
 * ones included, is rethrown as an IOException through IoUtils. How much each datagram is logged
 * depends on the log level, the message class and RateController's static tag.
 */
package com.elrorio.inet.client.channel.stream;

import com.elrorio.inet.net.connection.message.AddressedMessage;
import com.elrorio.inet.net.connection.message.BlockMessage;
import com.elrorio.inet.net.connection.message.SequencedMessage;
import com.elrorio.inet.net.connection.message.TimeMessage2;
import com.elrorio.util.IoUtils;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

public class UdpConnection implements Connection {
    private static final String[] STRINGS;
    private final DatagramSocket socket;
	private final InetSocketAddress localAddress;
	private final PacketSender sender;
	private final PacketReceiver receiver;
	private final Lock lock;
    private final Logger logger;

    // decodes the string table
    static {
        // STRINGS[3] names the logger, entries 1, 2, 4 and 5 are three-argument log formats, and
        // entry 0 prefixes toString.
        String[] decoded = new String[6];
        String encoded = "";
        int limit = 134;
        char length = '\u001e';
        int end = -1;
        int count = 0;
        outer: while (true) {
            int key = 110;
            int start = end + 1;
            String chunk = encoded.substring(start, start + length);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int size = chars.length;
                for (int pos = 0; size > pos; pos++) {
                    char ch = chars[pos];
                    int slot = pos % 7;
                    int mask = 4;
                    if (slot != 0) {
                        if (slot != 1) {
                            if (slot != 2) {
                                mask = slot != 3 ? slot != 4 ? slot != 5 ? 99 : 101 : 92 : 62;
                            }
                        } else {
                            mask = 26;
                        }
                    } else {
                        mask = 14;
                    }
                    chars[pos] = (char) (mask ^ key ^ ch);
                }
                String value = new String(chars).intern();
                int nextCount = count + 1;
                int next;
                if (pass != 0) {
                    decoded[count] = value;
                    end = start + length;
                    if (end < limit) {
                        length = encoded.charAt(end);
                        count = nextCount;
                        break;
                    }
                    limit = 76;
                    count = nextCount;
                    next = -1;
                    length = '#';
                    encoded = "";
                } else {
                    decoded[count] = value;
                    next = start + length;
                    if (next >= limit) {
                        STRINGS = decoded;
                        break outer;
                    }
                    length = encoded.charAt(next);
                    count = nextCount;
                }
                key = 9;
                start = next + 1;
                chunk = encoded.substring(start, start + length);
                pass = 0;
            }
        }
    }

    public UdpConnection(DatagramSocket socket, Codec<AddressedMessage> rawCodec, int packetLength) {
        Preconditions.checkNotNull(socket);
        this.socket = socket;
        // Read once here, so later changes to the socket's binding are not reflected.
        this.localAddress = (InetSocketAddress) socket.getLocalSocketAddress();
		this.sender = new PacketSender(rawCodec, packetLength);
		this.receiver = new PacketReceiver(rawCodec, packetLength);
		this.lock = new ReentrantLock();
        this.logger = Logger.getLogger(STRINGS[3]);
    }

    private void logOutgoing(AddressedMessage m) {
        String tag = RateController.getTag();
        // With a tag set, a message is logged only when FINEST is enabled, but it is recorded at
        // FINER with the short format.
        if (tag != null) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.log(Level.FINER, String.format(STRINGS[2],
                    localAddress, m.remoteAddress, m));
            }
        } else if (logger.isLoggable(Level.FINEST)) {
            // Without a tag, FINEST logs every message. At FINER only, messages that pass
            // isTraceable are logged.
            logger.log(Level.FINEST, String.format(STRINGS[5],
                localAddress, m.remoteAddress, m));
        } else if (logger.isLoggable(Level.FINER) && isTraceable(m)) {
            logger.log(Level.FINER, String.format(STRINGS[2],
                localAddress, m.remoteAddress, m));
        }
    }

    /**
     * Mirrors logOutgoing, but reports the message's localAddress instead of its remoteAddress.
     */
    private void logIncoming(AddressedMessage m) {
        String tag = RateController.getTag();
        if (tag != null) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.log(Level.FINER, String.format(STRINGS[4],
                    localAddress, m.localAddress, m));
            }
        } else if (logger.isLoggable(Level.FINEST)) {
            logger.log(Level.FINEST, String.format(STRINGS[1],
                localAddress, m.localAddress, m));
        } else if (logger.isLoggable(Level.FINER) && isTraceable(m)) {
            logger.log(Level.FINER, String.format(STRINGS[4],
                localAddress, m.localAddress, m));
        }
    }

    // message types that are not traced at FINER
    private boolean isTraceable(AddressedMessage m) {
        // BlockMessage is never traced. TimeMessage2 and SequencedMessage are traced only while a
        // tag is set. Classes are compared exactly, so subclasses of these always pass.
        String tag = RateController.getTag();
        Class<?> mc = m.getClass();
        return mc != BlockMessage.class
            && (tag != null || mc != TimeMessage2.class && mc != SequencedMessage.class);
    }

    @Override
    public InetSocketAddress getLocalAddress() {
		return localAddress;
	}


    @Override
    public void send(AddressedMessage addressedMessage) throws IOException {
        // The lock covers both logging and sending, so log lines appear in the order datagrams are
        // sent.
        lock.lock();

        try {
            logOutgoing(addressedMessage);
			sender.send(addressedMessage, socket);
        } catch (Throwable t) {
            // Catches Throwable so callers only ever see IOException, even for runtime errors from
            // the codec.
            throw IoUtils.toIOException(t);
        } finally {
			lock.unlock();
		}
    }


    @Override
    public AddressedMessage receive() throws IOException {
        try {
			AddressedMessage m = receiver.receive(socket);
            logIncoming(m);
            return m;
        } catch (Throwable t) {
            // Receive failures are wrapped the same way. A thread blocked here when the socket is
            // closed gets the socket's exception as an IOException.
            throw IoUtils.toIOException(t);
        }
    }


    @Override
    public void close() {
        // Errors while closing are swallowed.
        IoUtils.closeQuietly(socket);
    }


	@Override
    public String toString() {
        return STRINGS[0] + socket + "";
    }
}
