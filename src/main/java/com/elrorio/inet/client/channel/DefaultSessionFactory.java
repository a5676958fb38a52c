/*
 * Holds validated settings for building channel sessions and hands them, with one shared message
 * registry, to each new DefaultChannel. The constructor checks its arguments before storing them,
 * createDefault supplies a fixed preset, and createSession combines the stored settings with a
 * per-call thread count, duration and logger. A static initializer runs before any of these and
 * fills the label table used by the checks and toString. It then builds the shared registry and
 * the value createDefault passes as maxConnections.
 */
package com.elrorio.inet.client.channel;

import com.elrorio.inet.client.channel.stream.BatchSizes;
import com.elrorio.inet.fragment.codec.MessageRegistry;
import com.elrorio.inet.fragment.codec.MessageTypes;
import com.elrorio.util.Preconditions;
import com.elrorio.util.Time;

import java.util.logging.Logger;

public class DefaultSessionFactory
implements ChannelProvider {
    private final int port;
    private final int maxConnections;
    private final int backlog;
    private final int timeout;
    private final int retryLimit;
    private final int maxSize;
    /**
     * These constants match the literals createDefault passes: 1052, 4096, 4 and 0x400000
     * (4194304). The static threadCount is shadowed inside createSession by the parameter of the
     * same name.
     */
    private static final int standardPort = 1052;
    private static final int bufferSize = 4096;
    private static final int maxFrameSize = 4194304;
    private static final int threadCount = 4;
    private static final int queueLength = 4;
    /**
     * Built once in the static initializer and passed to every channel this class creates.
     */
    private static final MessageRegistry sessionTemplate;
    private static final int defaultPort;
    private static final String[] strings;

    /**
     * Arguments are checked in order and each field is stored right after its own check, with the
     * message label taken from the strings table.
     */
    public DefaultSessionFactory(int port, int maxConnections, int backlog, int timeout, int retryLimit, int maxSize) {
        long l = port;
        Preconditions.checkAtLeast(l, 0L, strings[4]);
        this.port = port;
        Preconditions.checkRange(maxConnections, 0L, l, strings[9]);
        this.maxConnections = maxConnections;
        Preconditions.checkAtLeast(backlog, 0L, strings[7]);
        this.backlog = backlog;
        Preconditions.checkAtLeast(timeout, 0L, strings[0]);
        this.timeout = timeout;
        Preconditions.checkAtLeast(retryLimit, 0L, strings[2]);
        this.retryLimit = retryLimit;
        Preconditions.checkAtLeast(maxSize, 0L, strings[3]);
        this.maxSize = maxSize;
    }

    /**
     * Preset values are port 1052, maxConnections from defaultPort, backlog 4096, timeout 4,
     * retryLimit 4 and maxSize 0x400000, the same as maxFrameSize. defaultPort is ready because
     * the static initializer completes before any static method runs.
     */
    public static DefaultSessionFactory createDefault() {
        return new DefaultSessionFactory(1052, defaultPort, 4096, 4, 4, 0x400000);
    }

    @Override
    public Channel2 createSession(int threadCount, Time maxDuration, Logger logger) {
        // Each call builds a new DefaultChannel. The threadCount parameter, not the static
        // constant, is forwarded, and every channel receives the same sessionTemplate instance.
        return new DefaultChannel(sessionTemplate, this.port, this.maxConnections, this.backlog, this.timeout, threadCount, this.retryLimit, this.maxSize, maxDuration, logger);
    }

    @Override
    public String toString() {
        // Only port, maxConnections, backlog and maxSize appear, each after a label from strings.
        // Timeout and retryLimit are left out, and the trailing empty string adds nothing.
        return strings[8] + this.port + strings[5] + this.maxConnections + strings[1] + this.backlog + strings[6] + this.maxSize + "";
    }

    static {
        // Decodes the obfuscated string table.
        String[] stringArray = new String[10];
        String data = "";
        int dataLength = 193;
        char length = '\u001e';
        int count = 0;
        int end = -1;
        // Each chunk's length is read from the char just before it (start = end + 1). The inner
        // loop keeps reading chunks, and the resulting strings fill stringArray in index order.
        outer: while (true) {
            int mask = 96;
            int start = end + 1;
            String chunk = data.substring(start, start + length);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                for (int pos = 0; charCount > pos; pos++) {
                    char ch = chars[pos];
                    int key;
                    // The key cycles with the character position modulo 7 and is combined by XOR
                    // with the current mask and the character.
                    switch (pos % 7) {
                        case 0: {
                            key = 77;
                            break;
                        }
                        case 1: {
                            key = 100;
                            break;
                        }
                        case 2: {
                            key = 53;
                            break;
                        }
                        case 3: {
                            key = 89;
                            break;
                        }
                        case 4: {
                            key = 108;
                            break;
                        }
                        case 5: {
                            key = 24;
                            break;
                        }
                        default: {
                            key = 40;
                        }
                    }
                    chars[pos] = (char)(key ^ mask ^ ch);
                }
                String decoded = new String(chars).intern();
                int nextCount = count + 1;
                int next;
                if (pass != 0) {
                    stringArray[count] = decoded;
                    end = start + length;
                    if (end < dataLength) {
                        length = data.charAt(end);
                        count = nextCount;
                        break;
                    }
                    dataLength = 41;
                    count = nextCount;
                    next = -1;
                    length = '\r';
                    data = "";
                } else {
                    stringArray[count] = decoded;
                    next = start + length;
                    if (next >= dataLength) {
                        // The label table, sessionTemplate and defaultPort are assigned only on
                        // this exit, so the loop must reach it for the class to initialize.
                        strings = stringArray;
                        sessionTemplate = MessageTypes.registerTypes(new MessageRegistry());
                        defaultPort = BatchSizes.payloadLength(standardPort);
                        break outer;
                    }
                    length = data.charAt(next);
                    count = nextCount;
                }
                mask = 28;
                start = next + 1;
                chunk = data.substring(start, start + length);
                pass = 0;
            }
        }
    }
}
