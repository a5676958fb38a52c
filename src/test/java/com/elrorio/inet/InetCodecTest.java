package com.elrorio.inet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elrorio.inet.codec2.EndpointCodec;
import com.elrorio.inet.codec2.IntArrayCodec;
import com.elrorio.inet.codec2.message.EndpointMessage;
import com.elrorio.inet.codec2.message.IntArrayMessage;
import com.elrorio.inet.ftp.FtpFile;
import com.elrorio.inet.ftp.MLSDParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import org.junit.Test;

public class InetCodecTest {

    @Test
    public void socks5GreetingAndRequestBytes() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new IntArrayCodec().write(new IntArrayMessage(new int[]{0, 2}), out);
        assertArrayEquals(new byte[]{5, 2, 0, 2}, out.toByteArray());

        out.reset();
        new EndpointCodec().write(new EndpointMessage(1, InetAddress.getByName("10.1.2.3"), 2121), out);
        assertArrayEquals(new byte[]{5, 1, 0, 1, 10, 1, 2, 3, 8, 73}, out.toByteArray());

        try {
            new IntArrayCodec().read(new ByteArrayInputStream(new byte[]{4, 1, 0}));
            fail("a message of another SOCKS version is refused");
        } catch (IOException expected) {
        }
    }

    @Test
    public void machineListingEntries() throws Exception {
        MLSDParser parser = new MLSDParser();
        FtpFile file = parser.parse("type=file;size=1024;modify=20240102030405.123; report 1.txt");
        assertEquals("report 1.txt", file.getFilename());
        assertEquals(1024L, file.getFilesize());
        assertEquals(1704164645000L, parser.getDateTime(file).getTime());
        assertTrue(parser.parse("Type=dir;modify=20240102030405; docs").isDirectory());
    }
}
