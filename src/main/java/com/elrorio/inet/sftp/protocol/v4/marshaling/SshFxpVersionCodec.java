/*
 * Reads and writes a version message: a uint32 version followed by extension name/value pairs,
 * each a UTF-8 string. There is no pair count on the wire, so read keeps taking pairs while the
 * stream reports available bytes, and write emits the pairs with no prefix. Both helpers consult
 * FileAttributesCodec.getMarker() inside their loops.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpVersion;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class SshFxpVersionCodec implements Codec<Message> {

    @Override
    public Message read(InputStream in) throws IOException {
        return new SshFxpVersion(Uint32Codec.readValue(in), readExtensions(in));
    }

    @Override
    public void write(Message message, OutputStream out) throws IOException {
        final SshFxpVersion msg = (SshFxpVersion) message;
        Uint32Codec.writeValue(msg.version, out);
        writeExtensions(msg.extensionData, out);
    }

    private Map<String,String> readExtensions(InputStream in) throws IOException {
        final String marker = FileAttributesCodec.getMarker();
        // LinkedHashMap keeps the pairs in wire order, so writeExtensions emits them in the order
        // they were read; a repeated key replaces the earlier value but keeps its first position.
        final Map<String,String> map = new LinkedHashMap<String,String>();
        // Ending on available() means in must hold only this message's bytes: any data behind it
        // would be read as more pairs, and a stream that reports 0 early ends the loop early.
        while (in.available() > 0) {
            // The key is read before the value, the same order writeExtensions uses.
            final String key = StringCodec.readUtf8Value(in);
            final String value = StringCodec.readUtf8Value(in);
            // a non-null marker stops the loop before any pair is stored
            if (marker != null) {
                break;
            }
            map.put(key, value);
        }
        return map;
    }

    private void writeExtensions(Map<String,String> map, OutputStream out) throws IOException {
        final String marker = FileAttributesCodec.getMarker();
        // No count prefix is written, so the reader can find the end of the pairs only from the
        // end of the message data.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            StringCodec.writeUtf8Value(entry.getKey(), out);
            StringCodec.writeUtf8Value(entry.getValue(), out);
            // a non-null marker stops the loop after the first pair
            if (marker != null) {
                break;
            }
        }
    }
}
