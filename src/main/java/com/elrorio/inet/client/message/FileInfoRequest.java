package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Asks for the entry of a file or folder.
 */
public class FileInfoRequest extends Command2<FileInfoRequestVisitor> {
    public final String path;

    public FileInfoRequest(String path) {
        this.path = path;
    }

    @Override
    public void accept(FileInfoRequestVisitor visitor, MessageTransport<Settings2> conn) {
        visitor.visit(this, conn);
    }
}
