/*
 * Tries each codec in the order given and stops at the first that succeeds; when all fail, the
 * last failure, IOException or RuntimeException alike, becomes the cause of a new IOException.
 */
package com.elrorio.util.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads or writes a value with the first of several codecs that can do it.
 */
public class CompositeCodec {
    private CompositeCodec() {
    }

    @SafeVarargs
    public static <T> T decode(Resource resource, Codec<? extends T>... codecs) throws IOException {
        Exception failure = null;
        for (Codec<? extends T> codec : codecs) {
            // Each attempt asks the resource for a new input stream and closes it afterwards,
            // whether the codec succeeds or fails.
            try (InputStream in = resource.getInputStream()) {
                return codec.read(in);
            } catch (IOException | RuntimeException e) {
                failure = e;
            }
        }
        // With no codecs given, failure stays null and the IOException carries neither message nor
        // cause.
        throw new IOException(failure != null ? failure.getMessage() : null, failure);
    }

    @SafeVarargs
    public static <T> void encode(T value, Resource resource, Codec<? super T>... codecs) throws IOException {
        Exception failure = null;
        for (Codec<? super T> codec : codecs) {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            try {
                // Encoding into a memory buffer first means a codec that fails partway never opens
                // the resource; only a complete encoding is written.
                codec.write(value, data);
            } catch (IOException | RuntimeException e) {
                failure = e;
                continue;
            }
            try (OutputStream out = resource.getOutputStream()) {
                data.writeTo(out);
            }
            return;
        }
        throw new IOException(failure != null ? failure.getMessage() : null, failure);
    }
}
