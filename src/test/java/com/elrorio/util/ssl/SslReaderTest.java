package com.elrorio.util.ssl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import org.junit.Test;

public class SslReaderTest {

    @Test(timeout = 20000)
    public void readerAndWriterCloseOnlyAtTheEndOfTheirStreams() throws Exception {
        SSLEngine client = SSLContext.getDefault().createSSLEngine("localhost", 443);
        client.setUseClientMode(true);
        int size = client.getSession().getApplicationBufferSize();
        SslReader reader = new SslReader(client, new ByteArrayInputStream(new byte[0]));
        // Before the hello nothing is due, so an empty read leaves the stream open.
        reader.read(ByteBuffer.allocate(size));
        assertFalse(reader.isClosed());
        // Writing the hello leaves the writer open too.
        SslWriter writer = new SslWriter(client, new ByteArrayOutputStream());
        writer.write(ByteBuffer.allocate(0));
        assertFalse(writer.isClosed());

        // The hello is out and the server's answer is due, but the connection has ended.
        reader.read(ByteBuffer.allocate(size));
        assertTrue(reader.isClosed());
    }
}
