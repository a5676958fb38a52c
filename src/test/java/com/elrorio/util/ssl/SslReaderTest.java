package com.elrorio.util.ssl;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import org.junit.Test;

public class SslReaderTest {

    @Test(timeout = 20000)
    public void aReaderClosesAtTheEndOfItsStream() throws Exception {
        SSLEngine client = SSLContext.getDefault().createSSLEngine("localhost", 443);
        client.setUseClientMode(true);
        int size = client.getSession().getApplicationBufferSize();
        SslReader reader = new SslReader(client, new ByteArrayInputStream(new byte[0]));
        // The hello is out and the server's answer is due, but the connection has ended.
        client.wrap(ByteBuffer.allocate(0), ByteBuffer.allocate(client.getSession().getPacketBufferSize()));
        reader.read(ByteBuffer.allocate(size));
        assertTrue(reader.isClosed());
    }
}
