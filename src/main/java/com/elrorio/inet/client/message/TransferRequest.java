package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Asks the server to start a transfer.
 */
public class TransferRequest extends Command2<TransferRequestVisitor> {
    @Override
    public void accept(TransferRequestVisitor visitor, MessageTransport<Settings2> conn) {
        visitor.visit(this, conn);
    }
}
