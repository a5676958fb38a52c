package com.elrorio.inet.client.message;

import com.elrorio.util.Preconditions;

/**
 * Asks for the checksum of a file; the reply is a HexBytes message.
 */
public class ChecksumRequest extends Settings2 {
    public final String path;

    public ChecksumRequest(String path) {
        Preconditions.checkNotNull((Object) path);
        this.path = path;
    }
}
