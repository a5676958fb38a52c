/*
 * Encodes a ListMessage as three ints, messageId, sourcePort and targetPort, followed by a 16-bit
 * count and that many 16-bit indexes, and decodes in the same order. Both loops check the guards
 * array shared through MessageType. When it is null, the writer emits only the first index and the
 * reader leaves the array zero-filled.
 */
package com.elrorio.inet.fragment.codec;

import com.elrorio.inet.net.connection.message.AddressedMessage;
import com.elrorio.inet.net.connection.message.ListMessage;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.IntCodec;
import com.elrorio.util.h.codec.ShortCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ListMessageCodec implements Codec<AddressedMessage> {

    private static IOException unwrap(IOException ex) { return ex; }

    /**
     * The length and each index are cast to short, so only their low 16 bits reach the stream. For
     * example, an index of 70000 goes out as 4464 (70000 - 65536). A list longer than 65535
     * entries would get a wrong count. When guards is null, the loop breaks after one entry even
     * though the full count was written.
     */
    private void writeIndexes(int[] indexes, OutputStream stream) throws IOException {
        ShortCodec.writeShort((short) indexes.length, stream);
        Preconditions[] guards = MessageType.getGuards();
        int i = 0;
        while (i < indexes.length) {
            ShortCodec.writeShort((short) indexes[i], stream);
            i++;
            if (guards == null) {
                break;
            }
        }
    }

    private int[] readIndexes(InputStream stream) throws IOException {
        // The 0xffff mask reads the short as unsigned, so the count is 0..65535. A stored -1
        // becomes 65535.
        int size = ShortCodec.readShort(stream) & 0xffff;
        Preconditions[] guards = MessageType.getGuards();

        int[] indexes = new int[size];
        // The array is allocated at full size before the loop. A null guards array leaves all
        // entries 0 without consuming their bytes from the stream.
        for (int i = 0; i < size && guards != null; i++) {
            try {
            indexes[i] = ShortCodec.readShort(stream) & 0xffff;
            } catch (IOException ex) {
            throw unwrap(ex);
            }
        }
        return indexes;
    }

    @Override
    public AddressedMessage read(InputStream stream) throws IOException {
        // The field order here must match write, because the format carries no field tags.
        int messageId = IntCodec.readInt(stream);
        int sourcePort = IntCodec.readInt(stream);
        int targetPort = IntCodec.readInt(stream);
        int[] indexes = readIndexes(stream);
        return new ListMessage(messageId, sourcePort, targetPort, indexes);
    }

    @Override
    public void write(AddressedMessage ad, OutputStream stream) throws IOException {
        ListMessage message = (ListMessage) ad;
        IntCodec.writeInt(message.messageId, stream);
        IntCodec.writeInt(message.sourcePort, stream);
        IntCodec.writeInt(message.targetPort, stream);
        writeIndexes(message.values, stream);
    }
}
