/*
 * Checks small utility pieces: a properties codec with a two-character separator, a stream that
 * rewrites line ends, a fixed-size ring buffer, transport address equality and default ports, and
 * the reading loops of the polling raw channel and the threaded message channel. Those loops must
 * stop and report the end once their stream ends.
 */
package com.elrorio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrorio.util.h.codec.PropertiesCodec;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.DelimitedOutputStream;
import com.elrorio.util.k.connection.MessageListener;
import com.elrorio.util.io.RingBuffer;
import com.elrorio.util.k.connection.PollingRawChannel;
import com.elrorio.util.k.connection.RawChannelListener;
import com.elrorio.util.k.connection.RawConnection;
import com.elrorio.util.k.connection.ThreadedMessageChannel;
import com.elrorio.util.net.TransportAddress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class UtilCodecTest {

    @Test
    public void propertiesRoundTripWithLongSeparatorAndContinuedLine() throws Exception {
        // The separator is ":=", so a value holding ":" tests escaping of part of it.
        PropertiesCodec codec = new PropertiesCodec(StandardCharsets.UTF_8, ":=");
        Map<String, String> written = new LinkedHashMap<>();
        written.put("host", "example");
        // An empty value must come back as empty, not be dropped.
        written.put("empty", "");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        codec.write(written, out);
        assertEquals(written, codec.read(new ByteArrayInputStream(out.toByteArray())));

        // A backslash before a line break continues the line, joining "a" and "b"; "\:" escapes
        // the colon so x's value starts with ":" instead of being read as a separator. CRLF and LF
        // both end a line.
        byte[] continued = "path:=a\\\nb\r\nx:=\\:y\n".getBytes(StandardCharsets.UTF_8);
        Map<String, String> read = codec.read(new ByteArrayInputStream(continued));
        assertEquals("ab", read.get("path"));
        assertEquals(":y", read.get("x"));
    }

    @Test
    public void lineEndsBecomeTheTrailerOnce() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DelimitedOutputStream lines = DelimitedOutputStream.create(out, new byte[]{'\r', '\n'});
        // \n, \r\n and a lone \r each become one CRLF, with \r\n counted as a single end; the
        // final "d" has no end and gets none.
        lines.write("a\nb\r\nc\rd".getBytes(StandardCharsets.US_ASCII));
        lines.close();
        assertEquals("a\r\nb\r\nc\r\nd", out.toString("US-ASCII"));

        // Capacity 2: the third write pushes out and returns the oldest byte, 'a', leaving b then
        // c.
        RingBuffer pending = new RingBuffer(2);
        pending.write('a');
        pending.write('b');
        assertEquals('a', pending.write('c'));
        assertEquals('b', pending.read());
    }

    @Test
    public void anAddressByNameAndByNumberHashAlike() throws Exception {
        // One address carries a host name and the other only the number; equality and hash must go
        // by address and port alone.
        InetAddress ip = InetAddress.getByAddress("peer", new byte[]{127, 0, 0, 1});
        TransportAddress byName = new TransportAddress(new InetSocketAddress(ip, 22));
        TransportAddress byNumber = new TransportAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), 22);
        assertEquals(byName, byNumber);
        assertEquals(byName.hashCode(), byNumber.hashCode());
    }

    @Test
    public void anAddressFromAUrlWithoutAPortTakesTheSchemesPort() throws Exception {
        // The URL has no port, so the http scheme's 80 is taken.
        assertEquals(80, TransportAddress.forUrl(new URL("http://127.0.0.1/index.html")).asSocketAddress().getPort());
    }

    @Test(timeout = 20000)
    public void aChannelStopsReadingOnceItsStreamEnds() throws Exception {
        // Every read returns -1, the end of stream; every other method does nothing.
        RawConnection ended = (RawConnection) Proxy.newProxyInstance(RawConnection.class.getClassLoader(), new Class<?>[]{RawConnection.class},
                (proxy, method, args) -> method.getName().equals("read") ? -1 : null);
        AtomicInteger ends = new AtomicInteger();
        // One proxy serves both listener kinds and counts ended calls.
        Object listener = Proxy.newProxyInstance(RawChannelListener.class.getClassLoader(),
                new Class<?>[]{RawChannelListener.class, MessageListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("ended")) {
                        ends.incrementAndGet();
                    }
                    return null;
                });
        // Daemon threads, so a loop that never ends cannot keep the JVM alive.
        ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
            Thread reader = new Thread(task);
            reader.setDaemon(true);
            return reader;
        });
        // Subscribing starts the raw channel's reading loop on the executor.
        new PollingRawChannel(ended, executor, 16).subscribe((RawChannelListener) listener);
        // A message channel whose codec meets the end of the stream.
        Codec<Object> codec = (Codec<Object>) Proxy.newProxyInstance(Codec.class.getClassLoader(), new Class<?>[]{Codec.class},
                (proxy, method, args) -> {
                    // Every codec call meets EOF, so the message channel's loop meets the end on
                    // its first read.
                    throw new EOFException();
                });
        new ThreadedMessageChannel<Object>(ended, codec, executor).subscribe((MessageListener<Object>) listener);
        // Shutdown lets the queued loops finish; awaitTermination returns true only once both have
        // ended.
        executor.shutdown();
        assertTrue("the reading loops end", executor.awaitTermination(5, TimeUnit.SECONDS));
        // Two ends, one from each channel.
        assertEquals(2, ends.get());
    }
}
