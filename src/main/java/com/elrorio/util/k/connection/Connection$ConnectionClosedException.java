/*
 * Signals that the underlying channel closed; BufferedMessageChannel delivers it through failed.
 */
package com.elrorio.util.k.connection;

public class Connection$ConnectionClosedException extends Connection$ConnectionException {

    private static final long serialVersionUID = -829334007397425715L;

}
