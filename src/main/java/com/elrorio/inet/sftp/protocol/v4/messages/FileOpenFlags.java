/*
 * Carries the seven open-mode switches of an OPEN request as independent booleans, with no check
 * between them, so combinations such as truncate without write are accepted.
 */
package com.elrorio.inet.sftp.protocol.v4.messages;

/**
 * The flags of an OPEN request in protocol version 4.
 */
public class FileOpenFlags {

    public final boolean read;
    public final boolean write;
    public final boolean append;
    public final boolean create;
    public final boolean truncate;
    public final boolean exclusively;
    public final boolean text;

    /**
     * All arguments are positional booleans, so a swapped argument still compiles.
     */
    public FileOpenFlags(boolean read, boolean write, boolean append, boolean create, boolean truncate, boolean exclusively, boolean text) {
        this.read = read;
        this.write = write;
        this.append = append;
        this.create = create;
        this.truncate = truncate;
        this.exclusively = exclusively;
        this.text = text;
    }
}
