package com.elrorio.inet.sftp.protocol.v4.messages;

import com.elrorio.util.Preconditions;

/**
 * One entry of a NAME reply in protocol version 4: the file name and its attributes.
 */
public class NameEntry {

    public final String filename;
    public final FileAttributes attributes;

    public NameEntry(String filename, FileAttributes attributes) {
        Preconditions.checkNotNull(filename);
        this.filename = filename;
        Preconditions.checkNotNull(attributes);
        this.attributes = attributes;
    }
}
