/*
 * Carries typed extra channel data, such as standard error, as a slice of a byte array with the
 * recipient channel and a numeric data type code. accept passes the message and the connection to
 * its Handler.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshMsgChannelExtendedData extends Message<SshMsgChannelExtendedData.Handler> {

    public final int recipientChannel;
    /**
     * Kept as a plain int, so codes outside DataType can be carried as well.
     */
    public final int dataTypeCode;
    public final byte[] data;
    public final int offset;
    public final int length;

    public SshMsgChannelExtendedData(int recipientChannel, int dataTypeCode, byte[] data, int offset, int length) {
        this.recipientChannel = recipientChannel;
        this.dataTypeCode = dataTypeCode;
        Preconditions.checkNotNull(data);
        // The array is stored without a copy and the slice bounds are unchecked.
        this.data = data;
        this.offset = offset;
        this.length = length;
    }

    public SshMsgChannelExtendedData(int recipientChannel, DataType dataType, byte[] data, int offset, int length) {
        // The enum form stores the enum's code, so SSH_EXTENDED_DATA_STDERR becomes 1; a null
        // dataType throws NullPointerException.
        this(recipientChannel, dataType.code, data, offset, length);
    }

    public SshMsgChannelExtendedData(int recipientChannel, int dataTypeCode, byte[] data) {
        // Covers the whole array, and a null array fails on data.length before the null check.
        this(recipientChannel, dataTypeCode, data, 0, data.length);
    }

    @Override
    public Class<Handler> handlerClass() {
        return Handler.class;
    }

    @Override
    public void accept(Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }

    public interface Handler extends Message$HandlerBase {
        void handle(SshMsgChannelExtendedData message, MessageTransport<Message> connection);
    }
}
