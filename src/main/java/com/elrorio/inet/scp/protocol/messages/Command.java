/*
 * Base for commands that pass themselves, along with the connection, to a handler type that each
 * subclass picks.
 */
package com.elrorio.inet.scp.protocol.messages;

import com.elrorio.util.k.connection.RawConnection;

public abstract class Command<H extends Command.HandlerBase> {
    public abstract void accept(H handler, RawConnection connection);

    public static interface HandlerBase {
    }
}
