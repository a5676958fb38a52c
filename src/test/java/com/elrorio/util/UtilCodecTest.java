package com.elrorio.util;

import static org.junit.Assert.assertEquals;

import com.elrorio.util.h.codec.PropertiesCodec;
import com.elrorio.util.io.DelimitedOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;

public class UtilCodecTest {

    @Test
    public void propertiesRoundTripWithLongSeparatorAndContinuedLine() throws Exception {
        PropertiesCodec codec = new PropertiesCodec(StandardCharsets.UTF_8, ":=");
        Map<String, String> written = new LinkedHashMap<>();
        written.put("host", "example");
        written.put("empty", "");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        codec.write(written, out);
        assertEquals(written, codec.read(new ByteArrayInputStream(out.toByteArray())));

        byte[] continued = "path:=a\\\nb\r\nx:=\\:y\n".getBytes(StandardCharsets.UTF_8);
        Map<String, String> read = codec.read(new ByteArrayInputStream(continued));
        assertEquals("ab", read.get("path"));
        assertEquals(":y", read.get("x"));
    }

    @Test
    public void lineEndsBecomeTheTrailerOnce() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DelimitedOutputStream lines = DelimitedOutputStream.create(out, new byte[]{'\r', '\n'});
        lines.write("a\nb\r\nc\rd".getBytes(StandardCharsets.US_ASCII));
        lines.close();
        assertEquals("a\r\nb\r\nc\r\nd", out.toString("US-ASCII"));
    }
}
