/*
 * Carries a request id, a numeric code, a message text and a language tag; accept dispatches it
 * with the connection to SshFxpStatus$Handler.handle.
 */
package com.elrorio.inet.sftp.protocol.v3.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpStatus extends Message<SshFxpStatus$Handler> {

    public final int id;
    public final int code;
    public final String message;
    public final String languageTag;

    public SshFxpStatus(int id, int code, String message, String languageTag) {
        this.id = id;
        // Any int is accepted as code, including values that match no StatusCode constant.
        this.code = code;
        Preconditions.checkNotNull(message);
        this.message = message;
        Preconditions.checkNotNull(languageTag);
        this.languageTag = languageTag;
    }

    public SshFxpStatus(int id, StatusCode status, String message, String languageTag) {
        // Delegates with status.code; for example SSH_FX_NO_SUCH_FILE stores code 2, and a null
        // status fails on the field access before any check runs.
        this(id, status.code, message, languageTag);
    }

    @Override
    public void accept(SshFxpStatus$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }
}
