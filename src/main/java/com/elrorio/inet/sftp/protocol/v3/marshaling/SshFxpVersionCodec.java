/*
 * Marshals the version reply of the handshake: a 32-bit version number followed by extension
 * name/data string pairs that fill the rest of the message. Reading takes pairs until the stream
 * reports no more bytes, so the caller must supply a stream holding only this message's body.
 * Writing emits the map's pairs in iteration order with no count prefix, because the message end
 * marks where the list stops.
 */
package com.elrorio.inet.sftp.protocol.v3.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpVersion;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class SshFxpVersionCodec implements Codec<Message> {

    // Extension name/data pairs take up the rest of the message.
    private Map<String, String> readStringMap(InputStream input) throws IOException {
        // A LinkedHashMap preserves wire order for a later write; a repeated extension name keeps
        // only its last value.
        Map<String, String> map = new LinkedHashMap<String, String>();
        // The loop ends once available() reports zero; a reply with no extensions yields an empty
        // map.
        while(input.available() > 0) {
            try {
                String key = StringCodec.readUtf8Value(input);
                String value = StringCodec.readUtf8Value(input);
                map.put(key, value);
            } catch(IOException ex) {
                // passIOException hands back its argument, so a half-read pair rethrows the
                // original exception and the whole read fails.
                throw passIOException(ex);
            }
        }
        return map;
    }

    private static IOException passIOException(final IOException ex) {
        return ex;
    }

    /**
     * No pair count is written; each key is followed directly by its value, the layout that
     * readStringMap expects.
     */
    private void writeStringMap(Map<String, String> map, OutputStream output) throws IOException {
        for(Map.Entry<String, String> entry : map.entrySet()) {
            StringCodec.writeUtf8Value(entry.getKey(), output);
            StringCodec.writeUtf8Value(entry.getValue(), output);
        }
    }

    @Override
    public Message read(InputStream input) throws IOException {
        // The version has to be read first, since readStringMap consumes every byte that follows
        // it.
        int version = Uint32Codec.readValue(input);
        Map<String, String> data = readStringMap(input);
        return new SshFxpVersion(version, data);
    }

    @Override
    public void write(Message msg, OutputStream output) throws IOException {
        SshFxpVersion version = (SshFxpVersion)msg;
        Uint32Codec.writeValue(version.version, output);
        writeStringMap(version.extensionData, output);
    }

}
