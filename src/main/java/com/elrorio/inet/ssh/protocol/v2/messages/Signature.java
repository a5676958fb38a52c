package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.util.Preconditions;

/**
 * A signature as it travels: the algorithm identifier and the signature blob.
 */
public class Signature {

    public final String identifier;
    public final byte[] blob;

    public Signature(String identifier, byte[] blob) {
        Preconditions.checkNotNull(identifier);
        this.identifier = identifier;
        Preconditions.checkNotNull(blob);
        this.blob = blob;
    }
}
