package com.elrorio.inet.sftp.protocol.v3.messages;

import com.elrorio.util.Preconditions;

/**
 * One entry of a NAME reply in protocol version 3: the file name, its long (ls -l style) form
 * and its attributes.
 */
public class NameEntry {

    public final String filename;
    public final String longName;
    public final FileAttributes attributes;

    public NameEntry(String filename, String longName, FileAttributes attributes) {
        Preconditions.checkNotNull(filename);
        this.filename = filename;
        Preconditions.checkNotNull(longName);
        this.longName = longName;
        Preconditions.checkNotNull(attributes);
        this.attributes = attributes;
    }
}
