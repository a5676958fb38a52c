/*
 * Holds the default table of message ids, message classes and codecs, and installs it into a
 * MessageCodec. init adds all seven entries through set. An entry already present with the same id
 * or class is replaced, and the same codec is returned for chaining.
 */
package com.elrorio.inet.scp.protocol.marshaling;

import com.elrorio.inet.scp.protocol.messages.DirectoryMessage;
import com.elrorio.inet.scp.protocol.messages.EndDirectoryMessage;
import com.elrorio.inet.scp.protocol.messages.FatalErrorMessage;
import com.elrorio.inet.scp.protocol.messages.FileMessage;
import com.elrorio.inet.scp.protocol.messages.OkMessage;
import com.elrorio.inet.scp.protocol.messages.TimeMessage;
import com.elrorio.inet.scp.protocol.messages.WarningMessage;

public class Messages {

    /**
     * The same entry and codec instances are installed into every MessageCodec passed to init.
     */
    private static final MessageCodec$Entry[] defaultEntries = {
            new MessageCodec$Entry(0x00, OkMessage.class, new OkMessageCodec()),
            new MessageCodec$Entry(0x01, WarningMessage.class, new WarningMessageCodec()),
            new MessageCodec$Entry(0x02, FatalErrorMessage.class, new FatalErrorMessageCodec()),
            new MessageCodec$Entry(0x43, FileMessage.class, new FileMessageCodec()),
            new MessageCodec$Entry(0x44, DirectoryMessage.class, new DirectoryMessageCodec()),
            new MessageCodec$Entry(0x45, EndDirectoryMessage.class, new EndDirectoryMessageCodec()),
            new MessageCodec$Entry(0x54, TimeMessage.class, new TimeMessageCodec())
    };

    private Messages() {
    }

    public static MessageCodec init(MessageCodec codec) {
        return codec.set(defaultEntries);
    }

}
