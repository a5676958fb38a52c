/*
 * Routes messages to per-type codecs using a one-byte type id. Entries are indexed twice, by id
 * for reading and by message class for writing, so one HandlerEntry serves both directions. A
 * frame is the ACK_CODE status byte, the type id, a reserved zero byte, and then the body produced
 * by the chosen entry's codec.
 */
package com.elrorio.inet.codec2;

import com.elrorio.inet.codec2.message.DispatchMessage;
import com.elrorio.inet.codec2.message.Message2;
import com.elrorio.util.Preconditions;
import com.elrorio.util.h.codec.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class DispatchCodec extends CodecBase {

    /**
     * Entries are registered in the constructor, and more can be added later through register.
     */
    public DispatchCodec(HandlerEntry... entries)
    {
        register(entries);
    }

    /**
     * Written into the reserved third header byte; read consumes that byte without checking it.
     */
    private static final int NULL_ID = 0;

    /**
     * Both maps are filled by register. A later entry with the same id replaces only the id
     * mapping, so the class map can still point to the older entry when the classes differ.
     */
    private final Map<Integer, HandlerEntry> entriesById = new HashMap<Integer, HandlerEntry>();
    private final Map<Class, HandlerEntry> entriesByClass = new HashMap<Class, HandlerEntry>();

    /**
     * The lookup uses the exact runtime class, so a subclass of a registered message class is not
     * found.
     */
    private HandlerEntry entryFor(DispatchMessage message)
    {
        HandlerEntry entry = entriesByClass.get(message.getClass());
        Preconditions[] h = CodecBase.getHolder();

        // While the holder is null, an unregistered class fails at once with an
        // IllegalArgumentException that names the class.
        if (h == null && entry == null) {
            throw new IllegalArgumentException(labels[0]+message.getClass());
        }
        return entry;
    }

    /**
     * Maps a type byte read from the stream to its entry; while the holder is null, an unknown id
     * becomes an IOException carrying the id.
     */
    private HandlerEntry entryById(int type)
        throws IOException
    {
        Preconditions[] h = CodecBase.getHolder();


        HandlerEntry entry = entriesById.get(type);

        if (h == null && entry == null)
            throw new IOException(labels[1] + type);
        return entry;
    }

    /**
     * Message prefixes: index 0 is used by entryFor and index 1 by entryById. The static block
     * below builds them once.
     */
    private static final String[] labels;

    // decodes the label table; each label's length is taken from the packed length string
    static {
        String[] s = new String[2];

        char currentLabel = '\u0015';
        int  end          = -1;
        int  labelCount   = 0;
        while (true)
        {
            int start = end + 1;
            end = currentLabel + start;
            char[] splitArray = ""
                    .substring(start, end).toCharArray();
            int     length      = splitArray.length;
            for (int i = 0; length > i; i++)
            {
                char decodeChar = splitArray[i];
                int keyByte;
                switch (i % 7) {
                case 0:
                    keyByte = 46;
                    break;
                case 1:
                    keyByte = 37;
                    break;
                case 2:
                    keyByte = 90;
                    break;
                case 3:
                    keyByte = 12;
                    break;
                case 4:
                    keyByte = 119;
                    break;
                case 5:
                    keyByte = 57;
                    break;
                default:
                    keyByte = 66;
                    break;
                }
                splitArray[i] = (char) (decodeChar ^ (keyByte ^ 9));
            }
            s[labelCount++] = new String(splitArray).intern();
            if (end >= 48)
            {
                break;
            }
            currentLabel = "".charAt(end);
        }

        labels = s;
    }

    @Override
    public Message2 read(InputStream instream)
        throws IOException
    {
        // The header order is fixed as status byte, type id, then reserved byte, and all three
        // must be consumed before the body codec reads.
        checkCode(ByteStreams.readByte(instream)&0xFF);
        int type=ByteStreams.readByte(instream)&0xFF;
        // reserved byte
        ByteStreams.readByte(instream);

        // The entry's codec reads the body from the stream, which is now positioned just after the
        // three header bytes.
        return entryById(type).codec.read(instream);
    }

    @Override
    public void write(Message2 ym, OutputStream outstream)
        throws IOException
    {
        // The cast is unchecked, so a Message2 that is not a DispatchMessage throws
        // ClassCastException.
        final DispatchMessage e = (DispatchMessage) ym;

        ByteStreams.writeByte((byte) ACK_CODE, outstream);

        final HandlerEntry entry = entryFor(e);
        // The id is narrowed to a byte, so ids above 255 wrap. For example, 257 is sent as 1, and
        // the reader, masking with 0xFF, only ever sees 0..255.
        ByteStreams.writeByte((byte) entry.type, outstream);
        ByteStreams.writeByte((byte) NULL_ID, outstream);

        entry.codec.write(e, outstream);
    }

    /**
     * Returns this so calls can be chained, for example new
     * DispatchCodec().register(a).register(b).
     */
    public DispatchCodec register(HandlerEntry... handlers)
    {
        for (HandlerEntry entry : handlers)
        {
            entriesById.put(entry.type, entry);
            entriesByClass.put(entry.messageClass, entry);
        }
        return this;
    }
}
